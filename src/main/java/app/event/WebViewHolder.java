/*
 * Pairs a WebView with an int index; the holder keeps a strong reference to the view.
 */
package app.event;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
    public int index;

    public WebViewHolder(WebView webView, int index) {
        this.webView = webView;
        this.index = index;
    }
}
