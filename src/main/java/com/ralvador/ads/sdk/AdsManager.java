package com.ralvador.ads.sdk;

import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;

import java.util.List;

import app.ads.AdsSdk;

/**
 * Requests the ads of a page (launch, main pop-up) and hands back just the ad list.
 */
public class AdsManager {
    public interface Callback {
        void onSuccess(List<AdsModel> ads);

        void onFailure();
    }

    public static void requestAds(final Callback callback, String tag, AdsRequestModel model) {
        AdsSdk.requestAds(adapt(callback), tag, model);
    }

    public static void requestPopupAds(final Callback callback, String tag, AdsRequestModel model) {
        AdsSdk.requestAds(adapt(callback), tag, model);
    }

    private static AdsSdk.AdsCallback adapt(final Callback callback) {
        return new AdsSdk.AdsCallback() {
            @Override
            public void onSuccess(AdsResponseModel response) {
                callback.onSuccess(response == null ? null : response.getAddata());
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        };
    }
}
