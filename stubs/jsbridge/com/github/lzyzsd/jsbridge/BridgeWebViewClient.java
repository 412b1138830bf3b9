// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient of a BridgeWebView. It gives the
// page its side of the bridge when the page finishes, and takes the page's "yy://" signals.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Percent-decodes each URL the page loads, keeping it raw if decoding fails; a return-data URL
 * goes to handlerReturnData, any other bridge-scheme URL triggers flushMessageQueue, and both are
 * consumed. When a page finishes, BRIDGE_JS is injected and then startup messages are flushed.
 */
public class BridgeWebViewClient extends WebViewClient {
    /** The page's side: queues messages for the app and runs the app's calls to its handlers. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var q=[],h={},cb={},id=1,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function send(m,c){if(c){var i='cb_'+(id++)+'_'+new Date().getTime();cb[i]=c;m.callbackId=i;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,c){send({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);"
            + "if(m.responseId){var c=cb[m.responseId];if(c){c(m.responseData);delete cb[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:null;"
            + "var fn=h[m.handlerName];if(fn){fn(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded;
        try {
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            decoded = url;
        }
        if (decoded.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(decoded);
            return true;
        }
        if (decoded.startsWith(BridgeWebView.YY_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(BRIDGE_JS);
        webView.flushStartupMessages();
    }
}
