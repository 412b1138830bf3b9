/*
 * Builds and sends AdMob native ad requests for an AdsModel and turns each loaded ad into a
 * NativeAdItem for the callback. requestAd serves the fixed match_detail_preview placement and
 * handles results in handleNativeAd. requestAdWithPosition takes a request key, model and
 * placement name, routes results through NativeAdLoadedListener, and reports failures with that
 * key so NativeAdCache can retry it. Both paths log events through EventTracker and pick a
 * renderer from the AdRendererRegistry. They drop the ad if no renderer matches or the weakly held
 * context is gone. release detaches the loader by clearing the context and swapping in
 * NO_OP_CALLBACK.
 */
package com.admob.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvador.ads.sdk.model.AdsModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import app.ads.AdNetworkUtils;

public class NativeAdLoader {
    /**
     * Installed by release. It renders any ad that still arrives and ignores failures, so late
     * results no longer reach the original callback.
     */
    public static final AdLoaderCallback NO_OP_CALLBACK =
            new AdLoaderCallback() {
                @Override
                public void onAdReady(@NonNull NativeAdItem ad) {
                    ad.render();
                }

                @Override
                public void onAdFailed(int error, int position) {
                }
            };

    /**
     * Weak, so the loader does not keep an Activity alive; getContext releases the loader once the
     * reference is cleared.
     */
    @NonNull
    public final WeakReference<Context> contextRef;
    @Nullable
    public NativeAd nativeAd;
    /**
     * Model whose sdk_id requestAd uses; requestAdWithPosition replaces it with each request's
     * model.
     */
    public AdsModel model;
    /**
     * Not final because release replaces it; failure listeners read it through getCallback when
     * they fire, so they see the replacement.
     */
    @NonNull
    public AdLoaderCallback callback;
    @NonNull
    public AdRendererRegistry renderers;
    public final String logTag = "AdMob-";

    public NativeAdLoader(@NonNull Context context, @NonNull AdsModel model, @NonNull AdLoaderCallback callback) {
        this(context, model, new AdRendererRegistry(), callback);
    }

    public NativeAdLoader(
            @NonNull Context context,
            @NonNull AdsModel model,
            @NonNull AdRendererRegistry renderers,
            @NonNull AdLoaderCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.model = model;
        this.callback = callback;
        this.renderers = renderers;
    }

    /**
     * Gives NativeAdLoadedListener, a separate class, access to the private
     * handleNativeAdWithPosition.
     */
    public static void handleLoaded(NativeAdLoader loader, String[] names, String[] sourceNames, AdsModel model, String position, Context context, int adIndex, NativeAd nativeAd) {
        loader.handleNativeAdWithPosition(names, sourceNames, model, position, context, adIndex, nativeAd);
    }

    /**
     * Result path for requestAd. The one-element names and sourceNames arrays are shared with that
     * request's click listener, so filling them here lets later click events report the ad source.
     */
    private void handleNativeAd(AdsModel model, String[] names, String[] sourceNames, Context context, NativeAd nativeAd) {

        AdLogger.info("AdMob", "AdMobNative [makeRequest]-[onNativeAdLoaded] 广告加载成功 " + model.sdk_id);
        // The first adapter response names the mediation adapter that served the ad; without
        // response info the source keeps the value set at request time.
        if (nativeAd.getResponseInfo() != null && !nativeAd.getResponseInfo().getAdapterResponses().isEmpty()) {
            names[0] = nativeAd.getResponseInfo().getAdapterResponses().get(0).getAdapterClassName();
            sourceNames[0] = AdNetworkUtils.formatAdapterName(names[0]);
        }

        nativeAd.setOnPaidEventListener(adValue -> {
            // Revenue arrives in micros and is divided by 1,000,000, so 1500000 micros becomes 1.5
            // before formatRevenue.
            String price = AdNetworkUtils.formatRevenue(adValue.getValueMicros() / 1000000.0);
            AdLogger.debug("admob", "match detail adValue " + price);
            new EventTracker.Builder()
                    .put("ad_format", "Native")
                    .put("ad_position", "match_detail_preview")
                    .put("ad_revenue", price)
                    .put("ad_source_name", sourceNames[0])
                    .put("ad_unit_id", model.sdk_id)
                    .event("ad_revenue")
                    .send(context);
        });

        // ad_show is sent as soon as the ad loads, before the context and renderer checks, so it
        // is counted even if the ad is then destroyed.
        new EventTracker.Builder()
                .put("ad_format", "Native")
                .put("ad_position", "match_detail_preview")
                .put("ad_source_name", sourceNames[0])
                .put("ad_unit_id", model.sdk_id)
                .event("ad_show")
                .send(context);

        // getContext releases this loader when the context is gone, and the ad is destroyed
        // because nothing can display it.
        Context context1 = getContext();
        if (context1 == null) {
            nativeAd.destroy();
            return;
        }

        // The first registered renderer whose matches accepts the ad is used. With none, the ad is
        // destroyed and the callback never hears of this load.
        AdRenderer bestRenderer = renderers.findRenderer(nativeAd);
        if (bestRenderer == null) {
            Log.d(logTag, "adRenderer未注册");
            nativeAd.destroy();
            return;
        }

        // -100000 is the position AdRendererRegistry.findFallbackRenderer checks for, and -1
        // stands for the missing request key on this path.
        NativeAdItem recyclerAd = new NativeAdItem(-100000, nativeAd, -1, model.sdk_id, bestRenderer);
        callback.onAdReady(recyclerAd);

    }

