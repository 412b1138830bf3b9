/*
 * Shows a web page in an embedded WebView, given by a URL passed as an argument, and swaps it for
 * a full-screen custom view when page video asks for one. onCreate reads the URL, and onCreateView
 * builds the WebView in initWebView, which starts loading at once through load. MyWebChromeClient
 * moves the player view in and out of customViewContainer and passes loading progress to
 * WebEmptyView. FlingEvents set a stored nested-scrolling flag, which setUserVisibleHint applies
 * again when the page becomes visible. onDestroy detaches and destroys the WebView.
 */
package com.quaderel.news.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import app.config3.AppState;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.WebEmptyView;

import java.util.Map;

public class PlayerStarsFragment extends BaseFragment {
    private boolean isEmpty;
    /**
     * URL read from the "url" argument in onCreate; initWebView loads it during onCreateView, so
     * the arguments must be set before the view is created.
     */
    private String mUrl;
    /**
     * Inflated apart from the fragment layout and added into webview_layout at runtime, so
     * onDestroy must detach and destroy it itself.
     */
    WebView mWebContent;
    FrameLayout customViewContainer;
    private WebEmptyView mEmptyView;
    /**
     * Full-screen view handed over by the WebView, such as a video player; non-null exactly while
     * it is shown, which is how a second show request is refused.
     */
    private View mCustomView;
    /**
     * Callback of the shown custom view, called on hide so the WebView leaves full-screen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private NestedScrollView nestedScrollView;
    private int tmpHeight;
    private MyWebChromeClient mWebChromeClient;
    /**
     * Last nested-scrolling state set by a FlingEvent, kept so setUserVisibleHint can apply it
     * again after the page was hidden.
     */
    private boolean isNestedScrollingEnabled;
    private int count;
    private LayoutInflater layoutInflater;

