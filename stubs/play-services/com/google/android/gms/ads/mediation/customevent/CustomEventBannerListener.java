// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the banner custom event listener.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
