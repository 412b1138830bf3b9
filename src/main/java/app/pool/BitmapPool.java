package app.pool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A pool of bitmaps with a method to fetch bitmaps that are a particular size and
 * configuration.
 */
public interface BitmapPool {

    /**
     * The level value is passed through unchanged to the implementation.
     */
    void trimMemory(int level);

    void clearMemory();

    /**
     * Hands the given {@link Bitmap} back to the pool.
     *
     * @param bitmap The bitmap to add.
     */
    void put(Bitmap bitmap);

    /**
     * Returns a bitmap with the given width, height and config that may contain existing pixel
     * data.
     *
     * @param width The width of the desired bitmap.
     * @param height The height of the desired bitmap.
     * @param config The {@link Bitmap.Config} of the desired bitmap.
     */
    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /**
     * Returns a non-null bitmap with the given width, height and config.
     */
    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);
}
