/*
 * Loads one TNativeAd for a mediation native request. requestNativeAd takes the unit id from the
 * extras and hands loadNative to SplashUtils.post. When it runs, loadNative reads the
 * NativeAdOptions from the request and creates the ad. It then passes both the listener and the ad
 * to a forwarder that reports results back to mediation. onDestroy sets the volatile mDestroyed
 * flag, which that load checks first.
 */
package com.tornetra.admob.ad;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tornetra.admob.listener.TornetraNativeEventForwarder;
import com.tornetra.admob.util.AdapterUtil;
import com.tornetra.admob.util.TornetraCustomEventError;

import ads.TNativeAd;

import util.SplashUtils;

public class TornetraNative {

    public TNativeAd nativeAd;
    public String unit_id = "";
    private volatile boolean mDestroyed;

    private void loadNative(NativeMediationAdRequest mediationAdRequest, final CustomEventNativeListener listener) {
        if (mDestroyed) {
            return;
        }
        // The options are read only when the posted load runs, not when the request arrives, and
        // are handed to the forwarder along with the ad it serves.
        NativeAdOptions nativeAdOptions = mediationAdRequest.getNativeAdRequestOptions();
        nativeAd = new TNativeAd(unit_id);

        nativeAd.setListener(new TornetraNativeEventForwarder(listener, nativeAdOptions, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Before the posted load has run, it only keeps that load from creating nativeAd.
     */
    public void onDestroy() {
        mDestroyed = true;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void requestNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener listener, @Nullable String serverParameter, @NonNull NativeMediationAdRequest mediationAdRequest, @Nullable Bundle customEventExtras) {
        // Without a unit_id extra, the listener receives a no-ad-id error immediately and nativeAd
        // is never created.
        if (customEventExtras != null && customEventExtras.containsKey("unit_id")) {
            unit_id = customEventExtras.getString("unit_id");
            AdapterUtil.logW("TornetraNativeAdapter unit id ---->" + unit_id);
            SplashUtils.post(() -> loadNative(mediationAdRequest, listener));
        } else {
            listener.onAdFailedToLoad(TornetraCustomEventError.createCustomEventNoAdIdError());
            AdapterUtil.logE("TornetraNativeAdapter ----->Tornetra unit id is empty");
        }
    }

}
