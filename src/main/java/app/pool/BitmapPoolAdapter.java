/*
 * Provides a BitmapPool that keeps nothing: put recycles the bitmap at once and both getters
 * allocate a new bitmap, so the memory calls have nothing to release.
 */
package app.pool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * 空的Bitmap池
 */
public class BitmapPoolAdapter implements BitmapPool {

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void clearMemory() {

    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Delegates to getDirty, because a newly created bitmap holds no reused pixel data.
        return getDirty(width, height, config);
    }
}
