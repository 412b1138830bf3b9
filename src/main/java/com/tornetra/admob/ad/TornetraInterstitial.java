/*
 * Loads and shows one TInterstitialAd for a mediation custom-event request. requestInterstitialAd
 * takes the unit id from the extras and hands loadInterstitial to SplashUtils.post.
 * loadInterstitial creates the ad, attaches a forwarder for the mediation listener and starts
 * loading. onDestroy sets the volatile mDestroyed flag, which the posted load checks before
 * creating anything. showInterstitial depends on that load having run first.
 */
package com.tornetra.admob.ad;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.tornetra.admob.listener.TornetraInterstitialEventForwarder;
import com.tornetra.admob.util.AdapterUtil;
import com.tornetra.admob.util.TornetraCustomEventError;

import ads.TInterstitialAd;

import util.SplashUtils;

public class TornetraInterstitial {

    public TInterstitialAd mAdInterstitial;
    public String unit_id = "";
    private volatile boolean mDestroyed;
    
    private void loadInterstitial(CustomEventInterstitialListener listener) {
        if (mDestroyed) {
            return;
        }
        mAdInterstitial = new TInterstitialAd(unit_id);

        mAdInterstitial.setRequestListener(new TornetraInterstitialEventForwarder(listener));
        mAdInterstitial.loadAd();
    }

    public void onDestroy() {
        mDestroyed = true;
        if (mAdInterstitial != null) {
            mAdInterstitial.destroy();
        }
    }

    public void requestInterstitialAd(@NonNull Context context, @NonNull CustomEventInterstitialListener listener, @Nullable String serverParameter, @NonNull MediationAdRequest mediationAdRequest, @Nullable Bundle customEventExtras) {
        // A missing unit_id extra fails the request at once with a no-ad-id error and posts
        // nothing.
        if (customEventExtras != null && customEventExtras.containsKey("unit_id")) {
            unit_id = customEventExtras.getString("unit_id");
            AdapterUtil.logW("TornetraInterstitialAdapter  unit id ---->" + unit_id);
            SplashUtils.post(() -> loadInterstitial(listener));
        } else {
            listener.onAdFailedToLoad(TornetraCustomEventError.createCustomEventNoAdIdError());
            AdapterUtil.logE("TornetraInterstitialAdapter ----->Tornetra unit id is empty");
        }
    }

    /**
     * Does nothing until the posted load has created mAdInterstitial. After that it calls show
     * without checking whether loading has finished.
     */
    public void showInterstitial() {
        if (mAdInterstitial != null) {
            mAdInterstitial.show();
        }
    }

}
