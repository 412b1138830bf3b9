/*
 * Adapts the SDK's single-argument native-ad callback to NativeAdLoader.handleLoaded. It holds the
 * values that requestAdWithPosition captured for one request: the shared one-element name arrays,
 * the model copy, the placement name, the context and the request key. onNativeAdLoaded forwards
 * all of them with the loaded ad, so each request keeps its own set.
 */
package com.admob.core;

import android.content.Context;

import com.ralvador.ads.sdk.model.AdsModel;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader loader;
    public final String[] names;
    public final String[] sourceNames;
    public final AdsModel model;
    public final String position;
    public final Context context;
    public final int adIndex;

    public NativeAdLoadedListener(NativeAdLoader loader, String[] names, String[] sourceNames, AdsModel model, String position, Context context, int adIndex) {
        this.loader = loader;
        this.names = names;
        this.sourceNames = sourceNames;
        this.model = model;
        this.position = position;
        this.context = context;
        this.adIndex = adIndex;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader.handleLoaded(this.loader, this.names, this.sourceNames, this.model, this.position, this.context, this.adIndex, nativeAd);
    }
}
