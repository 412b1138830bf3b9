/*
 * Loads InMobi native ads through the custom event hook and exposes them to the renderer.
 * loadNativeAd starts the InMobi SDK once per process, using a static AtomicBoolean. It then
 * checks for a placement_id, caches the server extras in the adapter configuration, and wraps a
 * new InMobiNative in an InmobiNativeAd. InmobiNativeAd.load sets the SDK event listener first and
 * then loads. Its callbacks turn into onNativeAdLoaded or onNativeAdFailed on the MoPub listener,
 * and into click and impression notifications. The renderer reads text through the getters and
 * passes its views to registerViews, which walks the view tree with prepareViews and collectViews.
 */
package com.mopub.nativeads;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.InMobiAdapterConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class InmobiNatives extends CustomEventNative {

    /**
     * A new configuration is created for each instance and receives the server extras of each load
     * that has a placement id.
     */
    @NonNull
    private InMobiAdapterConfiguration adapterConfiguration;
    static String getLogTag() {
        return logTag;
    }
    private static final String logTag = "InmobiNatives";
    /**
     * This flag is static, so all instances share it. It stays true after the first initSdk
     * attempt, whatever that attempt does.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public InmobiNatives() {
        adapterConfiguration = new InMobiAdapterConfiguration();
    }

    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> serverExtras) {
        // getAndSet returns the old value atomically, so only the first call in the process sees
        // false and runs initSdk.
        if (!initialized.getAndSet(true)) {
            initSdk(context);
        }
        // A missing or empty placement_id is reported as NETWORK_NO_FILL, and the method returns
        // before any InMobi object is created or any parameters are cached.
        if (!hasPlacementId(serverExtras)) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(LOAD_FAILED, logTag, NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
                    NativeErrorCode.NETWORK_NO_FILL);
            return;
        }

        String placementId = serverExtras.get("placement_id");

        adapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // The "adm" entry may be absent, in which case null is stored as the ad's markup.
        String markup = serverExtras.get("adm");

        // Long.valueOf throws NumberFormatException when the non-empty placement_id is not a
        // decimal long. For example, "123" works but "abc" throws here.
        final InmobiNativeAd inmobiNativeAd = new InmobiNativeAd(context, new InMobiNative(context, Long.valueOf(placementId), null), customEventNativeListener, markup);
        inmobiNativeAd.load();
    }

    private void initSdk(Context context) {
        // If building the consent object throws JSONException, the trace is printed and
        // InMobiSdk.init is not called.
        try {
            JSONObject consentObject = new JSONObject();
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "0");
            consentObject.put("gdpr_consent", " << consent in IAB format >> ");
            InMobiSdk.init(context, "YOUR_INMOBI_ACCOUNT_ID", consentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean hasPlacementId(final Map<String, String> serverExtras) {
        final String placementId = serverExtras.get("placement_id");
        // A null value and an empty string are both treated as having no placement id.
        return placementId != null && placementId.length() > 0;
    }


    /**
     * Wraps one InMobiNative per load request, together with the MoPub listener that receives its
     * load outcome.
     */
    static class InmobiNativeAd extends BaseNativeAd {
        private final Context context;
        private final CustomEventNativeListener listener;
        private final Map<String, Object> extras;
        private final InMobiNative inMobiNative;
        private final String markup;

        InmobiNativeAd(final Context context,
                       final InMobiNative inMobiNative,
                       final CustomEventNativeListener listener,
                       final String markup) {

            // Keeps the application context rather than the caller's, so the ad does not hold on
            // to the calling component.
            this.context = context.getApplicationContext();
            this.inMobiNative = inMobiNative;
            this.listener = listener;
            // Starts empty. It is filled through addExtra and read by the renderer through the
            // copy that getExtras returns.
            this.extras = new HashMap<>();
            this.markup = markup;

        }

        void load() {
            // The listener is set before inMobiNative.load() below, so the callbacks from that
            // load reach it.
            inMobiNative.setListener(new com.inmobi.ads.listeners.NativeAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiNative ad, @NonNull AdMetaInfo info) {
                    super.onAdLoadSucceeded(ad, info);
                    // Success is reported only for this instance's own object and only when
                    // isReady() returns true. Every other case counts as no fill.
                    if (inMobiNative.equals(ad) && inMobiNative.isReady()) {
                        listener.onNativeAdLoaded(InmobiNativeAd.this);
                        MoPubLog.log(LOAD_SUCCESS, getLogTag());
                    } else {
                        listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                        MoPubLog.log(LOAD_FAILED, getLogTag(), NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
                                NativeErrorCode.NETWORK_NO_FILL);
                    }

                }
                @Override
                public void onAdLoadFailed(@NonNull InMobiNative ad, @NonNull InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(ad, status);
                    // A null status cannot be mapped to a specific error, so it is reported as
                    // UNSPECIFIED.
                    if (status == null) {
                        listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                        MoPubLog.log(LOAD_FAILED, getLogTag(), NativeErrorCode.UNSPECIFIED.getIntCode(),
                                NativeErrorCode.UNSPECIFIED);
                        return;
                    }
                    // NO_FILL maps to NETWORK_NO_FILL and NETWORK_UNREACHABLE maps to
                    // NETWORK_INVALID_STATE. Every other status code maps to UNSPECIFIED.
                    if (status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                        listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                        MoPubLog.log(LOAD_FAILED, getLogTag(), NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
                                NativeErrorCode.NETWORK_NO_FILL);
                    } else if (status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE) {
                        listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                        MoPubLog.log(LOAD_FAILED, getLogTag(), NativeErrorCode.NETWORK_INVALID_STATE.getIntCode(),
                                NativeErrorCode.NETWORK_INVALID_STATE);
                    } else {
                        listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                        MoPubLog.log(LOAD_FAILED, getLogTag(), NativeErrorCode.UNSPECIFIED.getIntCode(),
                                NativeErrorCode.UNSPECIFIED);
                    }

                }
                @Override
                public void onAdClicked(@NonNull InMobiNative ad, Map<Object, Object> params) {
                    super.onAdClicked(ad, params);
                    // Forwards the SDK's click to BaseNativeAd's own click notification before
                    // logging it.
                    InmobiNativeAd.this.notifyAdClicked();
                    MoPubLog.log(CLICKED, getLogTag());
                }

                @Override
                public void onAdImpressed(@NonNull InMobiNative ad) {
                    super.onAdImpressed(ad);
                    // Forwards the SDK's impression to BaseNativeAd's impression notification and
                    // logs it as a show success.
                    InmobiNativeAd.this.notifyAdImpressed();
                    MoPubLog.log(SHOW_SUCCESS, getLogTag());
                }


            });
            inMobiNative.load();
        }

        /**
         * This getter and the ones below read live from the InMobi object on each call and keep no
         * copy of their own.
         */
        public final String getTitle() {
            return inMobiNative.getAdTitle();
        }

        public final String getText() {
            return inMobiNative.getAdDescription();
        }

        public final String getCallToActionText() {
            return inMobiNative.getAdCtaText();
        }

        public final String getIconUrl() {
            return inMobiNative.getAdIconUrl();
        }

        public final String getLandingPageUrl() {
            return inMobiNative.getAdLandingPageUrl();
        }

        public final Float getRating() {
            return inMobiNative.getAdRating();
        }

        @Override
        public void destroy() {
            // Delegates to the InMobi object. The extras map and the listener are left as they
            // are.
            inMobiNative.destroy();
        }

        public final Object getExtra(final String key) {
            // A null key returns null instead of throwing.
            if (!Preconditions.NoThrow.checkNotNull(key, "getExtra key is not allowed to be null")) {
                return null;
            }

            return extras.get(key);
        }

        public final Map<String, Object> getExtras() {
            // Returns a fresh copy, so changes the caller makes do not alter this ad's extras.
            return new HashMap<String, Object>(extras);
        }

        public final void addExtra(final String key, final Object value) {
            // A null key is ignored and nothing is stored.
            if (!Preconditions.NoThrow.checkNotNull(key, "addExtra key is not allowed to be null")) {
                return;
            }

            extras.put(key, value);
        }

        /**
         * prepare and clear do nothing. Views are handed over through registerViews, which the
         * renderer calls instead.
         */
        @Override
        public void prepare(final View view) {
        }

        @Override
        public void clear(final View view) {
        }

        void registerViews(View view,ImageView mediaViews,ImageView adIconViews)
        {
            // The media and icon image views are passed on unchanged together with the InMobi
            // object.
            prepareViews(view, inMobiNative,mediaViews,adIconViews);
        }
    }

    private static void prepareViews(View scrollView, InMobiNative inmobiNativeAd, ImageView mediaViews, ImageView adIconViews) {
        // A null InMobi object returns before any view walk.
        if (inmobiNativeAd == null) {
            return;
        }
        List<View> clickableViews = new ArrayList<View>();
        // The root is visited with depth 10. Views ten levels below it reach depth 0 and are
        // collected whole.
        int depth = 10;
        collectViews(scrollView, clickableViews, depth);
    }

    // Collects the leaf views of the hierarchy, down to the given depth.
    private static void collectViews(View view, List<View> clickables, int depth) {
        if (view == null) {
            MoPubLog.log(CUSTOM, "View given is null. Ignoring");
            return;
        }
        // At depth 0 the view is added even when it is a ViewGroup. For example, starting from
        // depth 1, the root's children are added as they are, without descending further.
        if (depth <= 0) {
            MoPubLog.log(CUSTOM, "Depth limit reached; adding this view regardless of its type.");
            clickables.add(view);
            return;
        }
        // A ViewGroup with children is replaced by its descendants. A ViewGroup without children
        // falls through and is added as a leaf.
        if ((view instanceof ViewGroup) && (((ViewGroup) view).getChildCount() > 0)) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectViews(vg.getChildAt(i), clickables, (depth - 1));
            }
            return;
        }
        clickables.add(view);

    }
}
