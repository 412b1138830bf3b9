// Stand-in for the AppsFlyer SDK, which is not served: j is the obfuscated name some callers use
// for AppsFlyerLib, a() for getInstance and a(context, event, values) for trackEvent.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class j {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    public void a(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }
}
