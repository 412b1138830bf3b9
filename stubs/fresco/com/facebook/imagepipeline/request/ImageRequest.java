// Stand-in for Fresco's ImageRequest (see SimpleDraweeView): the image to load.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri mSourceUri;
    /**
     * Only stored here, as the pipeline loads the full-size source, where Fresco resizes and
     * renders progressively.
     */
    private final ResizeOptions mResizeOptions;
    private final boolean mProgressiveRenderingEnabled;

    ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
        mResizeOptions = builder.getResizeOptions();
        mProgressiveRenderingEnabled = builder.isProgressiveRenderingEnabled();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public boolean getProgressiveRenderingEnabled() {
        return mProgressiveRenderingEnabled;
    }
}
