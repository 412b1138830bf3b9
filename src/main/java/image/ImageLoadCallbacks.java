package image;

import android.graphics.drawable.Drawable;

/**
 * Holder of the callback that image loads report to.
 */
public final class ImageLoadCallbacks {

    private ImageLoadCallbacks() {
    }

    /**
     * Told of the end of a load: the drawable on success, a failure, or the files a download wrote
     * (the cached file and its saved copy).
     * Every method does nothing here, so a caller overrides only what it needs.
     */
    public static class ImageLoadCallback {

        public void onSuccess(Drawable drawable, boolean isGif) {
        }

        public void onFail() {
        }

        public void onDownloaded(String cachedPath, String savedPath) {
        }
    }
}