    /**
     * Result path for requestAdWithPosition; adIndex is the request key, and position is the
     * placement name reported in events.
     */
    private void handleNativeAdWithPosition(String[] names, String[] sourceNames, AdsModel model, String position, Context context, int adIndex, NativeAd nativeAd) {
        // Source lookup and event reporting are wrapped, so an exception there is only logged and
        // the ad still goes on to the checks below.
        try {
            if (nativeAd.getResponseInfo() != null && !nativeAd.getResponseInfo().getAdapterResponses().isEmpty()) {
                names[0] = nativeAd.getResponseInfo().getAdapterResponses().get(0).getAdapterClassName();
                sourceNames[0] = AdNetworkUtils.formatAdapterName(names[0]);
            }
            AdLogger.info("AdMob", "AdMobNative [makeRequest2]-[onNativeAdLoaded] 广告加载成功 " + model.sdk_id + " & className: " + names[0]);

            // Uses the same micros conversion as handleNativeAd but reports the request's
            // placement name.
            nativeAd.setOnPaidEventListener(adValue -> {
                String price = AdNetworkUtils.formatRevenue(adValue.getValueMicros() / 1000000.0);
                AdLogger.debug("admob", "home adValue " + price);
                new EventTracker.Builder()
                        .put("ad_format", "Native")
                        .put("ad_position", position)
                        .put("ad_revenue", price)
                        .put("ad_source_name", sourceNames[0])
                        .put("ad_unit_id", model.sdk_id)
                        .event("ad_revenue")
                        .send(context);
            });


            new EventTracker.Builder()
                    .put("ad_format", "Native")
                    .put("ad_position", position)
                    .put("ad_source_name", sourceNames[0])
                    .put("ad_unit_id", model.sdk_id)
                    .event("ad_show")
                    .send(context);
        } catch (Exception e) {
            AdLogger.info("AdMob", "AdMobNative [makeRequest2]-[onNativeAdLoaded] 广告加载成功 " + model.sdk_id);
            e.printStackTrace();
        }
        Context context1 = getContext();
        if (context1 == null) {
            nativeAd.destroy();
            return;
        }

        AdRenderer bestRenderer = renderers.findRenderer(nativeAd);
        if (bestRenderer == null) {
            AdLogger.info("AdMob-", "adRenderer未注册");
            nativeAd.destroy();
            return;
        }

        // Unlike handleNativeAd, the item carries the request key that NativeAdCache passed as its
        // model key.
        NativeAdItem recyclerAd = new NativeAdItem(-100000, nativeAd, adIndex, model.sdk_id, bestRenderer);
        callback.onAdReady(recyclerAd);
    }

    /**
     * 当不需要在使用时应调用此方法。
     */
    public void release() {
        // Clearing the reference makes later getContext calls return null, so a load finishing
        // after release is destroyed instead of delivered.
        contextRef.clear();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Any later callback use, including failure reports, goes to NO_OP_CALLBACK.
        callback = NO_OP_CALLBACK;
    }

    public @Nullable Context getContext() {
        // A collected context releases the loader as a side effect, so callers only need to check
        // for null.
        Context context = contextRef.get();
        if (context == null) {
            release();
        }
        return context;
    }

    /**
     * Sends the same revenue event as the handleNativeAd listener, with the placement fixed to
     * match_detail_preview.
     */
    public static void reportPaidEvent(String[] sourceNames, AdsModel model, Context context, AdValue adValue) {
        String price = AdNetworkUtils.formatRevenue(adValue.getValueMicros() / 1000000.0);
        AdLogger.debug("admob", "match detail adValue " + price);
        new EventTracker.Builder()
                .put("ad_format", "Native")
                .put("ad_position", "match_detail_preview")
                .put("ad_revenue", price)
                .put("ad_source_name", sourceNames[0])
                .put("ad_unit_id", model.sdk_id)
                .event("ad_revenue")
                .send(context);
    }

