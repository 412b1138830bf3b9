// Stand-in for the MoPub SDK, which is not served: viewability measurement. No measuring
// vendor is present here, so the sessions record nothing.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public class ExternalViewabilitySessionManager {
    public ExternalViewabilitySessionManager(Context context) {
    }

    public void createDisplaySession(Context context, WebView webView, boolean isDeferred) {
    }

    public void startDeferredDisplaySession(Activity activity) {
    }

    public void endDisplaySession() {
    }
}
