// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: maps a mediated native ad's assets.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * The setters only store values in this stub, which has no getters, so nothing reads the assets
 * back; the SDK's mapper does expose them.
 */
public class UnifiedNativeAdMapper {
    private String headline;
    private String advertiser;
    private String callToAction;
    private Double starRating;
    private String price;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private View mediaView;
    private View adChoicesContent;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setAdChoicesContent(View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public void setOverrideClickHandling(boolean override) {
        this.overrideClickHandling = override;
    }

    public void setOverrideImpressionRecording(boolean override) {
        this.overrideImpressionRecording = override;
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }
}
