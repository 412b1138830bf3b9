/*
 * Shows one web page in a WebView, taking the address from the "url" extra and choosing the
 * title-bar style from the "type" extra. onCreate calls getIntentValue first; that method either
 * sends apk links to a download and finishes, or lets setupView build and configure the WebView
 * and loadUrl fetch the page, adding extra headers and an Origin when a URL needs them. PageClient
 * steers in-page navigation: links UrlRouter recognises open other activities, apk links go to
 * AppUtils.openApkUrl, and the rest load in place. It also asks the user before going on past a
 * certificate error. ChromeClient drives the progress bar, folds popup windows back into the main
 * view, and swaps in a landscape full-screen custom view for video, sharing mCustomView with
 * onBackPressed.
 */
package com.quaderel.news.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import app.config3.AppState;
import com.quaderel.news.config.ApiUrls;
import com.quaderel.news.common.contract.WebBrowserContract;
import com.quaderel.news.common.presenter.WebBrowserPresenterImpl;
import com.quaderel.news.listener.js.BaseJsInterface;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.StatusBarTextColorHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.NewConfirmDialog;

import java.io.File;
import java.util.Map;

public class WebBrowserActivity extends LeftRightActivity<WebBrowserContract.WebBrowserView, WebBrowserContract.WebBrowserPresenter> implements View.OnClickListener, WebBrowserContract.WebBrowserView {
    private static final String TAG = "WebBrowserActivity";
    /**
     * Created only in setupView, so it stays null when getIntentValue rejects the intent;
     * onResume, onBackPressed and onDestroy check for that.
     */
    private WebView mWebContent;
    private String url;
    /**
     * Non-null only while a full-screen custom view is shown; it blocks a second show and changes
     * what back does.
     */
    private View mCustomView;
    private FrameLayout customViewContainer = null;
    /**
     * Callback received with the shown custom view and told when that view is hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebChromeClient chromeClient = null;
    private ImageView mRefresh;
    private ImageView mTitleFinish, mTitleBack;
    private FrameLayout mBackLayout;
    /**
     * Value of the "type" extra; "fake_news" selects the alternate title bar and the finish
     * button.
     */
    private String mType;
    /**
     * The most recent certificate-error dialog; each new error replaces it.
     */
    private NewConfirmDialog mDialog;
    private LinearLayout mLinearLayout;
    /**
     * Looked up in setupView, so it is still null in onCreate when setup was skipped.
     */
    private TextView mTvUrl;
    private RelativeLayout mTitleLayout;
    private ProgressBar mProgressBar;

    @Override
    public WebBrowserContract.WebBrowserPresenter createMvpPresenter() {
        return new WebBrowserPresenterImpl(getRequestTag());
    }

    @Override
    protected void initView() {
        mTitleBack = findViewById(R.id.title_back);
        mTitleFinish = findViewById(R.id.title_finish);
        mRefresh = findViewById(R.id.refresh);
        mBackLayout = findViewById(R.id.back);
        mLinearLayout = findViewById(R.id.linear);

    }

