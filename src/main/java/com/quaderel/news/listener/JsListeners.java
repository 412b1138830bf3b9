package com.quaderel.news.listener;

/**
 * The same page bridge as {@link WebViewListeners}, under the name some pages use.
 */
public class JsListeners {

    public abstract static class JsBridgeListener extends WebViewListeners.JsBridgeListener {
    }
}
