// Stand-in for the MoPub SDK, which is not served: the base of a network's interstitial
// adapter, with the events it reports.
package com.mopub.mobileads;

public abstract class CustomEventInterstitial {
    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(MoPubErrorCode errorCode);

        void onInterstitialShown();

        void onInterstitialImpression();

        void onInterstitialClicked();

        void onLeaveApplication();

        void onInterstitialDismissed();
    }
}
