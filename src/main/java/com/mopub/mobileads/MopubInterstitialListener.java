/*
 * Re-exposes the interstitial listener callbacks under a top-level type, adding no methods.
 */
package com.mopub.mobileads;

public interface MopubInterstitialListener extends MoPubInterstitial.InterstitialAdListener {
}
