/*
 * Hosts a live-video page in a WebView that onFinishInflate creates, configures and adds to the
 * layout's webview_layout container, with a progress overlay shown from page start until page
 * finish. Each finger lift calls the listener's onShow and restarts a five-second timer that then
 * calls its onAutoClose. The chrome client swaps the WebView for a full-screen custom view and
 * back, asking the listener for landscape or portrait. Page scripts reach checkNetwork through the
 * "Android" JavaScript bridge, and the view answers by running playVideo() in the page, sometimes
 * only after a confirm dialog. onFinishInflate must run before any loading, and destroy ends the
 * WebView's use.
 */
package com.quaderel.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.listener.JsListeners;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import app.config3.AppState;
import app.event.VideoStateEvent;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AnimLivingPlayView extends FrameLayout {
    public static final String TAG = "AnimLivingPlayView";
    /**
     * Milliseconds after the last finger lift before mUpdateRunnable fires; dispatchTouchEvent
     * restarts this countdown on every ACTION_UP.
     */
    private static final int UI_SHOW_DELAY = 5000;
    private WebView mWebView;
    private FrameLayout mProcess_layout;
    private final boolean isFullScreen = false;
    /**
     * Set by onPause and never cleared, so after the first pause every later onResume calls
     * playVideo() in the page.
     */
    private boolean mIsPause;
    private OnAnimLivingPlayListener listener;
    /**
     * One dialog slot shared by the SSL prompt and the network prompt; each new prompt cancels a
     * showing dialog before replacing it.
     */
    private NewConfirmDialog mDialog;
    private FrameLayout customViewContainer;
    /**
     * Non-null only between onShowCustomView accepting a view and onHideCustomView clearing it;
     * backPressed and inCustomView read it.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private final Handler mHandler = new Handler();
    /**
     * Only dispatchTouchEvent posts this, so with lifts at t=0 s and t=3 s, onAutoClose is called
     * once, at t=8 s.
     */
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler == null) {
                return;
            }
            if (listener != null) {
                listener.onAutoClose();
            }
        }
    };

    public AnimLivingPlayView(Context context) {
        super(context);
    }

    public AnimLivingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimLivingPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true while a full-screen video view is up and signals the stored callback so it can
     * be hidden, meaning the host should consume the back press; false leaves back handling to the
     * host.
     */
    public boolean backPressed() {
        if (mCustomView == null) {
            return false;
        } else {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            return true;
        }
    }

    public void destroy() {
        // Blanks the page first, then cancels the pending auto-close so it cannot fire after
        // teardown, then detaches and destroys the WebView.
        loadEmpty();
        mHandler.removeCallbacks(mUpdateRunnable);
        if (mWebView != null) {
            removeAllViews();
            JSHookAop.loadUrl(mWebView,"about:blank");
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger lifts reset the timer, so a drag counts once, when it ends.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onShow(true);
            }
            // Removing before posting keeps at most one pending runnable however many touches
            // arrive.
            mHandler.removeCallbacks(mUpdateRunnable);
            mHandler.postDelayed(mUpdateRunnable, UI_SHOW_DELAY);
        }
        // The timer never consumes events; children still get normal touch delivery.
        return super.dispatchTouchEvent(ev);
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * 关闭
     */
    public void loadEmpty() {
        // Loading about:blank stops the current page and its media without destroying the WebView,
        // so the same instance can play again.
        if (mWebView != null) {
            JSHookAop.loadUrl(mWebView,"about:blank");
            mWebView.loadUrl("about:blank");
        }
    }

    public void loadUrl(String url) {
        // Normalises the address with AppUtils.formatUrl, loads it and resumes the WebView in case
        // onPause paused it; mWebView is null until onFinishInflate, so calling this earlier
        // throws.
        url = AppUtils.formatUrl(url);
        JSHookAop.loadUrl(mWebView,url);
        mWebView.loadUrl(url);
        mWebView.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent so it can be added to webview_layout below; the overlay and
        // the full-screen container are found among this view's own children.
        mWebView = (WebView) LayoutInflater.from(getContext()).inflate(R.layout.view_webview, null);
        mProcess_layout = (FrameLayout) findViewById(R.id.process_layout);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        FrameLayout webviewParent = (FrameLayout) findViewById(R.id.webview_layout);
        webviewParent.addView(mWebView);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebviewCient());
        // Exposes JSCallback to page scripts as window.Android, which is how checkNetwork is
        // reached.
        mWebView.addJavascriptInterface(new JSCallback(), "Android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);//允许js交互
        // 支持HTML5本地存储
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持内置缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The agent is built in two steps: " Rong/2.0" is appended here, and the result is later
        // wrapped with news/ and NewsApp/ build-number tags.
        String UserAgent = mWebView.getSettings().getUserAgentString() + " Rong/2.0";
        mWebView.getSettings().setUserAgentString(UserAgent);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Creates the database directory when missing and points the WebView at it only if it then
        // exists; any failure is logged and the default path stays.
        try {
            String dri = AppUtils.getDatabaseDir(getContext());
            if (!TextUtils.isEmpty(dri)) {
                File dir = new File(dri);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (dir.exists()) {
                    settings.setDatabasePath(dir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // 附加客户端信息
        settings.setUserAgentString("news/" + AppState.buildNumber + " " + settings.getUserAgentString() + " NewsApp/" + AppState.buildNumber + " NetType/");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    public void onPause() {
        // Records the pause so the next onResume restarts playback in the page.
        mIsPause = true;
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // Playback is restarted only after an earlier onPause; a first resume just wakes the
            // WebView.
            if (mIsPause) {
                JSHookAop.loadUrl(mWebView,"javascript:playVideo()");
                mWebView.loadUrl("javascript:playVideo()");
            }
        }
    }


    public void play(String path) {
        loadUrl(path);
    }

    /**
     * Only blanks the page; destroy is still needed to tear the WebView down.
     */
    public void release() {
        loadEmpty();
    }

    public void setLiveAnimViewListener(AnimLivingPlayView.OnAnimLivingPlayListener liveScreenListener) {
        this.listener = liveScreenListener;
    }

    /**
     * Implemented by the host; this view calls onShow, onAutoClose and onRequestedOrientation, and
     * nothing here calls onCompletion or onError.
     */
    public interface OnAnimLivingPlayListener {
        void onCompletion();

        void onError(int code);

        void onShow(boolean show);

        void onAutoClose();

        void onRequestedOrientation(int requestedOrientation);
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Inflated on the first request and reused for every later one.
         */
        private View mVideoProgressView;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                // Posts 0 on entering full screen; onHideCustomView posts 1 on leaving.
                EventBus.getDefault().post(new VideoStateEvent(0));
                mCustomView = view;
                mWebView.setVisibility(View.GONE);
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
                customViewCallback = callback;
                if (listener != null) {
                    listener.onRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                Logger.error("a", "-==onShowCustomView");
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored; landscape is always asked for through the
            // two-argument overload.
            onShowCustomView(view, callback);
        }

        // 退出全屏视频时调用
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Once mCustomView is cleared, repeat calls do nothing, so the steps below run once
            // per shown view.
            if (mCustomView == null) {
                return;
            }
            Logger.error("a", "-==onHideCustomView");
            EventBus.getDefault().post(new VideoStateEvent(1));
            // Reverses onShowCustomView, tells the stored callback the view is gone, asks for
            // portrait, and finally runs exitFullscreen() so the page leaves its own full-screen
            // state.
            mWebView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customViewContainer.removeAllViews();
            mCustomView.setVisibility(View.GONE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            mCustomView = null;
            if (listener != null) {
                listener.onRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            JSHookAop.loadUrl(mWebView,"javascript:exitFullscreen()");
            mWebView.loadUrl("javascript:exitFullscreen()");
        }
    }

    public class MyWebviewCient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the overlay that onPageStarted showed; it covers the page for the whole load.
            mProcess_layout.setVisibility(GONE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            /**文章请求失败*/
            Logger.error(TAG, "文章请求失败：" + failingUrl + description);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // bringToFront keeps the overlay drawn above its sibling views while loading.
            mProcess_layout.setVisibility(VISIBLE);
            mProcess_layout.bringToFront();
            super.onPageStarted(view, url, favicon);
        }

        /**
         * h5页面访问https url 的interceptor
         *
         * @param view    webview
         * @param handler The SslErrorHandler responsible for cancelling the connection that resulted in an SSL error or proceeding per the user's response.
         * @param error   Object that contains the SSL certificate error details.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // When AppUtils reports SSL checking off, the request is cancelled without asking;
            // otherwise the user decides through a dialog.
            boolean sslCheckEnabled = AppUtils.isSslCheckEnabled(getContext());
            if (!sslCheckEnabled) {
                handler.cancel();
                return;
            }
            String message = getContext().getString(R.string.ssl_error);
            // The primary error picks a specific message; any other type keeps the general
            // ssl_error text, and the continue question is appended in every case.
            switch (error.getPrimaryError()) {
                //证书未被信任
                case SslError.SSL_UNTRUSTED:
                    message = getContext().getString(R.string.ssl_not_trusted);
                    break;
                //证书不匹配
                case SslError.SSL_IDMISMATCH:
                    message = getContext().getString(R.string.ssl_mismatch);
                    break;
                //证书过期
                case SslError.SSL_EXPIRED:
                    message = getContext().getString(R.string.ssl_expired);
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = getContext().getString(R.string.ssl_valid);
                    break;
            }
            message += getContext().getString(R.string.ssl_want_to_continue);
            //中断请求弹出的弹框 其他的请使用默认的
            if (getContext() == null) {
                return;
            }
            // Replaces any showing dialog, including a network prompt, so only one is on screen.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new NewConfirmDialog(getContext(), new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View v) {
                    mDialog.cancel();
                    // Proceeding is delayed 500 ms after the dialog closes, and skipped if the
                    // context is gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() == null) {
                                return;
                            }
                            // Proceeding lets the load continue despite the certificate error;
                            // onCancel cancels the request instead.
                            handler.proceed();
                        }
                    }, 500);
                }

                @Override
                public void onCancel(View v) {
                    mDialog.cancel();
                    handler.cancel();
                }
            });
            mDialog.show();
            mDialog.setConfirm(getContext().getString(R.string.live_video_continue));
            mDialog.setCancel(getContext().getString(R.string.cancel));
            mDialog.setContent(getContext().getString(R.string.ssl_content) + message);
        }
    }

    public class JSCallback extends JsListeners.JsBridgeListener {
        @JavascriptInterface
        public void checkNetwork() {
            // Network type 1 asks the user before playing, type 2 shows a toast and plays nothing,
            // and any other value plays at once.
            if (AppUtils.getNetworkType(getContext()) == 1) {
                final String content = getContext().getString(R.string.network_notify_live_video);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                mDialog = new NewConfirmDialog(getContext(), new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Confirm starts playback in the page; the exit button only closes the
                        // dialog, so the video stays stopped.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                               JSHookAop.loadUrl(mWebView,"javascript:playVideo()");
                                mWebView.loadUrl("javascript:playVideo()");
                            }
                        });
                        mDialog.cancel();
                    }

                    @Override
                    public void onCancel(View v) {
                        mDialog.cancel();
                    }
                });
                mDialog.show();
                mDialog.setConfirm(getContext().getString(R.string.live_video_continue));
                mDialog.setCancel(getContext().getString(R.string.live_video_exit));
                mDialog.setContent(content);
                    }
                });
            } else if (AppUtils.getNetworkType(getContext()) == 2) {
                AppUtils.showToast(getContext(), getResources().getString(R.string.not_network));
            } else {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                       JSHookAop.loadUrl(mWebView,"javascript:playVideo()");
                        mWebView.loadUrl("javascript:playVideo()");
                    }
                });
            }
        }
    }
}
