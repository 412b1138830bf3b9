// Stand-in for Fresco's ImagePipeline (see SimpleDraweeView): fetches a decoded image, here with Glide
// on a background thread, through the caller's context (the callers pass their activity).
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImagePipeline {
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(final ImageRequest imageRequest,
            Object callerContext) {
        final DataSource<CloseableReference<CloseableImage>> dataSource = new DataSource<>();
        // Fresco treats the caller context as an opaque tag; here anything but a Context fails the
        // source at once, before any subscriber joins, so each subscriber hears of the failure on
        // subscribe.
        if (!(callerContext instanceof Context)) {
            dataSource.setFailure(new IllegalArgumentException("no context to load with"));
            return dataSource;
        }
        final Context context = ((Context) callerContext).getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(imageRequest.getSourceUri()).submit().get();
                    dataSource.setResult(CloseableReference.of(new CloseableImage(bitmap)));
                } catch (Exception e) {
                    dataSource.setFailure(e);
                }
            }
        }, "image-pipeline").start();
        return dataSource;
    }
}
