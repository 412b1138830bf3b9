/*
 * Plays an online video page in a WebView whose url comes from an OnlineVideoScheme parsed out of
 * the launching intent. If parsing fails, the screen closes at once. PlayerWebChromeClient swaps
 * the WebView for a fullscreen custom view inside customViewContainer and back again.
 * PlayerWebViewClient hides the loading spinner when the page finishes and asks the user before
 * going on past an SSL certificate error. The lifecycle methods keep the screen on only while
 * resumed, blank the page on finish and detach and destroy the WebView on destroy.
 */
package com.quaderel.news.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.listener.JsListeners;
import com.quaderel.news.mvp.base.activity.BasePlayerActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.CircularProgressDrawable;
import com.quaderel.news.view.NewConfirmDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.presenter2.PersonalPresenter;

import app.event.IntFlagHolder;

import app.presenter3.VideoPresenter;

import app.route.OnlineVideoScheme;

import app.config.Settings2;

public class PlayerOnLineVideoActivity extends BasePlayerActivity<Object, PersonalPresenter> {
    private static final String TAG = "PlayerOnLineVideoActivity";
    private ImageButton btnBack;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ImageView progressView;
    private View mCustomView;
    private FrameLayout customViewContainer;
    private WebView mWebContent;
    private PlayerWebChromeClient mWebChromeClient;
    private PlayerWebViewClient mWebViewClient;
    private NewConfirmDialog mDialog;
    private CircularProgressDrawable progressDrawable;
    private OnlineVideoScheme mSchemer;
    private View progressLayout;
    private final DisplayMetrics outMetrics = new DisplayMetrics();

