/*
 * init or setLoader starts the first request, and the loader callback stores each ad with its load
 * time and asks for the next one. takeCachedAd hands out a fresh ad and posts a refill. Each
 * request uses an integer key that selects an AdsModel from models, and key -1 holds the model
 * from init as the fallback. Failures schedule refillRunnable on the handler with growing delays
 * from RETRY_DELAYS_MS. The loading and retryPending flags keep a second request from starting
 * while one is in flight or queued. These unsynchronized fields are shared by the loader callback,
 * the posted runnable and the consumer calls.
 */
package com.admob.core;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvador.ads.sdk.model.AdsModel;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缓存管理器，负责懒加载 + 缓存 + 复用 NativeAdLoader。
 */
public class NativeAdCache {

    public interface CacheListener {
        void onAdCached();
    }

    /**
     * Delays in milliseconds indexed by retryIndex. A failure advances the index before reading
     * it, so the first retry waits 3000 ms, the fifth waits 300000 ms, and the sixth consecutive
     * failure stops retrying and resets to index 0.
     */
    public static final int[] RETRY_DELAYS_MS = {1000, 3000, 5000, 25000, 60000, 300000};

    /**
     * Placement name passed to the loader and reported as ad_position in its events.
     */
    public final String position;
    /**
     * Loaded ads with their uptime stamps; tryLoad only requests while this list is empty.
     */
    @NonNull
    public final List<TimedEntry<NativeAdItem>> cache;
    @NonNull
    public final Handler handler;
    @NonNull
    public final AdRendererRegistry renderers;
    @Nullable
    public NativeAdLoader loader;

    /**
     * Key of the model to request next; a failed request keeps its key for the retry.
     */
    public int currentKey = -1;
    /**
     * True from the request in tryLoad until the loader reports success or failure.
     */
    public boolean loading;
    /**
     * Index into RETRY_DELAYS_MS for the next retry wait.
     */
    public int retryIndex;
    /**
     * True while refillRunnable is queued after a failure; cleared when it runs or on reset.
     */
    public boolean retryPending;
    /**
     * Count of ads delivered since the last reset.
     */
    public int loadedCount;
    public AdsModel model;

    /**
     * Ad models by request key; -1 is the fallback, and setLoader starts from the smallest other
     * key.
     */
    public HashMap<Integer, AdsModel> models;

    @Nullable
    public CacheListener listener;

    @NonNull
    public final NativeAdLoader.AdLoaderCallback loaderCallback;

    @NonNull
    public final Runnable refillRunnable;

    public NativeAdCache(String position) {
        this(new ArrayList<>(1), new Handler(), new AdRendererRegistry(), position);
    }

