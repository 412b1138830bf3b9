/*
 * Callbacks an interstitial view sends its host on open, failure or close.
 */
package com.mopub.mobileads;

public interface InterstitialListener {
    void onOpen();

    void onFailed();

    void onClose();
}
