package com.ralvador.ads.sdk;

import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;

import java.util.List;

import app.ads.AdsCache;
import app.ads.AdsSdk;

/**
 * Requests the ads of a page (launch, main pop-up) and hands back just the ad list.
 */
public class AdsManager {
    public interface Callback {
        void onSuccess(List<AdsModel> ads);

        void onFailure();
    }

    /** The launch page: its setting names the cold start's interstitial (the splash plaque). */
    public static void requestAds(final Callback callback, String tag, AdsRequestModel model) {
        AdsSdk.requestAds(adapt(callback, true), tag, model);
    }

    public static void requestPopupAds(final Callback callback, String tag, AdsRequestModel model) {
        AdsSdk.requestAds(adapt(callback, false), tag, model);
    }

    private static AdsSdk.AdsCallback adapt(final Callback callback, final boolean launch) {
        return new AdsSdk.AdsCallback() {
            @Override
            public void onSuccess(AdsResponseModel response) {
                if (launch && response != null && response.getSetting() != null) {
                    AdsCache.saveSplashPlaqueSdkId(AdsSdk.appContext, response.getSetting().getSdk_id());
                }
                callback.onSuccess(response == null ? null : response.getAddata());
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        };
    }
}
