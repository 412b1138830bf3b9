/*
 * Shows a tournament web page in a WebView inside a nested scroll view and loads it with extra
 * request headers. The page's script controls the native side through a bridge object registered
 * as "Android". Page load, load errors and the page's empty() call switch an EmptyView on and off.
 * When resetHeight is set, a pre-draw listener waits for the page height to settle and then
 * stretches the WebView to fill the scroll view. Video requests from the page go out as EventBus
 * events or browser intents, with a network-state check first, and play state is sent back through
 * videoIsPlaying. Fullscreen HTML5 video is moved into a separate container, and the window's
 * flags and orientation change with it.
 */
package com.quaderel.news.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.WebActivity;
import app.config3.AppState;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.listener.WebViewListeners;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BaseWebViewClient;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onAttach stores the context, onCreateView inflates the layout, and
 * onActivityCreated builds the WebView before reading the arguments and posting the first load.
 */
public class TournamentVideoFragment extends BaseFragment {
    private final String tag = "TournamentVideoFragment";
    private Context context;
    private String mUrl;
    private WebView mWebContent;
    /**
     * Non-null only while a fullscreen video view from the chrome client is shown; inCustomView,
     * back and onStop rely on this.
     */
    private View mCustomView;
    private MyWebChromeClient mWebChromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout customViewContainer;
    private EmptyView mEmptyView;

    /**
     * Set in onPageStarted and onPageFinished, then passed to AppUtils.reportPageLoadTime as the
     * load duration.
     */
    private long mWebStart, mWebEnd;
    private NewConfirmDialog mDialog;
    /**
     * Cleared when a FlingEvent reports flingDone, and applied to the scroll view again whenever
     * the fragment becomes visible.
     */
    private boolean isNestedScrollingEnabled;
    private View containerView;
    private int collapsingHeight;
    /**
     * Set only by the page's empty() callback; it stops the height listener and keeps
     * onPageFinished from hiding the empty view.
     */
    private boolean isEmpty;
    private int emptyPadding;
    /**
     * Video source from the latest play() call, echoed back to the page in every videoIsPlaying
     * payload.
     */
    private String mSrc;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; onDestroy clears
     * every runnable still queued on it.
     */
    private Handler mHandler = new Handler();
    private boolean isLoadFinished = false;
    private NestedScrollView nestedScrollView;
    /**
     * Set by any load error and cleared only after a retry load is issued; while it is true,
     * onPageFinished leaves the empty view showing.
     */
    private boolean receiverError;

    /**
     * Last measured WebView height, and how many pre-draw passes in a row it has stayed the same.
     */
    private int tmpHeight;
    private int count;
    /**
     * Only the three-argument newInstance sets this; otherwise Bundle.getBoolean returns false and
     * the height listener is never attached.
     */
    private boolean resetHeight = false;

    public TournamentVideoFragment() {
    }

