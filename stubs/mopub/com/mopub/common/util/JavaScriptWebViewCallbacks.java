// Stand-in for the MoPub SDK, which is not served: the calls an ad page is told of.
package com.mopub.common.util;

public enum JavaScriptWebViewCallbacks {
    WEB_VIEW_DID_APPEAR("webviewDidAppear();"),
    WEB_VIEW_DID_CLOSE("webviewDidClose();");

    private final String javascript;

    JavaScriptWebViewCallbacks(String javascript) {
        this.javascript = javascript;
    }

    public String getJavascript() {
        return javascript;
    }

    public String getUrl() {
        return "javascript:" + javascript;
    }
}
