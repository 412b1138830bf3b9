/*
 * Declares the storage behind a bitmap pool, where get and removeLast may return null and keys and
 * byte sizes describe bitmaps.
 */
package app.pool;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * 位图池
 */
public interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap removeLast();

    String getKey(int width, int height, Bitmap.Config config);

    int getSizeInBytes(Bitmap bitmap);

    String getKeyForBitmap(Bitmap bitmap);
}
