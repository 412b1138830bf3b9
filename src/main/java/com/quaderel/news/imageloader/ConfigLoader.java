package com.quaderel.news.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.progress.ProgressListener;

import image.ImageLoadCallbacks;
import image.ImageLoader2;

/**
 * Starts the image loading of the app and loads the images that need a size of their own (the
 * guide pages, the nationality flags).
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /** Sets image loading up for the app; runs once at start. */
    public static void load(Context context) {
        ImageLoader2.getInstance().init(context);
    }

    /** Whether uri names something that can be loaded (it has a scheme and a path or host). */
    public static boolean isUriValid(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.getScheme())
                && (!TextUtils.isEmpty(uri.getHost()) || !TextUtils.isEmpty(uri.getPath()));
    }

    /**
     * Loads uri into view at width x height; callback and progress (may be null) hear of the
     * load, roundAsCircle crops it round and fade fades it in.
     */
    public static void loadImage(ImageView view, Uri uri, int width, int height,
                                 ImageLoadCallbacks.ImageLoadCallback callback, ProgressListener progress,
                                 boolean roundAsCircle, boolean fade) {
        if (view == null || !isUriValid(uri)) {
            return;
        }
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        if (callback != null || progress != null) {
            ImageLoader2.getInstance().loadImage(view.getContext(), uri.toString(), view, fade, callback, progress);
        } else {
            ImageLoader2.getInstance().displayImage(view.getContext(), uri, 0, 0, view, roundAsCircle, 0f, 0, fade);
        }
    }

    /**
     * Loads url as a Bitmap of width x height (the image's own size when 0) and hands it to
     * callback.onResult.
     */
    public static void loadBitmap(Context context, String url, final int width, final int height,
                                  final ImageLoadCallback callback) {
        ImageLoader2.getInstance().load(context, url, new ImageLoadCallbacks.ImageLoadCallback() {
            @Override
            public void onSuccess(Drawable drawable, boolean isGif) {
                callback.onResult(toBitmap(drawable, width, height));
            }

            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && width <= 0 && height <= 0) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = width > 0 ? width : Math.max(1, drawable.getIntrinsicWidth());
        int h = height > 0 ? height : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
