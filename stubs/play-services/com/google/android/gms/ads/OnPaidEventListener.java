// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the paid event listener.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
