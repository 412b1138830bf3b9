// Stand-in for Fresco's ImageRequestBuilder (see SimpleDraweeView).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri mSourceUri;
    private ResizeOptions mResizeOptions;
    private boolean mProgressiveRenderingEnabled;

    private ImageRequestBuilder(Uri uri) {
        mSourceUri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        mProgressiveRenderingEnabled = enabled;
        return this;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public boolean isProgressiveRenderingEnabled() {
        return mProgressiveRenderingEnabled;
    }

    /**
     * Fresco's build() checks the request and throws when the source URI is null; this one builds
     * it as given.
     */
    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
