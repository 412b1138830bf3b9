// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the interstitial custom event listener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
