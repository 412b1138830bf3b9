// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the native custom event listener.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener extends CustomEventListener {
    void onAdLoaded(UnifiedNativeAdMapper mapper);

    void onAdImpression();
}
