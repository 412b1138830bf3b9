// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: the native ad's event listener.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.AdMetaInfo;

import java.util.Map;

public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(com.inmobi.ads.c ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(com.inmobi.ads.c ad, InMobiAdRequestStatus status) {
    }

    public void onAdClicked(com.inmobi.ads.c ad, Map<Object, Object> params) {
    }

    public void onAdImpressed(com.inmobi.ads.c ad) {
    }
}
