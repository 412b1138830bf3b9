package com.quaderel.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import bridge.WebClient;

/**
 * The client of the app's web pages: http and https load in the view, other schemes go to the
 * app that handles them (see WebClient); the loading view, when given, shows while a page loads.
 */
public class BaseWebViewClient extends WebClient {
    private final View loadingView;

    public BaseWebViewClient(Context context, View loadingView) {
        super(context);
        this.loadingView = loadingView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