    /** The intent that opens this screen on a video url of the given type. */
    public static Intent getIntent(Context context, String url, String type) {
        // Builds the intent through OnlineVideoScheme, and onCreate reads it back with
        // parseIntent, so both sides share one format.
        return new OnlineVideoScheme.OnlineVideoSchemeBuilder().setUrl(url).setType(type).build().toIntent(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_on_line_video;
    }

    /**
     * Needs the layout set by super.onCreate and a non-null mSchemer, so onCreate calls it only
     * after both.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        mWebContent = (WebView) findViewById(R.id.news_detail_content);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        //init webviewclient and web chromeclient
        mWebViewClient = new PlayerWebViewClient();
        mWebContent.setWebViewClient(mWebViewClient);
        mWebChromeClient = new PlayerWebChromeClient();
        // Exposes a JsBridge to page JavaScript under the global name "Android".
        mWebContent.addJavascriptInterface(new JsBridge(), "Android");
        mWebContent.setWebChromeClient(mWebChromeClient);
        // 设置编码
        WebSettings setting = mWebContent.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        String url = AppUtils.formatUrl(mSchemer.url);
        // Each page load here is paired with a JSHookAop.loadUrl call on the same url before the
        // WebView's own loadUrl.
        JSHookAop.loadUrl(mWebContent, url);
        mWebContent.loadUrl(url);
    }

    /**
     * Runs for the back button, the title bar button and a failed intent parse. The page is
     * blanked after super.finish() so playback stops while the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        // Posted on every finish, including the early one in onCreate when the intent cannot be
        // parsed.
        EventBus.getDefault().post(new IntFlagHolder(1, true));
        Logger.debug(TAG, "onDestroy");
        // mWebContent is still null when onCreate finished before initWebView.
        if (mWebContent != null) {
            JSHookAop.loadUrl(mWebContent, "about:blank");
            mWebContent.loadUrl("about:blank");
        }
    }

    /**
     * Tracks the single fullscreen view in the outer fields mCustomView and customViewCallback.
     * Its state is non-null only between onShowCustomView and onHideCustomView.
     */
    public class PlayerWebChromeClient extends WebChromeClient {
        public View videoProgressView;

        @Override
        public View getVideoLoadingProgressView() {
            // The progress view is inflated on first request and reused afterwards.
            if (videoProgressView == null) {
                var inflater = LayoutInflater.from(PlayerOnLineVideoActivity.this);
                videoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return videoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing when no fullscreen view is shown, so the extra calls from onStop and
            // hideCustomView are harmless.
            if (mCustomView == null) {
                return;
            }
            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            customViewContainer.removeView(mCustomView);
            // Tells the WebView the fullscreen view is gone. mCustomView is then cleared so the
            // next onShowCustomView is accepted.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressDrawable != null) {
                // Maps WebView progress from 0 to 100 onto 0.0 to 1.0, for example 45 gives 0.45.
                // After the first page finishes, progressDrawable is null and updates are ignored.
                progressDrawable.setProgress(1.0f * newProgress / 100);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The requested orientation is ignored, and the call is handled like the two-argument
         * form.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                                     CustomViewCallback intcallback) {
            onShowCustomView(view, intcallback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback intcallback) {
            // Only one fullscreen view at a time. A second request is refused by reporting it
            // hidden at once.
            if (mCustomView != null) {
                intcallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = intcallback;
        }
    }

    public class PlayerWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs only while the spinner is visible. It hides the spinner and drops the drawable,
            // so progress is shown for the first page load only.
            if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                progressDrawable = null;
                progressView.setImageDrawable(null);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
            // The user cannot be asked, so the insecure connection is refused.
            if (!AppUtils.canShowDialog(PlayerOnLineVideoActivity.this)) {
                // the user cannot be asked, so the insecure connection is refused
                sslHandler.cancel();
                return;
            }
            String message = getString(R.string.ssl_error);
            // Primary error codes 0 to 3 each pick their own message, and any other code keeps the
            // generic ssl_error text. The question text is appended in every case.
            switch (error.getPrimaryError()) {
                case 0:
                    message = getString(R.string.ssl_valid);
                    break;
                case 1:
                    message = getString(R.string.ssl_expired);
                    break;
                case 2:
                    message = getString(R.string.ssl_mismatch);
                    break;
                case 3:
                    message = getString(R.string.ssl_not_trusted);
                    break;
            }
            message += getString(R.string.ssl_want_to_continue);
            // Any dialog still open from an earlier error is closed before a new one is made, so
            // at most one shows. The earlier handler is left unanswered.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new NewConfirmDialog(PlayerOnLineVideoActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View v) {
                    mDialog.cancel();
                    // The connection goes ahead only after a 500 ms delay, and not at all if the
                    // screen is finishing by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PlayerOnLineVideoActivity.this == null || PlayerOnLineVideoActivity.this.isFinishing()) {
                                return;
                            }
                            sslHandler.proceed(); // the user chose to continue despite the certificate error

                        }
                    }, 500);
                }

                @Override
                public void onCancel(View v) {
                    // Declining cancels the load that hit the certificate error.
                    mDialog.cancel();
                    sslHandler.cancel();
                }
            });
            mDialog.show();
            mDialog.setConfirm(getString(R.string.live_video_continue));
            mDialog.setCancel(getString(R.string.cancel));
            mDialog.setContent(getString(R.string.ssl_content) + message);
        }

        @TargetApi(11)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Adds nothing to JsListeners.JsBridgeListener. It is the object page scripts reach as
     * "Android".
     */
    public class JsBridge extends JsListeners.JsBridgeListener {
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaves fullscreen when the screen stops, so the WebView is shown again on return.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when resultCode equals both RESULT_OK and Settings2.limit is the spinner hidden.
        // The result always goes on to super afterwards.
        if (resultCode == RESULT_OK && resultCode == Settings2.limit) {
            if (progressView != null && progressView.getVisibility() != View.GONE) {
                progressView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
    }

    /**
     * Back always closes the screen rather than going back in the page's history.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate. A null result means the intent does not describe a video,
        // so the screen finishes.
        mSchemer = new OnlineVideoScheme.OnlineVideoSchemeBuilder().build().parseIntent(getIntent());
        if (mSchemer == null) {
            // super.onCreate must run even on this path, because Android throws if an activity's
            // onCreate returns without calling it.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        AppUtils.applyWindowStyle(this);
        initWebView();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        progressView = (ImageView) findViewById(R.id.progress);
        // The drawable is kept in progressDrawable so the chrome client can update its progress
        // until the page finishes.
        progressDrawable = AppUtils.createProgressDrawable(this);
        progressView.setImageDrawable(progressDrawable);
        progressLayout = findViewById(R.id.progress_layout);
        btnBack = (ImageButton) findViewById(R.id.titlebar_layout);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hides the navigation bar. With the sticky immersive flag a swipe shows it only for a
        // moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @SuppressLint("Wakelock")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebContent != null) {
            // The WebView is taken out of its parent before destroy(), and its children are
            // removed, so it is no longer attached to the view tree when destroyed.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @TargetApi(11)
    @Override
    public void onPause() {
        // The WebView is paused directly and again through callHiddenWebViewMethod. The
        // keep-screen-on flag is cleared so the screen may turn off while the player is in the
        // background.
        super.onPause();
        mWebContent.onPause();
        callHiddenWebViewMethod("onPause");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Looks up a public no-argument WebView method by name and invokes it on mWebContent. Lookup
     * and call failures are only logged, and nothing happens when the WebView is null.
     */
    private void callHiddenWebViewMethod(String name) {
        if (mWebContent != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(mWebContent);
            } catch (NoSuchMethodException e) {
                Logger.info("No such method: " + name, e.toString());
            } catch (IllegalAccessException e) {
                Logger.info("Illegal Access: " + name, e.toString());
            } catch (InvocationTargetException e) {
                Logger.debug("Invocation Target Exception: " + name, e.toString());
            }
        }
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on only between onResume and onPause, matching the clearFlags call in
        // onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public PersonalPresenter createMvpPresenter() {
        return new VideoPresenter(getRequestTag());
    }
}
