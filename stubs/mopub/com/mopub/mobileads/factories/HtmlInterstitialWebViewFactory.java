// Stand-in for the MoPub SDK, which is not served: makes the web view of an HTML interstitial.
package com.mopub.mobileads.factories;

import android.content.Context;

import com.mopub.common.AdReport;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.HtmlInterstitialWebView;

public class HtmlInterstitialWebViewFactory {
    public static HtmlInterstitialWebView create(Context context, AdReport adReport,
                                                 CustomEventInterstitial.CustomEventInterstitialListener listener,
                                                 String clickthroughUrl) {
        HtmlInterstitialWebView webView = new HtmlInterstitialWebView(context);
        webView.init(listener, clickthroughUrl, adReport != null ? adReport.getDspCreativeId() : null);
        return webView;
    }
}
