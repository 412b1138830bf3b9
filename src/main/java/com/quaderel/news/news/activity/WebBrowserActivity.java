/*
 * Shows a page named by a route intent in an in-app WebView, with a URL bar, a progress bar,
 * refresh and navigation controls. onCreate parses the route and closes at once when the URL is
 * empty. URLs whose extension is apk go to a downloader instead. Otherwise setupView builds the
 * WebView before loadUrl fetches the page. The nested chrome client drives the progress bar and
 * swaps the page for full-screen custom views, sharing mCustomView and customViewCallback with
 * onBackPressed so that back can close that view. The back button, the forward swipe and the title
 * buttons walk the WebView history before finishing, and onDestroy detaches and destroys the
 * WebView.
 */
package com.quaderel.news.news.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.StatusBarTextColorHelper;
import com.quaderel.news.view.AppWebView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Map;

import app.config3.ServerUrls;
import app.presenter2.SettingsPresenter;
import app.presenter3.RecommendPresenter;
import app.route.WebBrowserRoute;

public class WebBrowserActivity extends LeftRightActivity<Object, SettingsPresenter> implements View.OnClickListener {
    private static final String TAG = "WebBrowserActivity";

    private ProgressBar mProgressBar;
    private WebView mWebContent;
    private LinearLayout mLinearLayout;
    private TextView mTvUrl;
    private ImageView mRefresh;
    private FrameLayout mBackLayout;
    /**
     * Route parsed from the launching intent in onCreate; its url is loaded and shown, and a type
     * of "fake_news" switches the title bar styling.
     */
    private WebBrowserRoute webBroswerSchemer;
    private FrameLayout customViewContainer = null;
    private WebChromeClient chromeClient = null;
    /**
     * Non-null exactly while the chrome client is showing a full-screen custom view; onBackPressed
     * checks it to decide between closing that view and leaving the activity.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout mTitleLayout;
    private ImageView mTitleBack;
    private ImageView mTitleFinish;

    /**
     * Cuts the string at the first occurrence of value, e.g. "a?b?c" with "?" gives "a". A match
     * at index 0 gives an empty string, and the input is returned unchanged when value is absent.
     */
    private String filterString(String host, String value) {
        if (host.indexOf(value) != -1) {
            return host.substring(0, host.indexOf(value));
        }
        return host;
    }

