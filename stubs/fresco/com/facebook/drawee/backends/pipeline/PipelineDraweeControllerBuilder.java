// Stand-in for Fresco's PipelineDraweeControllerBuilder (see SimpleDraweeView).
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private Uri mUri;
    private BaseControllerListener mControllerListener;
    private boolean mAutoPlayAnimations;
    private String mOldId;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        // Only the source URI is kept; the request's resize options and progressive-rendering flag
        // are dropped, while Fresco loads the whole request.
        mUri = imageRequest == null ? null : imageRequest.getSourceUri();
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener controllerListener) {
        mControllerListener = controllerListener;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        mAutoPlayAnimations = enabled;
        return this;
    }

    /** The new controller takes the old one's id, as Fresco reuses it. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        mOldId = oldController instanceof AbstractDraweeController ? ((AbstractDraweeController) oldController).getId() : null;
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(mUri, mControllerListener, mOldId, mAutoPlayAnimations);
    }
}
