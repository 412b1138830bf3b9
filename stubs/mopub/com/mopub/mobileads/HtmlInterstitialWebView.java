// Stand-in for the MoPub SDK, which is not served: the web view an HTML interstitial is
// drawn in. It tells its listener when the page has loaded.
package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HtmlInterstitialWebView extends WebView {
    private CustomEventInterstitial.CustomEventInterstitialListener listener;
    private String clickthroughUrl;

    public HtmlInterstitialWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null && url != null && !url.startsWith("javascript:")) listener.onInterstitialLoaded();
            }
        });
    }

    public void init(CustomEventInterstitial.CustomEventInterstitialListener listener, String clickthroughUrl, String dspCreativeId) {
        this.listener = listener;
        this.clickthroughUrl = clickthroughUrl;
    }

    public void enablePlugins(boolean enabled) {
    }

    public void loadHtmlResponse(String htmlResponse) {
        loadDataWithBaseURL(clickthroughUrl, htmlResponse, "text/html", "utf-8", null);
    }
}
