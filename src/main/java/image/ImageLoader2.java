package image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import app.progress.ProgressListener;

import java.io.File;

/**
 * The app's entry point to image loading: one instance that hands every request to the
 * {@link ImageLoader} in use (Glide).
 */
public class ImageLoader2 {

    public static final ImageLoader2 instance = new ImageLoader2();

    private final ImageLoader mLoader = new GlideImageLoader();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /** The callback of ImageLoader2's callers. */
    public static class ImageLoadCallback extends ImageLoadCallbacks.ImageLoadCallback {
    }

    /** Download progress of a load. */
    public interface IProgress extends ProgressListener {
    }

    public void init(Context context) {
        mLoader.init();
    }

    /** Loads url and hands the drawable to callback. */
    public void load(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadWithCallback(context, url, callback);
    }

    /** Loads url into imageView and tells callback. */
    public void load(Context context, String url, ImageView imageView, boolean crossFade,
                     ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadInto(context, url, imageView, crossFade, callback);
    }

    public void loadImage(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadWithCallback(context, url, callback);
    }

    public void loadImage(Context context, String url, ImageView imageView, boolean crossFade,
                          ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadInto(context, url, imageView, crossFade, callback);
    }

    /** Loads url into imageView, reporting download progress to progress (may be null). */
    public void loadImage(Context context, String url, ImageView imageView, boolean crossFade,
                          ImageLoadCallbacks.ImageLoadCallback callback, ProgressListener progress) {
        mLoader.loadWithCacheKey(context, url, imageView, crossFade, callback, progress);
    }

    public void loadImage(Context context, String url, int placeholder, int failed, ImageView imageView,
                          boolean roundAsCircle, float roundedCornerRadius, int unifyScaleType, boolean needFade) {
        mLoader.loadSafely(context, url, placeholder, failed, imageView, roundAsCircle,
                roundedCornerRadius, unifyScaleType, needFade);
    }

    public void loadGif(Context context, String url, ImageView imageView, boolean crossFade,
                        ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadInto(context, url, imageView, crossFade, callback);
    }

    /** Loads the gif of url into imageView, reporting download progress to progress. */
    public void loadGif(Context context, String url, ImageView imageView, boolean crossFade,
                        ImageLoadCallbacks.ImageLoadCallback callback, ProgressListener progress) {
        mLoader.loadWithCacheKey(context, url, imageView, crossFade, callback, progress);
    }

    public void loadDrawable(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadWithCallback(context, url, callback);
    }

    public void loadShareImage(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadWithCallback(context, url, callback);
    }

    public void displayImage(Context context, String url, ImageView imageView, boolean crossFade,
                             ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.loadInto(context, url, imageView, crossFade, callback);
    }

    public void displayImage(Context context, Uri uri, int placeholder, int failed, ImageView imageView,
                             boolean roundAsCircle, float roundedCornerRadius, int unifyScaleType, boolean needFade) {
        mLoader.loadUri(context, uri, placeholder, failed, imageView, roundAsCircle,
                roundedCornerRadius, unifyScaleType, needFade);
    }

    /** Fetches url into the cache; callback hears of the result. */
    public void display(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        mLoader.preload(context, url, callback);
    }

    public void display(Context context, Uri uri, int placeholder, int failed, ImageView imageView,
                        boolean roundAsCircle, float roundedCornerRadius, int unifyScaleType, boolean needFade) {
        mLoader.loadUri(context, uri, placeholder, failed, imageView, roundAsCircle,
                roundedCornerRadius, unifyScaleType, needFade);
    }

    /** Saves the image of url to a file; callback.onDownloaded gets its path. */
    public File download(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        return mLoader.downloadImage(context, url, callback);
    }

    public File downloadImage(Context context, String url, ImageLoadCallbacks.ImageLoadCallback callback) {
        return mLoader.downloadImage(context, url, callback);
    }

    public void clearCache(Context context) {
        mLoader.clearCache(context);
    }

    /** The loader behind this facade, for the views that call it with their own options. */
    public ImageLoader getLoader() {
        return mLoader;
    }
}
