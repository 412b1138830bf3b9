// Stand-in for Fresco's CloseableImage (see SimpleDraweeView): a decoded bitmap.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableImage extends ImageInfo {
    private final Bitmap mBitmap;

    public CloseableImage(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        mBitmap = bitmap;
    }

    public Bitmap getUnderlyingBitmap() {
        return mBitmap;
    }
}
