// Stand-in for Fresco's BaseBitmapDataSubscriber (see SimpleDraweeView): hands the decoded bitmap over.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        // Fresco closes this reference after the callback; here it stays open.
        onNewResultImpl(ref == null || ref.get() == null ? null : ref.get().getUnderlyingBitmap());
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);
}
