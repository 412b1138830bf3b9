/*
 * Plays a video inside a WebView. getIntent(context, vid) puts the video id under the "vid" extra,
 * and onCreate finishes when that extra is missing. Otherwise setupView inflates and configures
 * the WebView, and setModel loads an inline HTML page whose player script receives the escaped id.
 * VideoWebViewClient hides the progress image when a page finishes, sends http links whose path
 * ends in .apk to a download helper instead of loading them, and asks through a confirm dialog
 * before proceeding past SSL errors. Left and right swipe triggers move back and forward through
 * the WebView history, and onDestroy detaches and destroys the WebView.
 */
package com.quaderel.news.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quaderel.news.R;
import com.quaderel.news.common.contract.VideoContract;
import com.quaderel.news.common.presenter.VideoPresenterImpl;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.NewConfirmDialog;

/**
 * 视频详情展示- WebView
 *
 */
public class VideoWebViewActivity extends LeftRightActivity<VideoContract.VideoContractView, VideoContract.VideoContractPresenter>
        implements VideoContract.VideoContractView {
    // 日志标识
    private final static String TAG = "WebActivity";
    /**
     * Inflated at runtime and added to webview_layout, which is why onDestroy removes it from that
     * parent before destroying it.
     */
    private WebView mWebContent;
    /**
     * 加载结束时隐藏的进度图
     */
    private ImageView mProgress;
    /**
     * SSL 错误确认对话框
     */
    private NewConfirmDialog mDialog;

    /**
     * Set only by getIntentValue; it can be null when the extra exists with a null value, and
     * escapeJsString then inserts the text "null".
     */
    private String vid;

    @Override
    public VideoContract.VideoContractPresenter createMvpPresenter() {
        return new VideoPresenterImpl(getRequestTag());
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_webview;
    }

    /**
     * The "vid" key must match the one read in getIntentValue.
     */
    public static Intent getIntent(Context context, String vid) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        intent.putExtra("vid", vid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView must run before setModel, because setModel uses the WebView that setupView
        // creates.
        if (getIntentValue()) {
            setupView();
            setModel();
        } else {
            finish();
        }
    }

    /**
     * 初始化界面
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void setupView() {
        // Inflated with the application context rather than the activity.
        mWebContent = (WebView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_webview, null);
        ((ViewGroup) findViewById(R.id.webview_layout)).addView(mWebContent);
        mProgress = (ImageView) findViewById(R.id.progress);
        mWebContent.setWebViewClient(new VideoWebViewClient());
        mWebContent.setHorizontalScrollBarEnabled(true);
        mWebContent.setVerticalScrollBarEnabled(true);
        // A fixed token is appended to the default user agent and applied further down with
        // setUserAgentString.
        String userAgent = mWebContent.getSettings().getUserAgentString();
        userAgent = userAgent + " Rong/2.0";
        mWebContent.getSettings().setJavaScriptEnabled(true);
        mWebContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebContent.getSettings().setDomStorageEnabled(true);
        mWebContent.getSettings().setAppCachePath(AppUtils.getWebCachePath(this));
        mWebContent.getSettings().setAppCacheEnabled(true);
        mWebContent.getSettings().setAllowFileAccess(true);
        mWebContent.getSettings().setAllowContentAccess(true);
        mWebContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebContent.getSettings().setUserAgentString(userAgent);
        mWebContent.getSettings().setSupportZoom(true);
        mWebContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebContent.getSettings().setUseWideViewPort(true);
        mWebContent.getSettings().setLoadWithOverviewMode(true);
        // The mixed-content setter exists only from Lollipop, so older versions keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


    }

    /**
     * The page has a null base URL; the id is placed inside a single-quoted script string after
     * escapeJsString, so a quote or other symbol in the id cannot end that string early.
     */
    public void setModel() {
        mWebContent.loadDataWithBaseURL(null, "<div style=\"background:#000\" id=\"youkuplayer\" style=\"width:100%;height:100%;\"></div> <script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"> player = new YKU.Player('youkuplayer',{ styleid: '1', client_id: 'YOUR YOUKUOPENAPI CLIENT_ID', vid: '"+escapeJsString(vid)+"', show_related: false, autoplay: true, events:{ onPlayStart: function(){}, onPlayEnd: function(){} } }); </script>", "text/html", "UTF-8", null);


    }

    /**
     * 将字符串编码为可放入 JavaScript 单引号字符串中的形式
     */
    private static String escapeJsString(String value) {
        String src = String.valueOf(value);
        StringBuilder sb = new StringBuilder(src.length());
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 接受intent传递过来的数值
     *
     * @return boolean 是否可用intent
     */
    public boolean getIntentValue() {
        // Returns true whenever the key is present, even if its value is null or empty.
        boolean ret = false;
        if (getIntent().hasExtra("vid")) {
            vid = getIntent().getStringExtra("vid");
            ret = true;
        }
        return ret;
    }

    /**
     * 后退按钮
     */
    public void run(View v) {
        // Takes a View so it can act as a click handler; it simply closes the activity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order matters: detach from the container first, then clear child views, then destroy.
        if (mWebContent != null) {
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private String filterString(String src, String key) {
        if (src.indexOf(key) != -1) {
            src = src.substring(0, src.indexOf(key));
        }
        return src;
    }

    public class VideoWebViewClient extends WebViewClient {

        public VideoWebViewClient() {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including later navigations; nothing here shows the
            // progress image again.
            mProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (url.startsWith("http://")) {
                String path = filterString(url, "#");
                path = filterString(path, "?");
                path = filterString(path, "!");
                // 从url中提起扩展名
                String ext = path.substring(path.lastIndexOf(".") + 1);
                // 扩展名转换小写
                ext = ext.toLowerCase();
                if (ext.equals("apk")) {
                    ret = true;
                    AppUtils.downloadApk(VideoWebViewActivity.this, url);
                }
            }
            // Returning true in every case means this client handles all navigation itself,
            // loading any non-apk URL into the same view.
            if (!ret) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // When isSslCheckEnabled returns false, the request is cancelled at once without a
            // dialog.
            if (!AppUtils.isSslCheckEnabled(VideoWebViewActivity.this)) {
                handler.cancel();
            } else {
                String message = getResources().getString(R.string.ssl_error);
                // The four known primary errors get a specific message; date-invalid, invalid and
                // any other code keep the generic ssl_error text, and the continue question is
                // appended in every case.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.ssl_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.ssl_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.ssl_mismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.ssl_not_trusted);
                        break;
                    case SslError.SSL_DATE_INVALID:
                    case SslError.SSL_INVALID:
                    default:
                        break;
                }
                message += getString(R.string.ssl_want_to_continue);

                // A dialog still showing from an earlier error is cancelled before it is replaced.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                mDialog = new NewConfirmDialog(VideoWebViewActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View mConfirmView) {
                        mDialog.cancel();

                        // Proceeding waits 500 ms after the dialog closes and is skipped if the
                        // activity is finishing by then.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (VideoWebViewActivity.this != null && !VideoWebViewActivity.this.isFinishing()) {
                                    handler.proceed();
                                }

                            }
                        }, 500);
                    }

                    @Override
                    public void onCancel(View mConfirmView) {
                        mDialog.cancel();
                        handler.cancel();
                    }
                });
                // The texts are set after show(); the content is ssl_content followed by the
                // message built above.
                mDialog.show();
                mDialog.setConfirm(getString(R.string.live_video_continue));
                mDialog.setCancel(getString(R.string.cancel));
                mDialog.setContent(getString(R.string.ssl_content) + message);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onRightTrigger() {
        // Moves forward in the WebView history when it can; returns false when there is no forward
        // entry.
        if (mWebContent.canGoForward()) {
            mWebContent.goForward();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    @Override
    public boolean onLeftTrigger() {
        // Goes back in the WebView history when it can; returns false at the first page.
        if (mWebContent.canGoBack()) {
            mWebContent.goBack();
            return true;

        } else {
            return false;
        }
    }

}