    public NativeAdCache(
            @NonNull List<TimedEntry<NativeAdItem>> cache,
            @NonNull Handler handler,
            @NonNull AdRendererRegistry renderers, String position) {
        this.position = position;
        this.cache = cache;
        this.handler = handler;
        // One runnable serves both refills posted by takeCachedAd and delayed retries after a
        // failure.
        this.refillRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        retryPending = false;
                        // currentKey was set before this was posted
                        tryLoad();
                    }
                };

        // The field has no initializer, so the map is always created here, and init relies on it
        // being non-null.
        if (this.models == null) {
            models = new HashMap<>();
        }

        this.renderers = renderers;
        this.loaderCallback =
                new NativeAdLoader.AdLoaderCallback() {
                    @Override
                    public void onAdReady(NativeAdItem ad) {
                        // Ads arriving while no loader is attached, such as after reset released
                        // it, are dropped.
                        if (loader == null) return;
                        loading = false;
                        loadedCount++;
                        // A success ends the failure streak, so the next failure starts the delays
                        // over from index 0.
                        resetRetry();
                        cache.add(new TimedEntry<>(ad));

                        // The listener runs before the refill request, so it can take the ad;
                        // tryLoad then requests the next one only if the cache is empty again.
                        if (listener != null) {
                            listener.onAdCached();
                        }
                        // Only load the next one after caching is complete
                        tryLoad();
                    }

                    @Override
                    public void onAdFailed(int errorCode, int key) {
                        // Clearing loading first lets the later posted retry pass the guard in
                        // tryLoad.
                        loading = false;
                        // Retry delays exhausted, reset without scheduling a retry
                        if (retryIndex >= RETRY_DELAYS_MS.length - 1) {
                            resetRetry();
                            return;
                        }
                        advanceRetry();
                        retryPending = true;
                        // Retry with the key that failed
                        currentKey = key;
                        // currentRetryDelay reads the index advanceRetry just raised; after two
                        // failures the index is 2 and the wait is 5000 ms.
                        handler.postDelayed(refillRunnable, currentRetryDelay());
                    }
                };
        loadedCount = 0;
        resetRetry();
    }

    /**
     * Releases the loader, destroys all cached ads and resets the load state.
     */
    public void reset() {
        // Releasing first swaps that loader's callback for its no-op one, so requests still in
        // flight no longer report back here.
        if (loader != null) {
            loader.release();
            loader = null;
        }
        for (TimedEntry<NativeAdItem> entry : cache) {
            entry.value.getNativeAd().destroy();
        }
        cache.clear();
        handler.removeMessages(0);
        loading = false;
        loadedCount = 0;
        retryPending = false;
        resetRetry();
    }

    // =====================
    // Consumer API
    // =====================

    /**
     * Takes the next cached ad younger than four hours, or null if there is none.
     * Posts a refill unless a request or a retry is already pending.
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    public NativeAdItem takeCachedAd(int position) {
        // Uses the same uptime clock that TimedEntry stamps with, so changes to the wall clock do
        // not affect the age check.
        long now = SystemClock.uptimeMillis();
        // The refill is posted, not run inline, and the position becomes the key for that request;
        // while a request or retry is pending, the key is left alone.
        if (!loading && !retryPending) {
            currentKey = position;
            handler.post(refillRunnable);
        }
        TimedEntry<NativeAdItem> keep = null;
        // Entries are taken from the front. An entry older than 14400000 ms is destroyed and the
        // loop tries the next one, so an ad loaded five hours ago is discarded, and null is
        // returned if it was the only one.
        while (!cache.isEmpty()) {
            if (keep == null) {
                keep = cache.remove(0);
            } else {
                cache.remove(keep);
            }
            if (now - keep.timestamp < 14400000) {
                return keep.value;
            }
            keep.value.getNativeAd().destroy();
            keep = null;
        }
        return null;
    }

    public int cacheSize() {
        return cache.size();
    }

    /**
     * Returns the registered fallback renderer for the given position.
     */
    @Nullable
    public AdRenderer<NativeAd> getCachedRenderer(int position) {
        // Only -100000, the value NativeAdLoader passes as the first argument of every
        // NativeAdItem it builds, yields a renderer here.
        return renderers.findFallbackRenderer(position);
    }

    // =====================
    // Request logic
    // =====================

    public int currentRetryDelay() {
        // Clamps an out-of-range index to the last slot, so the longest delay is returned instead
        // of an array index error.
        if (retryIndex >= RETRY_DELAYS_MS.length) {
            retryIndex = RETRY_DELAYS_MS.length - 1;
        }
        return RETRY_DELAYS_MS[retryIndex];
    }

    public void advanceRetry() {
        // Stops at the last index; onAdFailed gives up before it would go past it.
        if (retryIndex < RETRY_DELAYS_MS.length - 1) {
            retryIndex++;
        }
    }

    public void init(@NonNull Activity activity, @NonNull AdsModel model) {
        this.model = model;
        // Key -1 stores this model as the fallback that tryLoad uses when a key has no model or an
        // empty sdk_id.
        this.models.put(-1, this.model);

        // The Activity becomes the loader's weakly held context.
        setLoader(new NativeAdLoader(activity, model, loaderCallback));
    }

    public void setLoader(NativeAdLoader loader) {
        // reset releases any previous loader and empties the cache before the new loader is
        // attached.
        this.reset();
        for (AdRenderer renderer : renderers.getRenderers()) {
            loader.registerRenderer(renderer);
        }
        this.loader = loader;
        // Picks the smallest key other than -1. With keys -1, 3 and 7 the first request uses key
        // 3. With only -1 the key stays Integer.MAX_VALUE, which has no model and so falls back to
        // -1 in tryLoad.
        int minPosition = Integer.MAX_VALUE;
        for (Integer p_position : models.keySet()) {
            if (p_position < minPosition && p_position != -1) {
                minPosition = p_position;
            }
        }
        currentKey = minPosition;
        tryLoad();
    }

    public void addRenderer(@NonNull AdRenderer renderer) {
        renderers.addRenderer(renderer);
        // Renderers added after the loader exists are registered on it too, so renderers and
        // loader can be set in either order.
        if (loader != null) {
            loader.registerRenderer(renderer);
        }
    }

    public void tryLoad() {
        // loading is set before the request, so a second call from onAdReady, a refill or a retry
        // cannot start another request.
        if (loading || loader == null) return;
        if (cache.size() < 1) {
            loading = true;
            // Look up model for the current key
            AdsModel currentModel = models.get(currentKey);
            // A missing model or an empty sdk_id for the key falls back to the -1 model; if that
            // is absent too, the loader's own guard rejects the null model.
            if ((currentModel == null || TextUtils.isEmpty(currentModel.sdk_id))
                    && models.containsKey(-1)) {
                currentModel = models.get(-1);
            }
            // The key is passed along so a failure reports it back and the retry asks for the same
            // model.
            loader.requestAdWithPosition(currentKey, currentModel, position);
        }
    }

    public void resetRetry() {
        retryIndex = 0;
    }

    // =====================
    // Lifecycle
    // =====================

    public void setListener(@Nullable CacheListener listener) {
        this.listener = listener;
    }

    public void setModels(HashMap<Integer, AdsModel> models) {
        // A null map is ignored. Otherwise the given map itself is stored and modified to carry
        // the current -1 fallback.
        if (models == null) return;
        this.models = models;
        this.models.put(-1, this.model);
    }
}
