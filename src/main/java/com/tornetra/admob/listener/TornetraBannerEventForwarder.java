/*
 * Relays banner ad events from the ad SDK's AdListener callbacks to a Google Mobile Ads custom
 * event banner listener. It holds that listener and the banner view being loaded, so a successful
 * load can hand the view over.
 */
package com.tornetra.admob.listener;

import com.cloud.hisavana.sdk.api.adx.TBannerView;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.tornetra.admob.util.TornetraCustomEventError;

import adinfo.TaNativeInfo;

import adlistener.AdListener;

// Banner 广告 CallBack监听
public class TornetraBannerEventForwarder extends AdListener {
    public CustomEventBannerListener mBannerListener;

    public TBannerView mAdView;

    public TornetraBannerEventForwarder(CustomEventBannerListener listener, TBannerView adView) {
        mBannerListener = listener;
        mAdView = adView;
    }

    @Override
    public void onAdClicked(TaNativeInfo ad) {
        mBannerListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        mBannerListener.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        // The load is reported with the held view first, and only then is show() called on that
        // same view.
        mBannerListener.onAdLoaded(mAdView);
        mAdView.show();
    }

    @Override
    public void onAdShow() {
        mBannerListener.onAdOpened();
    }

    @Override
    public void onError(TaErrorCode error) {
        // SDK error codes are converted by TornetraCustomEventError.createSdkError, so the
        // listener receives the converted error and not the raw code.
        mBannerListener.onAdFailedToLoad(TornetraCustomEventError.createSdkError(error));
    }
}