    /**
     * Arguments are read back in onActivityCreated, and only when the "url" key is present.
     */
    public static TournamentVideoFragment newInstance(String url, int collapsingHeight) {
        TournamentVideoFragment fragment = new TournamentVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("collapsingHeight", collapsingHeight);
        fragment.setArguments(args);
        return fragment;
    }
    public static TournamentVideoFragment newInstance(String url, int collapsingHeight, boolean resetHeight) {
        TournamentVideoFragment fragment = new TournamentVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("collapsingHeight", collapsingHeight);
        args.putBoolean("resetHeight", resetHeight);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Registration lets onEvent and onEventMainThread receive bus events; onDestroy unregisters,
     * so the two must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isNestedScrollingEnabled = true;
        isEmpty = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        containerView = inflater.inflate(R.layout.base_tournament_detail_video_layout, null);
        return containerView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for dialogs, toasts and the lang header; onDestroy sets it to null, which is why
        // the header code checks it first.
        context = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the load below, because it creates mWebContent and mEmptyView.
        setupViews();
        // The three arguments are read only when "url" exists, so a bundle without it keeps the
        // defaults.
        if (getArguments() != null && getArguments().containsKey("url")) {
            mUrl = getArguments().getString("url");
            collapsingHeight = getArguments().getInt("collapsingHeight");
            resetHeight = getArguments().getBoolean("resetHeight");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            // Headers are AppUtils' request headers plus Origin set to BASE_URL, and a lang value
            // while the context is still attached.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> headers = AppUtils.getRequestHeaders(getActivity());
                    headers.put("Origin", ApiConfig.BASE_URL);
                    if (context != null) {
                        headers.put("lang", AppUtils.getLanguage(context));
                    }
                    mWebContent.loadUrl(mUrl, headers);
                }
            });
        } else {
            // With no URL nothing is loaded and the empty state is shown.
            mEmptyView.onEmpty();
        }
        mEmptyView.setPaddingTop(getResources().getDimensionPixelSize(R.dimen.design_empty_paddingtop));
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
        // Leaving fullscreen on stop puts the window flags and portrait orientation back before
        // the fragment goes away.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebContent.onResume();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Drops pending load and dialog runnables so none of them touches the WebView after it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebContent != null) {
            // The WebView is taken out of the view tree, blanked and emptied before destroy() is
            // called.
            mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Nulled so late bridge or handler code skips the language header.
        context = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebContent.onPause();
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Calls getView() without a check, so it only works after onCreateView has returned a view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        View view = getView();
        mEmptyView = (EmptyView) getView().findViewById(R.id.view_list_empty_layout);
        customViewContainer = (FrameLayout) getView().findViewById(R.id.customViewContainer);
        mWebChromeClient = new MyWebChromeClient();
        // Inflated on its own and added to webview_layout, so onDestroy can detach and destroy it
        // separately.
        mWebContent = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.view_webview, null);
        ((ViewGroup)view.findViewById(R.id.webview_layout)).addView(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);
        mWebContent.setBackgroundColor(Color.parseColor("#f0f0f0"));
        // Setting the drawable's alpha to 0 makes the grey background fully transparent.
        mWebContent.getBackground().setAlpha(0);
        enterTextSelection();
        WebSettings settings = mWebContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Puts "news/<version>" in front of the default agent string and adds the app tag, version
        // and network type after it.
        settings.setUserAgentString("news" + "/" + AppState.appVersionName + " " + settings.getUserAgentString() + " NewsApp/" + AppState.appVersionName + " NetType/" + AppUtils.getNetworkType(getActivity()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The page reaches this as window.Android. Bridge methods are called on a WebView
        // background thread, so UI work in them is posted to a handler.
        mWebContent.addJavascriptInterface(new JSCallback(), "Android");
        mWebContent.setWebViewClient(new BaseWebViewClient(getActivity(), null) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("tab://")) {
                    try {
                        String index = url.substring("tab://".length());
                        if (!TextUtils.isEmpty(index)) {
                            EventBus.getDefault().post(new TournamentDetailActivity.PageSelectEvent(Integer.parseInt(index)));
                        }
                    } catch (Exception e) {
                        Logger.log(tag, e.getMessage());
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebEnd = System.currentTimeMillis();
                AppUtils.reportPageLoadTime(getActivity(), mWebStart, mWebEnd, url);
                isLoadFinished = true;
                // The loading view is hidden only when the page has not reported empty and no load
                // error happened.
                if (!isEmpty && !receiverError && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.show(false);
                }
                // The height listener starts only after the page has finished loading, and only
                // when resetHeight was requested.
                if (resetHeight) {
                    mWebContent.getViewTreeObserver().addOnPreDrawListener(onGlobalLayoutListener);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every error sets the flag, but only timeout, connect and host-lookup errors show
                // the retry view.
                receiverError = true;
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT ||
                        errorCode == ERROR_HOST_LOOKUP) {
                    AppUtils.showErrorView(getActivity(), getString(R.string.network_not_good), new EmptyViewErrorManager(mEmptyView) {
                        @Override
                        public void onRefresh() {
                            // Retry reloads the current mUrl with the same headers, then clears
                            // the error flag.
                            if (!TextUtils.isEmpty(mUrl)) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String, String> headers = AppUtils.getRequestHeaders(getActivity());
                                        headers.put("Origin", ApiConfig.BASE_URL);
                                        if (context != null) {
                                            headers.put("lang", AppUtils.getLanguage(context));
                                        }
                                        mWebContent.loadUrl(mUrl, headers);
                                        receiverError = false;
                                    }
                                });
                            }
                        }
                    }, R.drawable.no_network);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.log(TournamentVideoFragment.this.TAG, url);
                // Serve cached css/js of the app's own sites, otherwise schedule them for caching
                if (Pattern.compile(".*(newsportal.example|newsportal-cdn.example|sportsapp.example|sportsclub.example).*(css|js).*").matcher(url).matches()) {
                    // A cache hit needs both a stored css or javascript MIME type and cached
                    // bytes; the bytes are then served from memory as UTF-8.
                    String mimeType = AppSharePreferences.getResourceMimeType(getActivity(), url);
                    if (!TextUtils.isEmpty(mimeType) && ("text/css".equalsIgnoreCase(mimeType) || "application/javascript".equalsIgnoreCase(mimeType))) {
                        byte[] bytes = BaseApplication.getCachedBytes(url);
                        if (bytes != null) {
                            return new WebResourceResponse(mimeType, "UTF-8", new ByteArrayInputStream(bytes));
                        }
                        // A stored type with no bytes is dropped and the resource is cached again;
                        // returning super lets the network serve it this time.
                        AppSharePreferences.removeResourceMimeType(getActivity(), url);
                        AppService.cacheResource(getActivity(), url);
                    } else {
                        // With no stored type, or a type other than css or javascript, the
                        // resource is only scheduled for caching.
                        AppService.cacheResource(getActivity(), url);
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebStart = System.currentTimeMillis();
            }
        });
        nestedScrollView = (NestedScrollView) getView().findViewById(R.id.scrollview);
    }

    /**
     * Runs before each frame. A change in measured height resets the counter, and a height taller
     * than the scroll view ends the listener. When the height stays the same for more than 10
     * passes while the WebView is shorter than the scroll view, the WebView grows. With a scroll
     * view of 1000 and a layout height of 500, it becomes 1000 because 700 < 1000. With 900 it
     * becomes 1100. After growing, the listener is removed and the page's setHeight() is called.
     */
    private ViewTreeObserver.OnPreDrawListener onGlobalLayoutListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int webHeight = mWebContent.getMeasuredHeight();
            // The listener is removed, but the rest of this pass still runs.
            if (isEmpty) {
                mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
            }
            if (webHeight != 0) {
                if (tmpHeight != webHeight) {
                    tmpHeight = webHeight;
                    count = 0;
                    if (tmpHeight > nestedScrollView.getHeight()) {
                        mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
                    }
                } else {
                    count++;
                    if (count > 10 && mWebContent.getHeight() < nestedScrollView.getHeight()) {
                        ViewGroup.LayoutParams layoutParams = mWebContent.getLayoutParams();
                        if (layoutParams.height + 200 < nestedScrollView.getHeight()) {
                            layoutParams.height = nestedScrollView.getHeight();
                        } else {
                            layoutParams.height += 200;
                        }
                        mWebContent.setLayoutParams(layoutParams);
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
            // Returning true lets the frame draw.
            return true;
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag may have changed from fling events while the fragment was hidden, so it is
        // applied again on becoming visible.
        if (nestedScrollView != null && isVisibleToUser) {
            nestedScrollView.setNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    public void loadUrl(String url) {
        // mUrl is replaced first, so a later retry reloads this URL.
        mUrl = url;
        if (!TextUtils.isEmpty(url)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> headers = AppUtils.getRequestHeaders(getActivity());
                    headers.put("Origin", ApiConfig.BASE_URL);
                    if (context != null) {
                        headers.put("lang", AppUtils.getLanguage(context));
                    }
                    mWebContent.loadUrl(mUrl, headers);
                }
            });
        } else {
            mEmptyView.onEmpty();
        }
    }

    /**
     * true sets the fullscreen flag and landscape; false clears only that flag bit and forces
     * portrait. A TournamentVideoEvent is posted in both cases.
     */
    private void fullScreen(boolean hide) {
        if (hide) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
        }
        getActivity().setRequestedOrientation(hide ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().post(new TournamentVideoEvent(hide ? TournamentVideoEvent.SCREAN_STATE_FULL : TournamentVideoEvent.SCREAN_STATE_UNFULL));
    }

    private void enterTextSelection() {
        // Runs only below API 10. It tries selectText, then emulateShiftHeld, by reflection, and
        // ignores any failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                WebView.class.getMethod("selectText").invoke(this);
            } catch (Exception e) {
                try {
                    WebView.class.getMethod("emulateShiftHeld").invoke(this);
                } catch (Exception ee) {
                    new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).describeContents();
                }
            }
        }
    }

    /**
     * Returns true when handled, either by leaving fullscreen video or by going back in page
     * history; false leaves the back press to the caller.
     */
    public boolean back() {
        boolean result = true;
        if (inCustomView()) {
            hideCustomView();
        } else if (mCustomView == null && mWebContent != null && mWebContent.canGoBack()) {
            mWebContent.goBack();
        } else {
            result = false;
        }
        return result;
    }

    public void onEventMainThread(TournamentDetailActivity.FlingEvent event) {
        // A finished fling turns nested scrolling off, and any other fling event turns it back on.
        isNestedScrollingEnabled = !event.flingDone;
        if (nestedScrollView != null) {
            nestedScrollView.setNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    /**
     * 打开h5视频
     */
    private void playVideo(String title, String url, String img, String turnToWeixi) {
        // Posts the title, URL and image to the detail activity, then tells the page that mSrc is
        // playing.
        EventBus.getDefault().post(new TournamentDetailActivity.VideoInfoEvent(title, url, img));
        callJsFunction(mSrc, true);

    }

    /**
     * 打开多视频
     *
     * @param url         视频地址
     * @param target      打开方式
     */
    private void playVideoByBrowser(String url, int target, String turnToWeixi) {
        // Target 0 opens the in-app WebActivity; any other value sends a browsable ACTION_VIEW
        // intent.
        if (target == 0) {
            WebActivity.start(getActivity(), url, turnToWeixi);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri u = Uri.parse(url);
            intent.setData(u);
            startActivity(intent);
        }
        //关闭即时视频fragment
        EventBus.getDefault().post(new VideoFragment.CloseVideoEvent());
    }

    /**
     * 关闭hf5视频
     */
    public void onEvent(VideoFragment.CloseVideoEvent event) {
        callJsFunction(mSrc, false);
    }

    /**
     * Builds a payload such as {"src":"...","status":true}. A null src is left out, because
     * org.json removes a key when it is put with a null value.
     */
    private void callJsFunction(String src, boolean status) {
        final JSONObject videoState = new JSONObject();
        try {
            videoState.put("src", src);
            videoState.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String js = "javascript: videoIsPlaying( " + videoState.toString() + ")";

        // Posted to the WebView, because loadUrl must run on its UI thread and callers may be on
        // the bridge or bus thread.
        mWebContent.post(new Runnable() {
            @Override
            public void run() {
                mWebContent.loadUrl(js);
            }
        });
    }

    class JSCallback extends WebViewListeners.JsBridgeListener {

        public JSCallback() {
        }

        @Override
        @JavascriptInterface
        public void setGalleries(String gallery) {

        }

        /**
         * The page reports no content: the height listener stops, the WebView shrinks to half the
         * scroll view height and the empty view is shown.
         */
        @Override
        @JavascriptInterface
        public void empty() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.log(tag, "empty");
                    isLoadFinished = true;
                    isEmpty = true;
                    mWebContent.getViewTreeObserver().removeOnPreDrawListener(onGlobalLayoutListener);
                    ViewGroup.LayoutParams params = mWebContent.getLayoutParams();
                    params.height = nestedScrollView.getHeight()/2;
                    mWebContent.setLayoutParams(params);
                    mEmptyView.show(true);
                    mEmptyView.onEmpty();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void resetHeight(final int height) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = mWebContent.getLayoutParams();
                    // The page's height is converted from dp to pixels with AppUtils.dip2px before
                    // it is applied.
                    params.height = AppUtils.dip2px(context, (float) height);
                    mWebContent.setLayoutParams(params);
                }
            });
        }


        @Override
        @JavascriptInterface
        public void startBrowser(final String url, final int target, final String title) {
            if (!TextUtils.isEmpty(url)) {
                switch (AppUtils.getNetworkState(getActivity())) {
                    case 0:
                        playVideoByBrowser(url, target, title);
                        break;
                    case 1:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        // Any dialog still showing is cancelled, so mDialog always holds the one
                        // dialog currently shown.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                            @Override
                            public void onConfirm(View view) {
                                mDialog.cancel();
                                playVideoByBrowser(url, target, title);
                            }

                            @Override
                            public void onCancel(View view) {
                                mDialog.cancel();
                            }
                        });
                        mDialog.show();
                        mDialog.setConfirm(getString(R.string.live_video_continue));
                        mDialog.setCancel(getString(R.string.live_video_exit));
                        mDialog.setContent(getString(R.string.network_notify_live_video));
                            }
                        });
                        break;
                    case 2:
                        AppUtils.showToast(context, getString(R.string.network_disable_exit));
                        break;
                }
            }
        }

        @Override
        @JavascriptInterface
        public void play(final String title, final String url, String img) {
            // A relative image name is prefixed with the base URL; for example "a.jpg" becomes
            // BASE_URL + "/video/play/a.jpg". Empty values and http URLs are left as they are.
            if (!TextUtils.isEmpty(img) && !img.startsWith("http")) {
                img = ApiConfig.BASE_URL + "/video/play/" + img;
            }
            final String turnToWeixiUrl = img;
            // Stored before the network check, so later stop reports refer to this video even if
            // the user cancels.
            mSrc = url;
            switch (AppUtils.getNetworkState(getActivity())) {
                case 0:
                    playVideo(title, url, turnToWeixiUrl, null);
                    break;
                case 1:
                    final String url2 = img;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onConfirm(View view) {
                            mDialog.cancel();
                            playVideo(title, url, url2, null);
                        }

                        @Override
                        public void onCancel(View view) {
                            mDialog.cancel();
                        }
                    });
                    mDialog.show();
                    mDialog.setConfirm(getString(R.string.live_video_continue));
                    mDialog.setCancel(getString(R.string.live_video_exit));
                    mDialog.setContent(getString(R.string.network_notify_live_video));
                        }
                    });
                    break;
                case 2:
                    AppUtils.showToast(context, getString(R.string.network_disable_exit));
                    break;
            }
        }

        @Override
        @JavascriptInterface
        public void hideLoading() {
            // Hiding is posted to the EmptyView because bridge calls arrive off the UI thread.
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyView.show(false);
                    }
                });
            }
            Logger.log(TournamentVideoFragment.this.TAG, "-==haideLoading");
        }
    }

    /**
     * Moves HTML5 fullscreen video into customViewContainer and hides the WebView until the video
     * is dismissed.
     */
    class MyWebChromeClient extends WebChromeClient {

        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored; fullScreen always uses landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is kept; a second request is dismissed at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Fullscreen is entered first, then the video view replaces the WebView and its
            // callback is saved for onHideCustomView.
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused afterwards.
            if (mVideoProgressView == null) {
                mVideoProgressView = LayoutInflater.from(getActivity()).inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing when no custom view is shown. Otherwise it restores the window and
            // WebView, tells the WebView through the saved callback, and clears mCustomView so
            // inCustomView returns false.
            if (mCustomView != null) {
                fullScreen(false);
                mWebContent.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                mCustomView.setVisibility(View.GONE);
                customViewContainer.removeView(mCustomView);
                customViewCallback.onCustomViewHidden();
                mCustomView = null;
            }
        }
    }

    /**
     * 全屏事件
     */
    public static class TournamentVideoEvent {
        /**
         * screenState is 1 when the video enters fullscreen and 0 when it leaves.
         */
        public static final int SCREAN_STATE_FULL = 1;
        public static final int SCREAN_STATE_UNFULL = 0;
        public int screenState;

        public TournamentVideoEvent(int screenState) {
            this.screenState = screenState;
        }
    }
}
