// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: c is the obfuscated name the code uses for
// the native ad: a(listener) sets the listener, a() loads (ending in onAdLoadFailed with NO_FILL),
// b() title, c() description, d() icon url, e() landing url, f() call to action, g() rating,
// h() ready, i() destroy.
package com.inmobi.ads;

import android.content.Context;

public class c {
    private final long placementId;
    private com.inmobi.ads.listeners.NativeAdEventListener listener;

    public c(Context context, long placementId, com.inmobi.ads.listeners.NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void a(com.inmobi.ads.listeners.NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public Float g() {
        return null;
    }

    public boolean h() {
        return false;
    }

    public void i() {
        listener = null;
    }
}