    /**
     * Stores the URL under the "url" key that onCreate reads back; a null or empty URL makes load
     * show the empty state instead of a page.
     */
    public static PlayerStarsFragment newInstance(String url) {
        PlayerStarsFragment fragment = new PlayerStarsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public PlayerStarsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for getVideoLoadingProgressView, which inflates its progress view later from inside
        // the chrome client.
        layoutInflater = LayoutInflater.from(getActivity());
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_player_stars, container, false);
        customViewContainer = (FrameLayout) view.findViewById(R.id.customViewContainer);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        // initWebView also calls load, so the page request starts while the view is still being
        // created.
        initWebView(view);
        // Nested scrolling starts enabled on each new view; FlingEvents can later turn it off.
        isNestedScrollingEnabled = true;
        isEmpty = false;
        return view;
    }

    private void initWebView(View view) {
        // With a null root the XML layout attributes are not applied, so the WebView gets the
        // default params of webview_layout when added below.
        mWebContent = (WebView) (LayoutInflater.from(getActivity()).inflate(R.layout.view_webview, null));
        ViewGroup webViewLayout = (ViewGroup) view.findViewById(R.id.webview_layout);
        webViewLayout.addView(mWebContent);
        customViewContainer = (FrameLayout) view.findViewById(R.id.customViewContainer);

        mEmptyView = (WebEmptyView) view.findViewById(R.id.view_web_empty_layout);

        // The chrome client is set before loading, so progress updates and full-screen requests
        // from the first page reach this fragment.
        mWebChromeClient = new MyWebChromeClient();

        mWebContent.setWebChromeClient(mWebChromeClient);

        WebSettings setting = mWebContent.getSettings();
        // 设置支持JS
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(false);
        setting.setPluginState(WebSettings.PluginState.ON);

        // With the app cache off and LOAD_NO_CACHE set, each load fetches the page from the
        // network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持编码 解决乱码
        setting.setDefaultTextEncodingName("UTF-8");

        // The mixed content setting exists only from Lollipop; compatibility mode lets an https
        // page load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        String UA = setting.getUserAgentString();
        // Wraps the platform User-Agent with the app version name after "news/" before it and
        // after "NewsApp/" behind it, then ends with an empty NetType/ tag.
        setting.setUserAgentString("news/" + AppState.appVersionName + " " + UA + " NewsApp/" + AppState.appVersionName + " NetType/");
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        load(mUrl);
    }

    /**
     * Shows the empty view first. A null or empty URL switches it to its no-data state and returns
     * before any load; otherwise it is hidden and the page is loaded.
     */
    public void load(String url) {
        if (mEmptyView != null) {
            mEmptyView.show(true);
            if (TextUtils.isEmpty(url)) {
                mEmptyView.onEmptyData();
                return;
            } else {
                mEmptyView.show(false);
            }
        }
        if (mWebContent != null) {
            // Only http and https URLs get the app request headers plus an Origin of
            // ApiConfig.BASE_URL; any other scheme is loaded with no extra headers.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                Map<String, String> hashMap = AppUtils.getRequestHeaders(getActivity());
                hashMap.put("Origin", ApiConfig.BASE_URL);
                mWebContent.loadUrl(url, hashMap);
            } else mWebContent.loadUrl(url);

            mWebContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press and blocks the WebView's own
                    // long-press handling, but only on API 17 and below; newer versions return
                    // false and keep the default.
                    return android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
                }
            });
        }
    }

    public void onEventMainThread(TournamentDetailActivity.FlingEvent event) {
        // flingDone true turns nested scrolling off and false turns it on; the flag is stored even
        // before the scroll view exists.
        isNestedScrollingEnabled = !event.flingDone;
        if (nestedScrollView != null) {
            nestedScrollView.setNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Applies the stored flag only on becoming visible; nothing happens while hidden or before
        // the view is created.
        if (nestedScrollView != null && isVisibleToUser) {
            nestedScrollView.setNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebContent != null) {
            ViewGroup localViewGroup = (ViewGroup) mWebContent.getParent();
            if (localViewGroup != null) {
                localViewGroup.removeView(mWebContent);
            }
            // Detached from its parent first, then loaded with about:blank so the current page
            // stops before the WebView is destroyed.
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
    }

    private ViewTreeObserver.OnPreDrawListener onGlobalLayoutListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int height = mWebContent.getMeasuredHeight();
            if (isEmpty) {
                mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
            }

            if (height == 0) {
            } else {
                if (tmpHeight != height) {
                    tmpHeight = height;
                    count = 0;
                    if (tmpHeight > nestedScrollView.getHeight()) {
                        mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
                    }
                } else {
                    count++;
                    // Height stayed unchanged for several frames: stretch the web view to fill the scroll view
                    if (count > 10) {
                        if (mWebContent.getHeight() < nestedScrollView.getHeight()) {
                            ViewGroup.LayoutParams params = mWebContent.getLayoutParams();
                            if (params.height + 200 < nestedScrollView.getHeight()) {
                                params.height = nestedScrollView.getHeight();
                            } else {
                                params.height = params.height + 200;
                            }
                            mWebContent.setLayoutParams(params);
                            mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebContent.loadUrl("javascript:setHeight()");
                                }
                            });
                        }
                    }
                }
            }
            return true;
        }
    };

    public View getWebView() {
        return mWebContent;
    }

    /**
     * Runs on the fragment's fields: it shows and hides the full-screen custom view and passes
     * load progress to the empty view.
     */
    class MyWebChromeClient extends WebChromeClient {

        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestOrientation, CustomViewCallback callback) {

            // The requested orientation is ignored; both overloads go through the two-argument
            // version.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time: a second request is closed at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {

            if (mVideoProgressView == null) {
                // Created on first request and returned again on every later one.
                mVideoProgressView = layoutInflater.from(getActivity()).inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // A hide call with no custom view shown returns here, before mCustomView and
            // customViewCallback are used.
            if (mCustomView == null)// 不是全屏播放状态
                return;

            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();

            // Cleared last so the next full-screen request is accepted by onShowCustomView.
            mCustomView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is passed on only when it is higher than what the empty view shows, so 30
            // arriving after 80 is ignored.
            if (mEmptyView != null && mEmptyView.getProgress() < newProgress) {
                mEmptyView.onProgressChanged(newProgress);
            }
        }
    }

}
