/*
 * Relays interstitial ad events from the ad SDK's AdListener callbacks to a Google Mobile Ads
 * custom event interstitial listener, one callback for each event. The SDK's show event is
 * reported as onAdOpened.
 */
package com.tornetra.admob.listener;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.tornetra.admob.util.TornetraCustomEventError;

import adinfo.TaNativeInfo;

import adlistener.AdListener;

/**
 * Interstitial callback
 */
public class TornetraInterstitialEventForwarder extends AdListener {
    public CustomEventInterstitialListener mInterstitialListener;

    public TornetraInterstitialEventForwarder(CustomEventInterstitialListener listener) {
        mInterstitialListener = listener;
    }

    @Override
    public void onAdClicked(TaNativeInfo ad) {
        mInterstitialListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        mInterstitialListener.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        // Unlike the banner forwarder, no view is passed here; the listener is only told that
        // loading succeeded.
        mInterstitialListener.onAdLoaded();
    }

    @Override
    public void onAdShow() {
        mInterstitialListener.onAdOpened();
    }

    @Override
    public void onError(TaErrorCode error) {
        // Load failures reach the listener as the error built by createSdkError from the SDK code.
        mInterstitialListener.onAdFailedToLoad(TornetraCustomEventError.createSdkError(error));
    }
}
