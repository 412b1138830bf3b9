// Stand-in for Fresco's ImageInfo (see SimpleDraweeView): the size of the image that was set.
package com.facebook.imagepipeline.image;

public class ImageInfo {
    private final int mWidth;
    private final int mHeight;

    public ImageInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
