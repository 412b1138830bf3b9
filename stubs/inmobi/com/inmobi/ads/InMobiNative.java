// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: the native ad; load() ends in
// onAdLoadFailed with NO_FILL.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    private final long placementId;
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * onAdLoadFailed runs at once inside load(), while the InMobi SDK answers later, after
     * fetching over the network.
     */
    public void load() {
        if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdLandingPageUrl() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public Float getAdRating() {
        return null;
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
