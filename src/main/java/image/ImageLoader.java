/*
 * Contract for the app's image loading. It covers view-bound loads from resource ids, URL strings
 * and Uris with placeholder, error, rounding, scale and fade options, as well as callback-only
 * loads, preloading, downloading to a file, pausing and cache clearing.
 */
package image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import image.ImageLoadCallbacks.ImageLoadCallback;

import app.progress.ProgressListener;

import java.io.File;

public interface ImageLoader {

	/**
	 * In GlideImageLoader, this sets Glide's view tag id, so it belongs before any view-bound
	 * load.
	 */
	void init();

	void loadResource(Context context, int resourceId, int placeholder, int failed, ImageView imageView,
                      boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType,boolean needFade);

	void loadUrl(Context context, String url, int placeholder, int failed, ImageView imageView,
                 boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType,boolean needFade);

	void loadSafely(Context context, String url, int placeholder, int failed, ImageView imageView,
                    boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,boolean needFade);

	void loadUri(Context context, Uri uri, int placeholder, int failed, ImageView imageView,
				 boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType, boolean needFade);

	void loadUriInto(Context context, Uri uri, int placeholder, int failed, ImageView imageView,
                     boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType, boolean needFade);

	/**
	 * Pauses the image requests of context; they resume when its screen starts again.
	 */
	void pauseRequests(Context context);

	void loadResourceWithRadius(Context context, int resourceId, int placeholder, int failed, ImageView imageView,
								boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType, boolean needFade);

	void loadWithFade(Context context, String url, int placeholder, int failed, ImageView imageView,
						   boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType, boolean needFade,boolean noMemoryCache);

	/**
	 * Loads with no view; the drawable goes only to callback.onSuccess. GlideImageLoader then also
	 * downloads the file and reports it through onDownloaded.
	 */
	void loadWithCallback(Context context, String url, ImageLoadCallback callback);

	void loadWithPlaceholder(Context context, ImageLoadCallback callback, String url, int placeholder, int failed, ImageView imageView,
							 boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType, boolean needFade);

	void loadWithThumbnail(Context context, ImageLoadCallback callback, ProgressListener listener,String url,
						   String thumbnail, int placeholder, int failed, ImageView imageView,
						   boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType, boolean needFade);

	void loadWithFallbackUrl(Context context, String url,String fallbackUrl, int placeholder, int failed, ImageView imageView,
                             boolean roundAsCircle, float roundedCornerRadius,int unifyScaleType,int cornerType, boolean needFade);

	/**
	 * crossFade here and in loadWithCacheKey becomes needFade in GlideImageLoader, where it also
	 * controls animation and whether a GIF is started.
	 */
	void loadInto(Context context, String url, ImageView imageView, boolean crossFade, ImageLoadCallback callback);

	void loadWithCacheKey(Context context, String url, ImageView imageView, boolean crossFade,
						  ImageLoadCallback callback, ProgressListener listener);

	/**
	 * Fetches url without a view and reports the drawable, or failure, to callback.
	 */
	void preload(Context context, String url, ImageLoadCallback callback);

	/**
	 * Reports asynchronously through callback.onDownloaded with the cached path and the copy's
	 * path, or through onFail. GlideImageLoader returns null.
	 */
	File downloadImage(Context context, String url, ImageLoadCallback callback);

	void clearCache(Context context);

}