    /**
     * Toggles the full-screen window flag and locks the orientation to landscape when enabling or
     * to portrait when disabling, so leaving full screen always ends in portrait. It also hides
     * the title bar and back button while full screen.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        }
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View titleLayout = findViewById(R.id.title_layout);
        titleLayout.setVisibility(enable ? View.GONE : View.VISIBLE);
        View backView = findViewById(R.id.back);
        backView.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * RecommendPresenter is returned through the SettingsPresenter type, so it must be assignable
     * to that type for this to compile.
     */
    @Override
    public SettingsPresenter createMvpPresenter() {
        return new RecommendPresenter(getRequestTag());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    /**
     * Binds only the title and toolbar views here; the WebView, URL text and progress bar are
     * bound later in setupView.
     */
    @Override
    public void initView() {
        mTitleBack = findViewById(R.id.title_back);
        mTitleFinish = findViewById(R.id.title_finish);
        mRefresh = findViewById(R.id.refresh);
        mBackLayout = findViewById(R.id.back);
        mLinearLayout = findViewById(R.id.linear);
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    /**
     * URLs that AppUtils.isHttpUrl accepts get the app's extra headers plus an Origin header set
     * to the API host. Other URLs load without headers. Both branches load the formatted URL
     * rather than the raw route value, and mWebContent must already exist, so setupView has to run
     * first.
     */
    public void loadUrl() {
        if (AppUtils.isHttpUrl(webBroswerSchemer.url)) {
            Map<String, String> header = AppUtils.getExtraHeaders(this);
            header.put("Origin", ServerUrls.apiHost);
            String url = AppUtils.formatUrl(webBroswerSchemer.url);
            JSHookAop.loadUrl(mWebContent, url, header);
            mWebContent.loadUrl(url, header);
        } else {
            String url = AppUtils.formatUrl(webBroswerSchemer.url);
            JSHookAop.loadUrl(mWebContent, url);
            mWebContent.loadUrl(url);
        }
    }

    /**
     * WebView history takes priority: while the page can go back, back only steps back, even with
     * a custom view showing. Only after that does it close the custom view or fall through to
     * normal activity back handling.
     */
    @Override
    public void onBackPressed() {
        if (mWebContent != null && mWebContent.canGoBack()) {
            mWebContent.goBack();
            return;
        }

        if (mCustomView == null) {
            super.onBackPressed();
        } else {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.refresh) {
            mWebContent.reload();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.title_back) {
            if (mWebContent != null && mWebContent.canGoBack()) {
                mWebContent.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.title_finish) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webBroswerSchemer = new WebBrowserRoute.Builder().build().parseIntent(getIntent());
        // A missing route or empty URL shows an error toast and finishes before any view setup, so
        // the later code can assume a non-empty url.
        if (webBroswerSchemer == null || TextUtils.isEmpty(webBroswerSchemer.url)) {
            AppUtils.showToast(this, getString(com.quaderel.news.businessbase.R.string.url_err));
            finish();
            return;
        }

        if (getUrlType(webBroswerSchemer.url).equals("apk")) {
            AppUtils.downloadApk(getApplicationContext(), webBroswerSchemer.url);
            finish();
            return;
        }

        // setupView must precede loadUrl and the third-party cookie call, because both use
        // mWebContent, which setupView creates.
        CookieManager.setAcceptFileSchemeCookies(true);
        StatusBarTextColorHelper.apply(this);
        setupView();
        loadUrl();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);

        // In "fake_news" mode the title back arrow replaces the back layout. Otherwise the back
        // layout is shown and the URL text gets the grey background.
        if (!TextUtils.isEmpty(webBroswerSchemer.type) && webBroswerSchemer.type.equals("fake_news")) {
            mTitleBack.setVisibility(View.VISIBLE);
            mBackLayout.setVisibility(View.GONE);
            mLinearLayout.setBackgroundColor(0xFFE3E4E6);
            mRefresh.setImageResource(R.drawable.fake_refresh);
        } else {
            mTitleBack.setVisibility(View.GONE);
            mBackLayout.setVisibility(View.VISIBLE);
            mTvUrl.setBackgroundColor(0xFFE3E4E6);
            mLinearLayout.setBackgroundColor(0xFFF7F7F7);
            mRefresh.setImageResource(R.drawable.webbroswer_refresh);
            mRefresh.setPadding(AppUtils.dp2px(this, 12.0f), 0, 0, 0);
        }

        // The close button starts hidden; the page-finished listener reveals it in "fake_news"
        // mode once there is history to go back to.
        mTitleFinish.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            JSHookAop.loadUrl(mWebContent, "about:blank");
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

    /**
     * Returns true only when a forward history step was taken; otherwise it returns false and
     * takes no action.
     */
    @Override
    public boolean onRightTrigger() {
        if (mWebContent.canGoForward()) {
            mWebContent.goForward();
            return true;
        }

        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setListener() {
        mRefresh.setOnClickListener(this);
        mTitleFinish.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
    }

    /**
     * Wraps the bridge WebView from AppWebView, attaches the custom chrome client and adds the
     * wrapper to webview_layout. It also binds the remaining views and pads the title bar by the
     * status bar height. The URL text shows the raw route URL, not the formatted one that loadUrl
     * uses.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void setupView() {
        AppWebView appWebView = new AppWebView(this, true);
        appWebView.setWebViewClientListener(new AppWebView.AppWebViewListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page makes the WebView visible if it is not already.
                if (mWebContent.getVisibility() != View.VISIBLE) {
                    mWebContent.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(webBroswerSchemer.type) && webBroswerSchemer.type.equals("fake_news")) {
                    if (mWebContent.canGoBack()) {
                        mTitleFinish.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mWebContent = appWebView.getBridgeWebView();
        chromeClient = new CustomWebChromeClient();
        mWebContent.setWebChromeClient(chromeClient);
        mWebContent.setHorizontalScrollBarEnabled(true);
        ViewGroup webview_layout = findViewById(R.id.webview_layout);
        webview_layout.addView(appWebView);
        customViewContainer = findViewById(R.id.customViewContainer);
        mTvUrl = findViewById(R.id.tv_url);
        mProgressBar = findViewById(R.id.progressBar);
        mTitleLayout = findViewById(R.id.title_layout);
        mTitleLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTvUrl.setText(webBroswerSchemer.url);
    }

    @Override
    public boolean supportSlideBack() {
        return false;
    }

    private String getUrlType(String url) {
        url = filterString(url, "#");
        url = filterString(url, "?");
        url = filterString(url, "!");
        return url.substring(url.lastIndexOf(".") + 1).toLowerCase();
    }

    /**
     * Inner class that reads and writes the activity's mCustomView, customViewCallback and
     * customViewContainer, so the show and hide calls must pair up.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        public View videoProgressView;

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated lazily on first request and then reused for every later call.
            if (videoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebBrowserActivity.this);
                videoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return videoProgressView;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hand a fresh, detached WebView to the requested new window
            WebView mWebView = new WebView(view.getContext());
            // Returning true after sending the message tells the WebView that the new window was
            // supplied; that WebView is not added to any layout.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no custom view is showing, which also makes repeated hide calls
            // harmless.
            if (mCustomView == null) {
                return;
            }
            fullScreen(false);
            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            customViewContainer.removeView(mCustomView);
            // Notifies the WebView that the view is gone, then clears mCustomView so the next back
            // press reaches normal handling.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Example: 40 shows the bar at 40; 100 hides it until the next load reports a lower
            // value.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored; fullScreen always locks landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.debug(TAG, "onShowCustomView");
            // Only one custom view at a time: a second request is refused by signalling its own
            // callback hidden immediately.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(mCustomView);
            // Kept so onHideCustomView can notify the WebView once this view is dismissed.
            customViewCallback = callback;
        }
    }
}
