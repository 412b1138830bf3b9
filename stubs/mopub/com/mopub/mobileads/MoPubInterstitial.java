// Stand-in for the MoPub SDK, which is not served: the interstitial (only its listener type is
// used).
package com.mopub.mobileads;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
    }
}
