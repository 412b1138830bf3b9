// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the base of a custom event.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
