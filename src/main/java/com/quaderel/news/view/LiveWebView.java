/*
 * Wraps a WebView that shows a live page and tries to capture the page's media stream URL, which
 * it hands to the host through LiveWebViewListener.onUrlReady. onFinishInflate finds the child
 * views and builds the WebView, so it must run before loadUrl, loadEmpty or onPause. loadUrl loads
 * a page and sets the mode. With userNativeVideo set, MyWebviewCient passes on any media resource
 * the page loads. Without it, MyWebChromeClient moves the page's fullscreen video into
 * customViewContainer and reports fullscreen changes. A polling runnable on mHandler asks
 * WebViewVideoExtractor for the player and URL and is posted again 800 ms after each callback
 * until a new media URL turns up; loadEmpty blanks the page and stops the polling.
 */
package com.quaderel.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.WebViewVideoExtractor;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class LiveWebView extends FrameLayout {
    private static final String tag = "LiveWebView";
    private WebView webView;
    private WebChromeClient chromeClient = null;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    FrameLayout customViewContainer;
    private boolean init = true;
    /**
     * The last stream URL seen. A later callback with the same URL is not reported again.
     */
    private String mUrl;
    private LiveWebViewListener listener;
    ImageView progressImageView;
    View progressLayout;
    ImageView toastImageView;
    FrameLayout toastLayout;
    FrameLayout mWebViewLayout;
    private CircularProgressDrawable progressDrawable;
    /**
     * Does nothing on click. Registering it in onFinishInflate makes this layout clickable, so
     * taps that reach the layout itself are consumed here.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Chooses between handing media URLs to the listener and letting MyWebChromeClient handle
     * fullscreen; loadUrl sets it on every load.
     */
    private boolean userNativeVideo;
    // polls the page for its video player and stream url
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            WebViewVideoExtractor.extractVideoPlayer(webView, callback);
        }
    };

    private final Handler mHandler = new Handler();
    /**
     * The first call only records the URL, if there is one, as the baseline and polls again. Later
     * calls report a URL only if it is non-empty, the player is non-null and the URL differs from
     * mUrl. For example, with mUrl "a.m3u8", a callback with "b.m3u8" that AppUtils.isMediaUrl
     * accepts resets the player, notifies the listener and blanks the page. The same URL or a
     * non-media URL polls again after 800 ms.
     */
    private final WebViewVideoExtractor.VideoCallback callback = new WebViewVideoExtractor.VideoCallback() {
        @Override
        public void callback(MediaPlayer mediaPlayer, String url) {
            if (init) {
                init = false;
                if (!TextUtils.isEmpty(url)) {
                    mUrl = url;
                }
                // Removing before posting keeps at most one pending poll in the queue.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 800);
            } else {
                mHandler.removeCallbacks(runnable);
                if (!TextUtils.isEmpty(url) && mediaPlayer != null && (TextUtils.isEmpty(mUrl) || !mUrl.equals(url))) {
                    if (AppUtils.isMediaUrl(url)) {
                        mUrl = url;
                        mediaPlayer.reset();
                        listener.onUrlReady(url);
                        // loadEmpty also removes the runnable, so polling stops once a URL has
                        // been delivered.
                        loadEmpty();
                    } else {
                        mHandler.postDelayed(runnable, 800);
                    }
                } else {
                    mHandler.postDelayed(runnable, 800);
                }
            }
        }
    };

    public LiveWebView(@NonNull Context context) {
        super(context);
    }

    public LiveWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the inflated WebView under mWebViewLayout and configures it. It also binds the progress
     * drawable and the toast close button, so it relies on the views found in onFinishInflate.
     */
    private void initWebView() {
        webView = (WebView) LayoutInflater.from(getContext()).inflate(R.layout.view_webview, null);
        mWebViewLayout.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new MyWebviewCient());
        chromeClient = new MyWebChromeClient();
        // The same instance is kept in chromeClient so that backPressed can call onHideCustomView
        // on it directly.
        webView.setWebChromeClient((MyWebChromeClient) chromeClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        String oldUA = webView.getSettings().getUserAgentString();
        // The suffix is appended to the WebView's default user agent rather than replacing it.
        String newUA = oldUA + " Rong/2.0";
        webView.getSettings().setUserAgentString(newUA);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the page start media without a tap, which the extractor and onLoadResource depend
        // on to see the stream.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        progressDrawable = AppUtils.createProgressDrawable(getContext());
        progressImageView.setImageDrawable(progressDrawable);
        toastImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toastLayout.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public void addJavaScriptMap(Object object, String name) {
        if (null != webView) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /**
     * Returns true and leaves fullscreen when a custom view is showing. Otherwise it returns false
     * so the caller can handle back itself.
     */
    public boolean backPressed() {
        if (null == mCustomView) {
            return false;
        } else {
            // Hide the custom view.
            chromeClient.onHideCustomView();
            return true;
        }
    }

    /**
     * Blanks the page and stops polling first. It then detaches the WebView from its parent before
     * destroying it, so no view tree still holds it.
     */
    public void destroy() {
        loadEmpty();
        if (null != webView) {
            webView.onPause();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            JSHookAop.loadUrl(webView, "about:blank");
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Shows the progress layout at zero, pauses the WebView, loads a blank page, cancels any
     * pending poll and removes a showing custom view from its container. Unlike onHideCustomView,
     * it leaves mCustomView and the visibility of the WebView and container as they are.
     */
    public void loadEmpty() {
        progressLayout.setVisibility(View.VISIBLE);
        progressDrawable.setProgress(0f);
        webView.onPause();
        JSHookAop.loadUrl(webView, "about:blank");
        webView.loadUrl("about:blank");
        mHandler.removeCallbacks(runnable);
        if (customViewContainer != null && mCustomView != null) {
            customViewContainer.removeView(mCustomView);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private View mVideoProgressView;

        /**
         * Inflated once on first request, then the same view is returned each time.
         */
        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        /**
         * This only acts when MyWebChromeClient owns fullscreen, that is, when userNativeVideo is
         * false and a custom view is showing. It restores the WebView and hides the container,
         * tells the WebView through the saved callback that fullscreen ended, then clears
         * mCustomView so a new fullscreen can start.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (userNativeVideo) {
                return;
            }
            if (mCustomView == null) {
                return;
            }
            if (listener != null) {
                listener.onFullScreen(false);
            }
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();

            mCustomView = null;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressDrawable != null) {
                progressDrawable.setProgress(newProgress * 1.0f / 100);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         *
         * @param view
         * 			是全屏播放时所需要显示的视图
         * @param requestedOrientation
         * 			是全屏显示时的横竖屏方式
         * @param callback
         * 			回调返回控制,在全屏播放结束时调用
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // Ignores the requested orientation and uses the two-argument path.
            onShowCustomView(view,callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.debug(tag, "onShowCustomView:" + userNativeVideo);
            Logger.error(tag, "" + view.getParent());
            super.onShowCustomView(view, callback);

            if (userNativeVideo) {
                return;
            }
            // A second fullscreen request while one is showing is refused at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (listener != null) {
                listener.onFullScreen(true);
            }

            mCustomView = view;

            // Add the custom view to its container.
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            Logger.error(tag, "" + view.getParent());
            // The view is added only if it has no parent, because a view can be in just one
            // parent.
            if (view.getParent() == null) {
                customViewContainer.addView(view);
            }
            customViewCallback = callback;
        }
    }


    public class MyWebviewCient extends WebViewClient{
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            Logger.error(tag,"onLoadResource:"+s);
            if(!userNativeVideo){
                return;
            }
            if(AppUtils.isMediaUrl(s)){
                loadEmpty();
                if(listener!=null){
                    listener.onUrlReady(s);
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Logger.error(tag,"onPageFinished:"+s);
            // Resets and hides the progress once a page finishes; onPageStarted shows it again for
            // the next load.
            progressDrawable.setProgress(0f);
            progressLayout.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Logger.error(tag,"onPageStarted:"+s);
            progressLayout.setVisibility(View.VISIBLE);
            progressDrawable.setProgress(0f);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Logger.error(tag,"shouldOverrideUrlLoading:"+s);
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }


    public interface LiveWebViewListener{
        void onFullScreen( boolean isFullScreen);
        void onUrlReady(String url);
    }

    /**
     * Uses native-video mode by default.
     */
    public void loadUrl(String url) {
        loadUrl(url, true);
    }
    public void loadUrl(String url, boolean userNativeVideo) {
        // The URL is first normalised by AppUtils.formatUrl. The WebView is then resumed, since
        // loadEmpty and onPause leave it paused.
        url = AppUtils.formatUrl(url);
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        webView.onResume();
        this.userNativeVideo = userNativeVideo;
        // Shows the toast each time a page loads; its close button hides it again.
        toastLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressImageView = (ImageView) findViewById(R.id.progress);
        toastLayout = (FrameLayout) findViewById(R.id.live_web_toast_layout);
        toastImageView = (ImageView) findViewById(R.id.live_web_toast);

        progressLayout = findViewById(R.id.progress_layout);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        mWebViewLayout= (FrameLayout) findViewById(R.id.webview_layout);
        initWebView();
        setOnClickListener(onClickListener);
    }
    /**
     * Stops any load in progress as well as pausing; onResume restarts the WebView but does not
     * reload the page.
     */
    public void onPause() {
        if (null != webView) {
            webView.stopLoading();
            webView.onPause();
        }
    }

    public void onResume() {
        if (null != webView) {
            webView.onResume();
        }
    }

    public void release() {
        loadEmpty();
    }

    public void setLiveWebViewListener(LiveWebViewListener listener) {
        this.listener = listener;
    }
}
