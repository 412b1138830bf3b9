// Stand-in for the AppsFlyer SDK, which is not served: h is another obfuscated name a caller uses
// for AppsFlyerLib: c() getInstance, a(context, event, values) trackEvent, a(key, listener, context)
// init (no conversion data ever arrives here) and a(boolean) setDebugLog.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class h {
    private static final h INSTANCE = new h();

    public static h c() {
        return INSTANCE;
    }

    public void a(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }

    public h a(String devKey, f conversionListener, android.content.Context context) {
        return this;
    }

    public void a(boolean debugLog) {
    }
}
