// Stand-in for the SensorsData analytics SDK, which is not rebuilt here: its WebView hooks. They
// only pass the call on to the WebView.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

import java.util.Map;

public class JSHookAop {
    public static void loadUrl(WebView webView, String url) {
        if (webView != null) webView.loadUrl(url);
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> headers) {
        if (webView != null) webView.loadUrl(url, headers);
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
