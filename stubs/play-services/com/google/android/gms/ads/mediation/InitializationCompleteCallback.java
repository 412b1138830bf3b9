// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the adapter start callback.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
