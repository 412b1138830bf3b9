package com.admob.core;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad with the renderer that draws it. position is the slot key the loader was
 * asked for (-100000 for the shared fallback slot), adIndex the request key.
 */
public class NativeAdItem {
    public final int position;
    public final NativeAd nativeAd;
    public final int adIndex;
    public final String sdkId;
    public final AdRenderer<NativeAd> renderer;
    /** The row the ad is drawn into; set when an adapter binds it. */
    public View view;

    public NativeAdItem(int position, NativeAd nativeAd, int adIndex, String sdkId, AdRenderer<NativeAd> renderer) {
        this.position = position;
        this.nativeAd = nativeAd;
        this.adIndex = adIndex;
        this.sdkId = sdkId;
        this.renderer = renderer;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /** Draws the ad into its row; does nothing before a row is bound. */
    public void render() {
        if (view != null && renderer != null) {
            renderer.renderView(view, nativeAd);
        }
    }
}
