/*
 * Relays native ad events from the ad SDK to a Google Mobile Ads custom event native listener. On
 * load, it wraps the first returned ad info in a TornetraNativeAdMapper, together with the
 * requested NativeAdOptions and the TNativeAd held here, and passes that mapper to the listener.
 * The other callbacks map straight through.
 */
package com.tornetra.admob.listener;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tornetra.admob.ad.TornetraNativeAdMapper;
import com.tornetra.admob.util.TornetraCustomEventError;

import java.util.List;

import adinfo.TaNativeInfo;

import ads.TNativeAd;

import adlistener.AdListener;

/**
 * Native ad callback
 */
public class TornetraNativeEventForwarder extends AdListener {
    public CustomEventNativeListener nativeListener;
    public NativeAdOptions nativeAdOptions;
    public TNativeAd tNative;

    public TornetraNativeEventForwarder(CustomEventNativeListener listener, NativeAdOptions nativeAdOptions, TNativeAd tNative) {
        this.nativeListener = listener;
        this.nativeAdOptions = nativeAdOptions;
        this.tNative = tNative;
    }

    @Override
    public void onAdClicked(TaNativeInfo ad) {
        nativeListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        nativeListener.onAdClosed();
    }

    @Override
    public void onAdLoaded(List<TaNativeInfo> taNatives) {
        // A load counts as successful only if the list is non-null and non-empty, its first entry
        // is non-null and the held tNative is set. For example, an empty list or a null tNative
        // goes to the failure branch.
        if (taNatives != null && taNatives.size() > 0 && taNatives.get(0) != null && tNative != null){
            // Only the first ad info is mapped, and any further entries in the list are ignored.
            TornetraNativeAdMapper mAdMapper = new TornetraNativeAdMapper(taNatives.get(0), nativeAdOptions, tNative);
            nativeListener.onAdLoaded(mAdMapper);
        }else {
            // The SDK reported a load but nothing usable arrived, so an ad-not-available error is
            // reported instead of an SDK error.
            nativeListener.onAdFailedToLoad(TornetraCustomEventError.createCustomEventAdNotAvailableError());
        }
    }

    @Override
    public void onAdShow() {
        nativeListener.onAdOpened();
    }

    @Override
    public void onError(TaErrorCode error) {
        nativeListener.onAdFailedToLoad(TornetraCustomEventError.createSdkError(error));
    }
}
