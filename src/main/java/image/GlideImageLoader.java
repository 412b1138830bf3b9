/*
 * Loads images through Glide into ImageViews or callbacks, one request per call. Most view loads
 * build RequestOptions with buildRoundedRequestOptions, which rounds through
 * RoundCornersTransformation with cornerType, or with buildRequestOptions, which uses Glide's
 * RoundedCorners. With no radius, both pick a scale transform from unifyScaleType, then add
 * placeholder, error, animation and circle settings. Callback targets pass true to onSuccess only
 * for a GifDrawable, and call onFail on failure. downloadImage fetches the file on a new thread,
 * copies it with copyFile and posts the outcome to the caller's looper.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.ImageLoadCallbacks.ImageLoadCallback;

import app.progress.ProgressListener;
import app.progress.ProgressRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quaderel.news.imageloader.R;
import com.quaderel.news.imageloader.util.RoundCornersTransformation;
import com.quaderel.news.view.UnifyImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * ImageLoader built on Glide. Methods that check context return silently on null,
 * leaving imageView unchanged. The others pass context straight to Glide.with.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Uses buildRoundedRequestOptions, so cornerType reaches the corner transform whenever the
     * radius truncates to 1 or more.
     */
    @Override
    public void loadResource(Context context, int resourceId, int placeholder, int failed,
                             ImageView imageView, boolean roundAsCircle, float roundedCornerRadius,
                             int unifyScaleType,int cornerType,boolean needFade) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRoundedRequestOptions(context,placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,cornerType,needFade);
        Glide.with(context).load(resourceId)
                .apply(options).into(imageView);
    }

    /**
     * Delegates with a null fallbackUrl, so no thumbnail request is attached. crossFade is passed
     * on as needFade, so false turns off animation.
     */
    @Override
    public void loadUrl(Context context, String url, int placeholder, int failed, ImageView imageView,
                        boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,
                        int cornerType, boolean crossFade) {
        if (context == null) {
            return;
        }
        loadWithFallbackUrl(context,url,null,placeholder,failed,imageView,
                roundAsCircle,roundedCornerRadius,unifyScaleType,cornerType,crossFade);
    }

    @Override
    public void loadUri(Context context, Uri uri, int placeholder, int failed,
                        ImageView imageView, boolean roundAsCircle, float roundedCornerRadius,
                        int unifyScaleType, boolean needFade) {
        if (context == null) {
            return;
        }
        // buildRequestOptions takes no cornerType, so RoundedCorners is used for any
        // radius of 1 or more.
        RequestOptions options = buildRequestOptions(placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,needFade);
        Glide.with(context)
                .load(uri)
                .apply(options).into(imageView);
    }

    /**
     * Same as loadUri except that options come from buildRoundedRequestOptions, so cornerType is
     * honored here.
     */
    @Override
    public void loadUriInto(Context context, Uri uri, int placeholder, int failed, ImageView imageView,
                            boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,
                            int cornerType, boolean needFade) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRoundedRequestOptions(context,placeholder,failed,roundAsCircle,
                roundedCornerRadius,unifyScaleType,cornerType,needFade);
        Glide.with(context)
                .load(uri)
                .apply(options).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Requests of this context wait until its screen starts again, when Glide resumes them.
        Glide.with(context).pauseRequests();
    }

    /**
     * Resource counterpart of loadUri. For example, a radius of 8.7 truncates to 8 and gives a
     * CenterCrop followed by RoundedCorners(8); cornerType is not taken.
     */
    @Override
    public void loadResourceWithRadius(Context context, int resourceId, int placeholder, int failed,
                                       ImageView imageView, boolean roundAsCircle,
                                       float roundedCornerRadius,int unifyScaleType,boolean needFade) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRequestOptions(placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,needFade);
        Glide.with(context).load(resourceId)
                .apply(options).into(imageView);
    }

    /**
     * With noMemoryCache true, Glide bypasses its memory cache for this request, so the image is
     * decoded again even if it is already held in memory.
     */
    @Override
    public void loadWithFade(Context context, final String url, int placeholder, int failed,
                             ImageView imageView, boolean roundAsCircle, float roundedCornerRadius,
                             int unifyScaleType,int cornerType, boolean needFade,boolean noMemoryCache) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRoundedRequestOptions(context,placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,cornerType,needFade);
        Glide.with(context).load(url)
                .apply(options)
                .skipMemoryCache(noMemoryCache)
                .into(imageView);
    }

    /**
     * The SimpleTarget has no view, so the drawable only reaches the callback. A success also
     * starts downloadImage for the same url, which runs a second Glide request for the file.
     */
    @Override
    public void loadWithCallback(final Context context, final String url, final ImageLoadCallback callback) {
        Glide.with(context).load(url).into( new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                // With a null callback nothing else happens, and no download is started.
                if (callback == null) {
                    return;
                }
                // onSuccess fires before the background copy finishes. onDownloaded, or onFail
                // if the download fails, is posted later to this thread's looper.
                downloadImage(context,url,callback);
                callback.onSuccess(resource,false);
            }

            // A failed load reports onFail and starts no download.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Delegates with no ProgressListener and no thumbnail, so nothing is registered in
     * ProgressRegistry and only url is requested.
     */
    @Override
    public void loadWithPlaceholder(Context context, ImageLoadCallback callback, String url,
                                    int placeholder, int failed, ImageView imageView,
                                    boolean roundAsCircle, float roundedCornerRadius,
                                    int unifyScaleType, int cornerType, boolean needFade) {
        loadWithThumbnail(context,callback,null,url,null,
                placeholder,failed,imageView,roundAsCircle,roundedCornerRadius,
                unifyScaleType,cornerType,needFade);
    }

    @Override
    public void loadWithThumbnail(final Context context, final ImageLoadCallback callback,
                                  ProgressListener listener, final String url, String thumbnail,
                                  int placeholder, int failed, final ImageView imageView,
                                  boolean roundAsCircle, float roundedCornerRadius, int unifyScaleType,
                                  int cornerType, final boolean needFade) {
        if (context == null) {
            return;
        }
        final RequestOptions options = buildRoundedRequestOptions(context,placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,cornerType,needFade);
        // The listener is registered under the exact url string, and only when it is non-null.
        if (listener != null) {
            ProgressRegistry.register(url, listener);
        }
        RequestBuilder<Drawable> dra = Glide.with(context).load(url);
        // A non-empty thumbnail starts a second Glide request alongside the main one. Its image
        // can show until the full image arrives.
        if (!TextUtils.isEmpty(thumbnail)) {
            dra = dra.thumbnail(com.bumptech.glide.Glide.with(context).load(thumbnail));
        }
        // super.onResourceReady sets the drawable first, and the override sets it again after any
        // GIF start. The empty onLoadCleared leaves the view's current drawable in place when
        // Glide clears the request.
        dra.apply(options).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource,transition);
                if (imageView == null) {
                    return;
                }
                // A GifDrawable reports true as onSuccess's second argument. Any other
                // drawable reports false.
                if(resource instanceof GifDrawable) {
                    GifDrawable wrappedDrawable = (GifDrawable) resource;
                    // needFade also decides whether the GIF is started here. With false, the
                    // drawable is set without an explicit start.
                    if (needFade) {
                        wrappedDrawable.start();
                        if (!wrappedDrawable.isRunning()) {
                            // Playback restarts from the first frame only when it is not running
                            // right after start.
                            wrappedDrawable.startFromFirstFrame();
                        }
                    }
                    imageView.setImageDrawable(wrappedDrawable);
                    if (callback != null) {
                        callback.onSuccess(resource,true);
                    }
                } else {
                    imageView.setImageDrawable(resource);
                    if (callback != null) {
                        callback.onSuccess(resource,false);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable holder) {}

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Makes Glide's ViewTarget keep its request under R.id.glide_tag rather than the plain view
     * tag, so it must run before the first view-bound load. Glide rejects a repeated or late
     * change; that exception is printed and ignored.
     */
    @Override
    public void init() {
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches url with no view, so the drawable goes only to the callback. Unlike
     * loadWithCallback, it starts no download.
     */
    @Override
    public void preload(Context context, String url, final ImageLoadCallback callback) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    if (callback != null) {
                        callback.onSuccess(resource, true);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(resource, false);
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Options come from the view's own settings only when it is a UnifyImageView. Any other view
     * loads with default options, so there is no placeholder, error drawable or transform.
     */
    @Override
    public void loadInto(Context context, String url, final ImageView imageView,
                         final boolean needFade, final ImageLoadCallback callback) {
        RequestOptions options = new RequestOptions();
        if (imageView instanceof UnifyImageView) {
            UnifyImageView uimageView = (UnifyImageView) imageView;
            options = buildRequestOptions(uimageView.getPlaceHolder(),uimageView.getErrorResourceId(),
                    uimageView.isRoundAsCircle(),uimageView.getRoundedCornerRadius(),
                    uimageView.getUnifyScaleType(),needFade);
        }
        // Both listener methods return false, so after the listener has run, Glide's ImageView
        // target still handles the result and sets the drawable again.
        Glide.with(context).load(url).apply(options).listener( new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                              Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFail();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }
                // Every successful load forces CENTER_CROP on the view, replacing whatever scale
                // type it had.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if(resource instanceof GifDrawable) {
                    GifDrawable wrappedDrawable = (GifDrawable) resource;
                    if (needFade) {
                        wrappedDrawable.start();
                        if (!wrappedDrawable.isRunning()) {
                            wrappedDrawable.startFromFirstFrame();
                        }
                    }
                    imageView.setImageDrawable(wrappedDrawable);
                    if (callback != null) {
                        callback.onSuccess(resource,true);
                    }
                } else {
                    imageView.setImageDrawable(resource);
                    if (callback != null) {
                        callback.onSuccess(resource,false);
                    }
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * fallbackUrl is attached as a thumbnail, not as an error fallback. It loads alongside url and
     * is not requested because url failed.
     */
    @Override
    public void loadWithFallbackUrl(Context context, String url, String fallbackUrl, int placeholder,
                                    int failed, ImageView imageView, boolean roundAsCircle, float roundedCornerRadius,
                                    int unifyScaleType, int cornerType, boolean needFade) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRoundedRequestOptions(context,placeholder,failed,roundAsCircle,
                roundedCornerRadius,unifyScaleType,cornerType,needFade);
        RequestBuilder<Drawable> dra = Glide.with(context).load(url);
        if (!TextUtils.isEmpty(fallbackUrl)) {
            dra = dra.thumbnail(com.bumptech.glide.Glide.with(context).load(fallbackUrl));
        }
        dra.apply(options).into(imageView);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the caller must be on a thread with a
     * looper. Results are posted back there.
     */
    @Override
    public File downloadImage(final Context context, final String url, final ImageLoadCallback callback) {
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Integer.MIN_VALUE for both sizes asks Glide for the original size. get()
                    // blocks this worker thread until the file is in Glide's disk cache or the
                    // load fails.
                    final File file = Glide.with(context).asFile()
                            .load(url).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();

                    // The folder sits beside Glide's cached file. mkdir creates only that last
                    // level, whose parent already holds the file.
                    String path = file.getParentFile().getAbsolutePath() + "/download";
                    File downloadDir = new File(path);
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }
                    // The name comes from the current milliseconds, and the .jpg suffix is fixed
                    // whatever the source format.
                    final String newPath = downloadDir.getAbsolutePath() + "/"
                            + System.currentTimeMillis() + ".jpg";
                    // copyFile catches its own exceptions, so reaching the next step does not show
                    // that newPath holds a full copy.
                    copyFile(file.getAbsolutePath(),newPath);
                    // onDownloaded receives the cached path first and the copy's path second. When
                    // get() throws, onFail is posted instead.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDownloaded(file.getAbsolutePath(),newPath);
                            }
                        });
                    }
                } catch (InterruptedException pE) {
                    pE.printStackTrace();
                    postFail(handler, callback);
                } catch (ExecutionException pE) {
                    pE.printStackTrace();
                    postFail(handler, callback);
                }
            }
        }.start();
        // The outcome is delivered only through the callback, and this return value is always
        // null.
        return null;
    }

    /**
     * Posts onFail to the same looper that onDownloaded uses. Does nothing when callback is null.
     */
    private static void postFail(Handler handler, final ImageLoadCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail();
                }
            });
        }
    }

    /**
     * Glide expects clearDiskCache off the main thread and clearMemory on it, so the work is
     * split. The two tasks have no order relative to each other.
     */
    @Override
    public void clearCache(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(context).clearDiskCache();
            }
        }.start();
        new Handler(Looper.getMainLooper()).post( new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    @Override
    public void loadWithCacheKey(Context context, String url, ImageView imageView, boolean needFade,
                                 final ImageLoadCallback callback, ProgressListener listener) {
        // 进度按去掉 webp 参数后的地址登记，加载仍用原地址
        String registeredUrl = url;
        if (!TextUtils.isEmpty(url) && url.endsWith("?af_websupport=0")) {
            // For example, "a.jpg?af_websupport=0" registers as "a.jpg". 16 is the length of the
            // removed suffix.
            registeredUrl = url.substring(0, url.length() - 16);
        }
        // Unlike loadWithThumbnail, register is called even when listener is null.
        ProgressRegistry.register(registeredUrl, listener);
        RequestOptions options = new RequestOptions();
        if (imageView instanceof UnifyImageView) {
            UnifyImageView uimageView = (UnifyImageView) imageView;
            options = buildRequestOptions(uimageView.getPlaceHolder(),uimageView.getErrorResourceId(),
                    uimageView.isRoundAsCircle(),uimageView.getRoundedCornerRadius(),
                    uimageView.getUnifyScaleType(),needFade);
        }
        // Same target behavior as in loadWithThumbnail: the drawable is set twice, a GIF starts
        // only with needFade, and clearing keeps the current drawable.
        Glide.with(context).load(url).apply(options).into( new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource,transition);
                if (imageView == null) {
                    return;
                }
                if(resource instanceof GifDrawable) {
                    GifDrawable wrappedDrawable = (GifDrawable) resource;
                    if (needFade) {
                        wrappedDrawable.start();
                        if (!wrappedDrawable.isRunning()) {
                            wrappedDrawable.startFromFirstFrame();
                        }
                    }
                    imageView.setImageDrawable(wrappedDrawable);
                    if (callback != null) {
                        callback.onSuccess(resource,true);
                    }
                } else {
                    imageView.setImageDrawable(resource);
                    if (callback != null) {
                        callback.onSuccess(resource,false);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable holder) {}

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Same as loadUri but for a String url, with the Glide call wrapped in try/catch.
     */
    @Override
    public void loadSafely(Context context, String url, int placeholder, int failed,
                           ImageView imageView, boolean roundAsCircle, float roundedCornerRadius,
                           int unifyScaleType, boolean needFade) {
        if (context == null) {
            return;
        }
        RequestOptions options = buildRequestOptions(placeholder,failed,
                roundAsCircle,roundedCornerRadius,unifyScaleType,needFade);
        // Only exceptions thrown while starting the request are caught here, such as Glide
        // rejecting a destroyed activity. Load failures arrive later and are not seen.
        try {
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every exception is printed and swallowed, so callers cannot tell whether the copy completed.
     */
    public final void copyFile(String pathFrom, String pathTo){
        FileInputStream fIn = null;
        FileOutputStream fOut=null;
        try {
            File fileFrom = new File(pathFrom);
            File fileTo = new File(pathTo);
            // The destination is created before the source is checked, so a missing source leaves
            // an empty file at pathTo.
            if (!fileTo.exists()) {
                fileTo.createNewFile();
            }
            if(fileFrom.exists()){
                fIn = new FileInputStream(pathFrom);
                fOut = new FileOutputStream(pathTo);
                // Copies in 1444-byte chunks. FileOutputStream truncates an existing pathTo before
                // writing.
                byte[] buff = new byte[1444];
                int len;
                while ((len = fIn.read(buff)) != -1) {
                    fOut.write(buff, 0, len);
                }
                fIn.close();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        } finally {
            try {
                if(fIn!=null){
                    fIn.close();
                }
                if(fOut!=null){
                    fOut.close();
                }
            } catch (IOException pE) {
                pE.printStackTrace();
            }
        }
    }

    /**
     * 构建加载选项，支持圆角
     */
    public final RequestOptions buildRequestOptions(int placeholder, int failed,
                                                    boolean roundAsCircle, float roundedCornerRadius,
                                                    int unifyScaleType, boolean needFade) {
        RequestOptions options = new RequestOptions();
        // The radius is truncated, so 0.9 counts as no rounding and falls to the switch. There, 2
        // gives FitCenter, 5 CenterInside, 6 CenterCrop, and any other value no scale transform.
        int value = (int) roundedCornerRadius;
        if (value > 0) {
            CenterCrop centerCrop = new CenterCrop();
            RoundedCorners roundedCorners = new RoundedCorners(value);
            options.transform(centerCrop,roundedCorners);
        } else {
            // 按 unifyScaleType 选择缩放变换
            switch (unifyScaleType) {
                case 2:
                    FitCenter fitCenter = new FitCenter();
                    options.transform(fitCenter);
                    break;
                case 5:
                    CenterInside centerInside = new CenterInside();
                    options.transform(centerInside);
                    break;
                case 6:
                    CenterCrop centerCrop = new CenterCrop();
                    options.transform(centerCrop);
                default:
                    break;
            }
        }
        options.placeholder(placeholder).error(failed);
        if (!needFade) {
            // dontAnimate also stops Glide decoding animated GIFs. With needFade false, a GIF
            // arrives as a static drawable, so the callers' GifDrawable branches are skipped.
            options.dontAnimate();
        }
        // circleCrop replaces whichever transform was chosen above, so roundAsCircle wins over
        // both the radius and unifyScaleType.
        if (roundAsCircle) {
            options.circleCrop();
        }
        return options;
    }

    /**
     * 构建加载选项，支持圆角
     */
    public final RequestOptions buildRoundedRequestOptions(Context context, int placeholder, int failed,
                                                boolean roundAsCircle, float roundedCornerRadius,
                                                int unifyScaleType, int cornerType, boolean needFade) {
        RequestOptions options = new RequestOptions();
        // The truncated value only decides whether rounding applies. The untruncated radius and
        // cornerType go to RoundCornersTransformation, so 0.5 skips rounding but 1.5 passes 1.5
        // on.
        int value = (int) roundedCornerRadius;
        if (value > 0) {
            CenterCrop centerCrop = new CenterCrop();
            RoundCornersTransformation roundedCorners = new RoundCornersTransformation(context, roundedCornerRadius, cornerType);
            options.transform(centerCrop,roundedCorners);
        } else {
            // 按 unifyScaleType 选择缩放变换
            switch (unifyScaleType) {
                case 2:
                    FitCenter fitCenter = new FitCenter();
                    options.transform(fitCenter);
                    break;
                case 5:
                    CenterInside centerInside = new CenterInside();
                    options.transform(centerInside);
                    break;
                case 6:
                    CenterCrop centerCrop = new CenterCrop();
                    options.transform(centerCrop);
                default:
                    break;
            }
        }
        options.placeholder(placeholder).error(failed);
        if (!needFade) {
            options.dontAnimate();
        }
        if (roundAsCircle) {
            options.circleCrop();
        }
        return options;
    }
}
