package com.quaderel.news.listener.js;

import com.quaderel.news.listener.WebViewListeners;

/**
 * The same page bridge as {@link WebViewListeners.JsBridgeListener}, under the name some pages use.
 */
public abstract class BaseJsInterface extends WebViewListeners.JsBridgeListener {
}
