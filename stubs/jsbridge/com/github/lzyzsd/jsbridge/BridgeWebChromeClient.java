// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebChromeClient the app's web screens extend,
// made for a BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {
    protected final BridgeWebView webView;

    public BridgeWebChromeClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
