package com.quaderel.news.imageloader.util;

import android.content.Context;

import image.ImageLoadCallbacks;
import image.ImageLoader2;

/**
 * The image loader of the background jobs and match lists: downloads images to files and loads
 * them, through {@link ImageLoader2}.
 */
public class ImageLoader {

    private static final ImageLoader sInstance = new ImageLoader();

    public static ImageLoader getInstance() {
        return sInstance;
    }

    /** Saves the image of url to a file; listener.onDownloaded gets the url and the file's path. */
    public void download(Context context, String url, DownloadListener listener) {
        ImageLoader2.getInstance().download(context, url, listener);
    }

    /** A load's callback that overrides only what it needs. */
    public static class SimpleCallback extends ImageLoadCallbacks.ImageLoadCallback {
    }

    /** Told where a download was saved. */
    public static class DownloadListener extends ImageLoadCallbacks.ImageLoadCallback {
    }
}