    /**
     * Requests one ad for the current model under the match_detail_preview placement and hands the
     * result to handleNativeAd.
     */
    public void requestAd() {

        // Returns without a request when the SDK is not initialized or the model has no sdk_id;
        // the callback gets no failure report in that case.
        if (!AdSdkState.initialized.get() || model == null || TextUtils.isEmpty(model.sdk_id)) {
            AdLogger.info("AdMob", "AdMobNative [makeRequest] 初始化是否就绪? " + AdSdkState.initialized.get());
            AdLogger.info("AdMob", "AdMobNative [makeRequest] sdk_id 有可能为空了");
            return;
        }

        AdLogger.info("AdMob", "AdMobNative [makeRequest] sdk_id " + this.model.sdk_id);
        if (this.model.getAdmobExtra() != null) {
            AdLogger.info("AdMob", "AdMobNative [makeRequest] sdk_id " + getAdmobExtraJson());
        }

        // The local copy shadows the field and takes sdk_id at call time, so later changes to the
        // field do not change which unit the result handlers log.
        AdsModel model = new AdsModel();
        model.sdk_id = this.model.sdk_id;
        model.setAdmobExtra(this.model.getAdmobExtra());

        // If the context was collected, the loader has just been released and nothing is sent.
        Context context = getContext();
        if (context == null) {
            return;
        }

        new EventTracker.Builder()
                .put("ad_format", "Native")
                .put("ad_position", "match_detail_preview")
                .put("ad_unit_id", model.sdk_id)
                .event("ad_request")
                .send(context);

        // One-element arrays let the lambdas and listeners, which can only capture effectively
        // final variables, see the adapter names filled in when the ad loads.
        final String[] names = {""};
        final String[] sourceNames = {""};

        // Video starts unmuted on this path; requestAdWithPosition starts it muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions nativeAdOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(3).build();

        AdLoader.Builder builder = new AdLoader.Builder(context, this.model.sdk_id);
        AdLoader adLoader =
                builder
                        .forNativeAd(
                                ad -> handleNativeAd(model, names, sourceNames, context, ad)

                        )
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        new EventTracker.Builder()
                                                .put("ad_format", "Native")
                                                .put("ad_position", "match_detail_preview")
                                                .putInt("error_code", loadAdError.getCode())
                                                .put("error_msg", loadAdError.getMessage())
                                                .event("ad_error")
                                                .send(context);
                                        AdLogger.info("AdMob", "AdMobNative [makeRequest]-[onAdFailedToLoad] errCode: " + loadAdError.getCode() + " & errMsg: " + loadAdError.getMessage() + " & sdkId: " + model.sdk_id);
                                        // Reports key -1 because this path has no request key;
                                        // after release, getCallback returns the no-op callback.
                                        getCallback(NativeAdLoader.this).onAdFailed(loadAdError.getCode(), -1);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        // sourceNames[0] is filled by handleNativeAd on load, so
                                        // clicks are attributed to the serving adapter.
                                        super.onAdClicked();
                                        new EventTracker.Builder()
                                                .put("ad_format", "Native")
                                                .put("ad_position", "match_detail_preview")
                                                .put("ad_source_name", sourceNames[0])
                                                .put("ad_unit_id", model.sdk_id)
                                                .event("ad_click")
                                                .send(context);
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                })
                        .withNativeAdOptions(nativeAdOptions)
                        .build();
        // Each extra with a non-empty key and a non-null value is copied into the AdMob adapter
        // bundle. Both are cast to String, so the extras map must hold strings.
        Bundle extras = new Bundle();
        if (this.model.getAdmobExtra() != null) {
            Iterator iterator = this.model.getAdmobExtra().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                if (entry == null || TextUtils.isEmpty((CharSequence) entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                if (entry.getValue() != null) {
                    extras.putString((String) entry.getKey(), (String) entry.getValue());
                } else {
                    return;
                }

            }
        }
        // An empty bundle is still attached when there are no extras.
        adLoader.loadAd(
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

    }

    /**
     * position is the request key, returned on failure and set on the item; model selects the ad
     * unit; pos is the placement name for events.
     */
    public void requestAdWithPosition(int position, AdsModel model, String pos) {
        if (!AdSdkState.initialized.get() || model == null || TextUtils.isEmpty(model.sdk_id)) {
            AdLogger.info("AdMob", "AdMobNative [makeRequest2] 初始化是否就绪? " + AdSdkState.initialized.get());
            AdLogger.info("AdMob", "AdMobNative [makeRequest2] sdk_id 有可能为空了");
            return;
        }
        // The field is overwritten, so a later requestAd or getAdmobExtraJson uses this request's
        // model.
        this.model = model;

        // The copy given to the result listener keeps this request's sdk_id even if a later
        // request replaces the field.
        AdsModel modelCopy = new AdsModel();
        modelCopy.sdk_id = this.model.sdk_id;
        modelCopy.setAdmobExtra(this.model.getAdmobExtra());

        AdLogger.info("AdMob", "AdMobNative [makeRequest] sdk_id " + this.model.sdk_id);
        if (this.model.getAdmobExtra() != null) {
            AdLogger.info("AdMob", "AdMobNative [makeRequest] sdk_id " + getAdmobExtraJson());
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        new EventTracker.Builder()
                .put("ad_format", "Native")
                .put("ad_position", pos)
                .put("ad_unit_id", this.model.sdk_id)
                .event("ad_request")
                .send(context);

        final String[] names = {""};
        final String[] sourceNames = {""};

        // Muted start here, unlike requestAd.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions nativeAdOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(3).build();

        AdLoader.Builder builder = new AdLoader.Builder(context, this.model.sdk_id);
        // Each request gets its own NativeAdLoadedListener, so overlapping requests keep separate
        // keys, names and placements.
        AdLoader adLoader =
                builder.forNativeAd(new NativeAdLoadedListener(this, names, sourceNames, modelCopy, pos, context, position)).withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(
                                            @NonNull LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        new EventTracker.Builder()
                                                .put("ad_format", "Native")
                                                .put("ad_position", pos)
                                                .put("ad_unit_id", modelCopy.sdk_id)
                                                .putInt("error_code", loadAdError.getCode())
                                                .put("error_msg", loadAdError.getMessage())
                                                .event("ad_error")
                                                .send(context);
                                        AdLogger.info("AdMob", "AdMobNative [makeRequest2]-[onAdFailedToLoad] errCode: " + loadAdError.getCode() + " & errMsg: " + loadAdError.getMessage() + " & sdkId: " + modelCopy.sdk_id);
                                        // Passing the key back lets NativeAdCache set currentKey
                                        // and retry the same model after its delay.
                                        getCallback(NativeAdLoader.this).onAdFailed(loadAdError.getCode(), position);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        new EventTracker.Builder()
                                                .put("ad_format", "Native")
                                                .put("ad_position", pos)
                                                .put("ad_source_name", sourceNames[0])
                                                .put("ad_unit_id", modelCopy.sdk_id)
                                                .event("ad_click")
                                                .send(context);
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                })
                        .withNativeAdOptions(nativeAdOptions)
                        .build();
        Bundle extras = new Bundle();
        // Built the same way as in requestAd, from the model passed in, which is also the object
        // just stored in the field.
        if (model.getAdmobExtra() != null) {
            Iterator iterator = model.getAdmobExtra().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                if (entry == null || TextUtils.isEmpty((CharSequence) entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                if (entry.getValue() != null) {
                    extras.putString((String) entry.getKey(), (String) entry.getValue());
                } else {
                    return;
                }
            }
        }
        adLoader.loadAd(
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());


    }

    /**
     * Counterpart of reportPaidEvent that reports the given placement name instead of
     * match_detail_preview.
     */
    public static void reportPaidEventForPosition(String position, String[] sourceNames, AdsModel model, Context context, AdValue adValue) {
        String price = AdNetworkUtils.formatRevenue(adValue.getValueMicros() / 1000000.0);
        AdLogger.debug("admob", "home adValue " + price);
        new EventTracker.Builder()
                .put("ad_format", "Native")
                .put("ad_position", position)
                .put("ad_revenue", price)
                .put("ad_source_name", sourceNames[0])
                .put("ad_unit_id", model.sdk_id)
                .event("ad_revenue")
                .send(context);
    }

    /**
     * Serializes the current model's extras with Gson for the request logs; any exception is
     * printed and yields an empty string.
     */
    public final String getAdmobExtraJson() {
        try {
            String extras = "";
            Gson gson = new Gson();
            extras = gson.toJson(this.model.getAdmobExtra());
            return extras;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Null is ignored despite the annotation, and AdRendererRegistry.addRenderer skips renderers
     * already registered.
     */
    public void registerRenderer(@NonNull AdRenderer renderer) {
        if (renderer == null) {
            return;
        }
        renderers.addRenderer(renderer);
    }

    /**
     * Changes the model requestAd will use; requestAdWithPosition sets its own model on each call.
     */
    public void setModel(AdsModel model) {
        this.model = model;
    }

    /**
     * Lets the anonymous listeners read the callback at the moment they fire, not when the request
     * was built.
     */
    public static AdLoaderCallback getCallback(NativeAdLoader event) {
        return event.callback;
    }

    /**
     * Receives each ready item or a failure; the position in onAdFailed is the request key, or -1
     * for requestAd.
     */
    public interface AdLoaderCallback {
        void onAdReady(NativeAdItem ad);

        void onAdFailed(int errorCode, int position);
    }
}
