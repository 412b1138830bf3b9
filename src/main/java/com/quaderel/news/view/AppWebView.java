package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Holds the app's BridgeWebView, set up for its pages (JavaScript, DOM storage), and tells a
 * {@link WebViewClientListener} when a page finishes or fails.
 */
public class AppWebView extends FrameLayout {

    private final BridgeWebView mWebView;
    private WebViewClientListener mListener;
    private BridgeWebView.OnDestroyListener mOnDestroyListener;

    public AppWebView(Context context) {
        this(context, false);
    }

    /** transparent: the page draws over what lies behind the view. */
    public AppWebView(Context context, boolean transparent) {
        this(context, transparent, false);
    }

    /** nested: the page scrolls as a nested scrolling child of its parent. */
    public AppWebView(Context context, boolean transparent, boolean nested) {
        super(context);
        mWebView = new BridgeWebView(context) {
            @Override
            public void destroy() {
                super.destroy();
                if (mOnDestroyListener != null) {
                    mOnDestroyListener.onDestroy();
                }
            }
        };
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setNestedScrollingEnabled(nested);
        if (transparent) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mListener != null) {
                    mListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mListener != null) {
                    mListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BridgeWebView getBridgeWebView() {
        return mWebView;
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        mListener = listener;
    }

    /** Told when the web view is destroyed. */
    public void setOnDestroyListener(BridgeWebView.OnDestroyListener listener) {
        mOnDestroyListener = listener;
    }

    /** Told of the page's load. */
    public interface WebViewClientListener {
        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /** A listener that does nothing, for callers that override only some calls. */
    public static class AppWebViewListener implements WebViewClientListener {
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
}