    @Override
    protected void setListener() {
        mRefresh.setOnClickListener(this);
        mTitleFinish.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    /**
     * Puts only url and title into the intent, so pages opened this way get the default title-bar
     * style.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // File-scheme cookies are switched on here, before CookieManager.getInstance() is first
        // called below, because the platform requires that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            CookieManager.setAcceptFileSchemeCookies(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This static switch must run before any WebView exists, which is why it comes before
            // setupView inflates one.
            WebView.enableSlowWholeDocumentDraw();
        }
        StatusBarTextColorHelper.apply(this);
        //判断Intent里面是否存在url等信息
        if (getIntentValue()) {
            //加载webView的基本设置
            setupView();
            //加载网址
            loadUrl();
            // Third-party cookies are set per view, so this only works after setupView has created
            // mWebContent.
            CookieManager.getInstance().setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);
            }
        }
        // Runs even when the intent was rejected and finish() was called, so the title views from
        // initView are styled either way.
        if (!TextUtils.isEmpty(mType) && mType.equals("fake_news")) {
            mTitleBack.setVisibility(View.VISIBLE);
            mBackLayout.setVisibility(View.GONE);
            mLinearLayout.setBackgroundColor(0xFFE3E4E6);
            mRefresh.setImageResource(R.drawable.fake_refresh);
        } else {
            mTitleBack.setVisibility(View.GONE);
            mBackLayout.setVisibility(View.VISIBLE);
            if (mTvUrl != null) {
                mTvUrl.setBackgroundColor(0xFFE3E4E6);
            }
            mLinearLayout.setBackgroundColor(0xFFF7F7F7);
            mRefresh.setImageResource(R.drawable.webbroswer_refresh);
            // Only the default style gets the 12dp left padding on the refresh icon.
            mRefresh.setPadding(AppUtils.dp2px(this, 12.0F), 0, 0, 0);
        }
        // The finish button starts hidden; for fake_news pages, onPageFinished shows it once there
        // is history.
        mTitleFinish.setVisibility(View.GONE);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void setupView() {
        // Inflated without a parent and attached to webview_layout further down.
        mWebContent = (WebView) LayoutInflater.from(this).inflate(R.layout.view_webview, null);
        mWebContent.setWebViewClient(new PageClient());
        chromeClient = new ChromeClient();
        mWebContent.setWebChromeClient(chromeClient);
        mWebContent.setHorizontalScrollBarEnabled(true);
        mWebContent.setVerticalScrollBarEnabled(true);
        mWebContent.getSettings().setJavaScriptEnabled(true);
        mWebContent.getSettings().setDomStorageEnabled(true);
        mWebContent.getSettings().setAppCachePath(AppUtils.getAppCachePath(this));
        mWebContent.getSettings().setAppCacheEnabled(true);
        mWebContent.getSettings().setAllowFileAccess(true);
        mWebContent.getSettings().setAllowContentAccess(true);
        // Reads the default agent before overriding it, giving for example "news/3.1 <default
        // agent> NewsApp/3.1 Rong/2.0 NetType/" when appVersionName is "3.1".
        String userAgent = "news/" + AppState.appVersionName + " " + mWebContent.getSettings().getUserAgentString() + " NewsApp/" + AppState.appVersionName + " Rong/2.0 NetType/";
        mWebContent.getSettings().setJavaScriptEnabled(true);
        mWebContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        mWebContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebContent.getSettings().setUserAgentString(userAgent);
        //启动缩放功能
        mWebContent.getSettings().setSupportZoom(true);
        mWebContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        //将图片调整到适合 webView 的大小
        mWebContent.getSettings().setUseWideViewPort(true);
        // 缩放至屏幕的大小
        mWebContent.getSettings().setLoadWithOverviewMode(true);
        mWebContent.getSettings().setDatabaseEnabled(true);
        mWebContent.getSettings().setAllowFileAccess(true);
        // Together with the next setting, this sends window.open calls to
        // ChromeClient.onCreateWindow.
        mWebContent.getSettings().setSupportMultipleWindows(true);
        mWebContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources.
            mWebContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Failing to prepare the cache directory is only logged; the cache path set above stays in
        // place.
        try {
            String cacheDirPath = AppUtils.getAppCachePath(this);
            if (!TextUtils.isEmpty(cacheDirPath)) {
                File cacheDir = new File(cacheDirPath);
                if (cacheDir != null) {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // Checked again because mkdirs can fail; only a directory that exists becomes
                    // the app-cache and database path.
                    if (cacheDir.exists()) {
                        mWebContent.getSettings().setAppCachePath(cacheDir.getAbsolutePath());
                        // 设置 Database 缓存目录
                        mWebContent.getSettings().setDatabasePath(cacheDir.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage());
        }
        ViewGroup viewGroup = findViewById(R.id.webview_layout);
        viewGroup.addView(mWebContent);
        // Page scripts reach JsBridge as window.Android.
        mWebContent.addJavascriptInterface(new JsBridge(), "Android");

        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        mTvUrl = findViewById(R.id.tv_url);
        mProgressBar = findViewById(R.id.progressBar);
        mTitleLayout = findViewById(R.id.title_layout);
        // Top padding equal to the status-bar height keeps the title bar below the status bar.
        mTitleLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTvUrl.setText(url);
    }


    /**
     * Uses the same header rule as PageClient.shouldOverrideUrlLoading: URLs that need extra
     * headers get them plus an Origin of ApiUrls.origin.
     */
    public void loadUrl() {
        if (AppUtils.needsExtraHeaders(url)) {
            Map<String, String> headers = AppUtils.getExtraHeaders(this);
            headers.put("Origin", ApiUrls.origin);
            mWebContent.loadUrl(url, headers);
        } else {
            mWebContent.loadUrl(url);
        }
    }

    /**
     * 判断Intent里面是否存在url等信息
     */
    public boolean getIntentValue() {
        boolean ret = false;
        if (getIntent().getStringExtra("url") != null
                && !getIntent().getStringExtra("url").isEmpty()) {
            url = getIntent().getStringExtra("url");
            mType = getIntent().getStringExtra("type");
            String urlType = getUrlType(url);
            if (urlType.equals("apk")) {
                AppUtils.downloadApk(getApplicationContext(), url);
                finish();
            } else {
                ret = true;
            }
        } else {
            AppUtils.showToast(this, getString(R.string.url_err));
            finish();
        }
        return ret;
    }

    /**
     * Adds nothing to BaseJsInterface; it only exposes those methods to the page under the name
     * "Android".
     */
    class JsBridge extends BaseJsInterface {
        public JsBridge() {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, url);

        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: page history comes first, then an open custom view, then closing the
        // activity. So when a video is full screen and the page has history, back steps the page
        // back instead.
        if (mWebContent != null && mWebContent.canGoBack()) {
            mWebContent.goBack();
        } else {
            if (mCustomView == null) {
                super.onBackPressed();
            } else {
                chromeClient.onHideCustomView();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebContent.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent and blanked before being destroyed, so it is no
        // longer in the view tree when destroy runs.
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public class PageClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The WebView is made visible once any page finishes loading.
            if (mWebContent.getVisibility() != View.VISIBLE) {
                mWebContent.setVisibility(View.VISIBLE); // 页面加载完成时显示 WebView
            }
            // For fake_news pages the finish button appears once history exists, so the user can
            // close the page without stepping back through it.
            if (!TextUtils.isEmpty(mType) && mType.equals("fake_news")) {
                if (mWebContent.canGoBack()) {
                    mTitleFinish.setVisibility(View.VISIBLE);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log(TAG, "shouldOverrideUrlLoading:" + url);
            Intent routeIntent = UrlRouter.getRouteIntent(WebBrowserActivity.this, url, null, true);
            if (routeIntent != null) {
                String routeType = UrlRouter.getRouteType(url);
                if (routeType != null && (routeType.equals("news") || routeType.equals("video"))) {
                    // News and video routes opened from here are told, through this extra, not to
                    // end on exit.
                    routeIntent.putExtra("news_kill_wehn_exit", false);
                }
                startActivity(routeIntent);
                return true;
            } else if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith
                    ("https://") || !getUrlType(url).equals("apk")) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int hitType = hitTestResult.getType();
                Logger.log(TAG, "shouldOverrideUrlLoading:" + url + "   " + hitType);
                // Type 0 is WebView.HitTestResult.UNKNOWN_TYPE, which covers navigation not tied
                // to a tapped element; the WebView loads those itself.
                if (hitType == 0) {
                    return false;
                }

                // Only URLs that need extra headers are reloaded here, and the method then returns
                // true; all others go to the default handling.
                if (AppUtils.needsExtraHeaders(url)) {
                    Map<String, String> headers = AppUtils.getExtraHeaders(getApplicationContext());
                    headers.put("Origin", ApiUrls.origin);
                    mWebContent.loadUrl(url, headers);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                AppUtils.openApkUrl(WebBrowserActivity.this, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.log(TAG, "文章请求失败：" + description);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // When the dialog is turned off, the default WebViewClient handling cancels the load.
            if (!AppUtils.shouldShowSslDialog(WebBrowserActivity.this)) {
                super.onReceivedSslError(view, handler, error);
                return;
            }
            String sslMsg = getString(R.string.ssl_error);
            // Four primary errors get a specific message; any other error keeps the generic
            // ssl_error text.
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    sslMsg = getString(R.string.ssl_valid);
                    break;
                case SslError.SSL_EXPIRED:
                    sslMsg = getString(R.string.ssl_expired);
                    break;
                case SslError.SSL_IDMISMATCH:
                    sslMsg = getString(R.string.ssl_mismatch);
                    break;
                case SslError.SSL_UNTRUSTED:
                    sslMsg = getString(R.string.ssl_not_trusted);
                    break;
                default:
                    break;
            }
            sslMsg = sslMsg + getString(R.string.ssl_want_to_continue);
            // A dialog still showing from an earlier error is cancelled before mDialog is
            // replaced.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new NewConfirmDialog(WebBrowserActivity.this, new NewConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm(View v) {
                    mDialog.cancel();
                    // The handler proceeds 500 ms after confirmation, and only if the activity is
                    // not finishing by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (WebBrowserActivity.this == null || !WebBrowserActivity.this.isFinishing()) {
                                handler.proceed();
                            }

                        }
                    }, 500L);

                }

                @Override
                public void onCancel(View v) {
                    mDialog.cancel();
                    // Cancelling aborts the load that raised the certificate error.
                    handler.cancel();
                }
            });
            mDialog.show();
            mDialog.setConfirm(WebBrowserActivity.this.getString(R.string.live_video_continue));
            mDialog.setCancel(WebBrowserActivity.this.getString(R.string.cancel));
            mDialog.setContent(getString(R.string.ssl_content) + sslMsg);
        }
    }

    class ChromeClient extends WebChromeClient {
        private View loadingView;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A temporary WebView is handed back through the WebViewTransport. Its first
            // navigation is loaded into mWebContent instead, and the temporary view is destroyed
            // in a later message-loop pass, not inside its own callback.
            WebView newView = new WebView(view.getContext());
            newView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView newWindow, String newUrl) {
                    mWebContent.loadUrl(newUrl);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            newWindow.destroy();
                        }
                    });
                    return true;
                }
            });
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            wvt.setWebView(newView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored, because fullScreen always forces landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            Logger.logMessage(TAG, "onShowCustomView");
            // A custom view is already showing: dismiss the new one right away
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Switches to full screen before hiding the page and adding the view to the container;
            // the callback is stored for onHideCustomView.
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and then reused for every later video.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(WebBrowserActivity.this).inflate(R.layout.video_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any other value shows it at that progress, so a new load
            // brings it back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when nothing is shown, so a second call, from back press or from the
            // page, does nothing.
            if (mCustomView == null) {
                return;
            }
            fullScreen(false);
            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            // The callback is told only after the view has left the container, and the field is
            // cleared last so the early return above works next time.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Cuts the string at the first match. For example, filterString("a.html#top", "#") gives
     * "a.html"; with no match the string is returned unchanged.
     */
    private String filterString(String url, String findString) {
        int index = url.indexOf(findString);
        if (index == -1) {

        } else {
            url = url.substring(0, index);
        }
        return url;
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    @Override
    public boolean onRightTrigger() {
        // A right-side gesture goes forward in page history; false is returned when there is no
        // forward entry.
        if (mWebContent.canGoForward()) {
            mWebContent.goForward();
            return true;
        }
        return false;
    }

    @Override
    public boolean supportSlideBack() {
        // Returns false here while isFlingEnable returns true, so gestures go through
        // onRightTrigger.
        return false;
    }

    /**
     * Setting full screen adds FLAG_FULLSCREEN; clearing it masks out only that bit, so the
     * window's other flags are kept.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
        // Leaving full screen always sets portrait, not whatever orientation was in use before.
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.title_layout).setVisibility(enable ? View.GONE : View.VISIBLE);
        findViewById(R.id.back).setVisibility(enable ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // The back frame closes the activity at once, while title_back steps back through page
        // history and closes only when there is none.
        int viewId = v.getId();
        if (viewId == R.id.refresh) {
            mWebContent.reload();
        } else if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.title_back) {
            if (mWebContent != null && mWebContent.canGoBack()) {
                mWebContent.goBack();
            } else {
                finish();
            }
        } else if (viewId == R.id.title_finish) {
            finish();
        }
    }

    private String getUrlType(String url) {
        url = filterString(url, "#");
        url = filterString(url, "?");
        url = filterString(url, "!");
        return url.substring(url.lastIndexOf(".") + 1).toLowerCase();
    }
}
