/*
 * Hosts a JavaScript-bridge web view that loads either a locally cached article template file or a
 * remote page URL with request headers. It relays page, chrome and bridge events to an empty view,
 * a full-screen video container and the host screen. The newInstance factories store arguments
 * that onViewCreated reads. onViewCreated then builds the web view once through setupView, which
 * ends by calling loadUrl to pick the source. Purchases started from the page go through the
 * billing utility. A purchase reported as consumed is held in mPurchase until a
 * PurchaseResultEvent arrives on the EventBus and its token is handed to AppUtils.consumePurchase.
 */
package com.quaderel.news.common.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.JsPayDicModel;
import com.quaderel.news.entity.JsPayModel;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.presenter.BaseFragment;
import com.quaderel.news.res.R;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.AppWebView;
import com.quaderel.news.view.EmptyView;
import com.android.billingclient.api.Purchase;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mopub.billing.BillListener;
import com.mopub.billing.BillingUtils;
import com.mopub.billing.model.ProductModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import de.greenrobot.event.EventBus;

import app.intent.FloatingViewManager;
import app.intent.OtherAppPlayVideoHelper;
import app.jsbridge.JsBridgeHelper;
import app.event.PurchaseResultEvent;
import app.config3.AppState;
import app.config3.ServerUrls;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class WebFragment extends BaseFragment {

    private View mView;
    private String webUrl;
    private String mTemplate;
    private boolean mClearHistory;

    private BridgeWebView mWebContent;
    private CustomChromeClient mWebChromeClient;
    private EmptyView mEmptyView;

    /**
     * Set only by saveTemplatePath when a cached template file exists on disk, and never cleared
     * here. While it is non-empty, loadUrl loads this file instead of webUrl.
     */
    private String mTemplatePath;

    // This is for the custom video container.
    private FrameLayout customViewContainer = null;
    /**
     * Non-null exactly while a full-screen view from onShowCustomView is attached to
     * customViewContainer; the stored callback is told when it is hidden.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private final WebChromeClient chromeClient = null;

    /**
     * Set by onReceivedError for any error code and reset only by the retry click. While true,
     * onPageFinished leaves the empty view as it is.
     */
    private boolean receiverError;

    /**
     * Read from the arguments before setupView, because it is passed to the AppWebView constructor
     * and cannot change afterwards.
     */
    private boolean isNested;

    /**
     * Refreshed in each onCreateView; loadUrl, closeChatroom and the bridge helper read the
     * activity through it, and it can yield null once the activity is gone.
     */
    private WeakReference<FragmentActivity> mRef = null;

    private String mTeamId;
    private String mPlayerId;
    private String mPageName;
    private static final String TAG = "WebFragment";

    /**
     * Pending purchase from onBillingConsume; cleared by the next PurchaseResultEvent.
     */
    private Purchase mPurchase;

    /**
     * Each factory only fills the argument bundle; keys a factory omits read back as null, or
     * false for is_nested, in onViewCreated.
     */
    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebFragment newInstance(String url, boolean isNested) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("is_nested", isNested);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebFragment newInstance(String url, String template) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("template_name", template);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page name reaches the page through callPageInit in onPageFinished, not through the URL.
     */
    public static WebFragment newInstance(String url, String template, String pageName) {
        Logger.debug(TAG, "[V1.6] [newInstance] pageName: " + pageName);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("template_name", template);
        bundle.putString("pageName", pageName);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Team and player ids are likewise forwarded only through callPageInit after each page
     * finishes.
     */
    public static WebFragment newInstance(String url, String template, String teamId, String playerId) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("template_name", template);
        bundle.putString("teamId", teamId);
        bundle.putString("playerId", playerId);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebFragment newInstance(String url, String template, String teamId, String playerId, boolean isNested) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("template_name", template);
        bundle.putString("teamId", teamId);
        bundle.putString("playerId", playerId);
        bundle.putBoolean("is_nested", isNested);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks up only the "af" entry of the stored download-URL map, whatever template name was
     * asked for, and queues a background download with the activity from the weak reference.
     */
    private void downloadTemplate() {
        Map<String, String> templateDownloadUrl = AppSharePreferences.getArticleTemplateDownloadUrlMap(getActivity());
        if (templateDownloadUrl != null && templateDownloadUrl.containsKey("af")) {
            AppWorker.enqueueDownloadTemplate(mRef.get(), templateDownloadUrl.get("af"), "af");
        }
    }

    private void saveTemplatePath(String template) {
        if (!AppState.autoRefresh) {
            return;
        }
        if (TextUtils.isEmpty(template)) {
            return;
        }
        Map<String, String> templatePathMap = AppSharePreferences.getArticleTemplatePathMap(getActivity());
        if (templatePathMap != null && templatePathMap.containsKey(template)) {
            String path = templatePathMap.get(template);
            File file = new File(path);
            if (file.exists()) {
                mTemplatePath = path;
                Logger.debug(TAG, "template path:$path");

            } else {
                downloadTemplate();
            }

        } else {
            downloadTemplate();
        }
    }

    /**
     * Order matters here. The bridge helper must exist before loadUrl, because onPageFinished
     * calls callPageInit on it. mEmptyView must be found first, because loadUrl calls onEmpty when
     * there is no URL. The chrome client needs mWebContent, which only exists once the AppWebView
     * wrapper is built.
     */
    private void setupView() {
        AppWebView observableWebView = new AppWebView(getActivity(), false, isNested);
        observableWebView.setWebViewClientListener(mWebViewClientListener);
        mWebContent = observableWebView.getBridgeWebView();

        ViewGroup container = mView.findViewById(R.id.webview_layout);
        container.addView(observableWebView);

        customViewContainer = mView.findViewById(R.id.customViewContainer);
        mWebChromeClient = new CustomChromeClient(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);

        mJsBridgeHelper = new JsBridgeHelper(mRef.get(), mWebContent, mJsBridgeCallback, false);
        mEmptyView = mView.findViewById(R.id.view_list_empty_layout);

        loadUrl();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);
    }

    /**
     * Posted to the empty view's queue so it runs after the current error callback; the isAdded
     * check drops it if the fragment was detached in between.
     */
    private void showEmptyViewWithError() {
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                mEmptyView.showNothingData(com.quaderel.news.businessbase.R.drawable.no_network,
                        getString(com.quaderel.news.businessbase.R.string.network_not_good),
                        getString(com.quaderel.news.businessbase.R.string.refresh_retry));
                mEmptyView.setOnRefresh(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Retry path: clear history, put the empty view back in its showing state,
                        // and reset receiverError so a successful onPageFinished can hide it
                        // again, then reload from the same source choice.
                        mWebContent.clearHistory();
                        mEmptyView.show(true);
                        receiverError = false;
                        loadUrl();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
    }

    @Override
    public String getPageName() {
        // Before onViewCreated has run, webUrl is null and this yields "Web(null)".
        return "Web(" + webUrl + ")";
    }

    /**
     * Chrome client that swaps full-screen video views in place of the web content and hides the
     * empty view when a title arrives.
     */
    public class CustomChromeClient extends com.github.lzyzsd.jsbridge.BridgeWebChromeClient {
        public View videoProgressView;

        public CustomChromeClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Only one custom view at a time: a second request is dismissed at once through its own
         * callback. Otherwise the web content is hidden and the view is shown in the container.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the
            // new one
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
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs whenever a title is received, even if receiverError is set, so a titled error
            // page also hides the empty view.
            mEmptyView.show(false);

        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored; the two-argument variant does the work.
            onShowCustomView(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Each popup request gets a fresh WebView that is not added to any layout. Sending
            // resultMsg with the transport filled in completes the hand-off so the page's new
            // window has a target.
            WebView newWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no custom view is shown. Clearing mCustomView at the end is what
            // lets the next onShowCustomView be accepted.
            if (mCustomView == null) {
                return;
            }
            mWebContent.setVisibility(View.VISIBLE);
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
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first request and the same instance is returned afterwards.
            if (videoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                videoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return videoProgressView;
        }
    }

    /*
     * Web content errors and others WebViewClient events
     */
    AppWebView.WebViewClientListener mWebViewClientListener = new AppWebView.AppWebViewListener() {

        // Hides the empty view only if no error was recorded for this load. It always makes the
        // web content visible and then initialises the page through the bridge with an empty first
        // argument plus team id, player id and page name.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!receiverError) {
                if (mEmptyView != null) {
                    if (mEmptyView.getVisibility() == View.VISIBLE) {
                        mEmptyView.show(false);
                    }
                }
            }
            if (mWebContent.getVisibility() != View.VISIBLE) {
                mWebContent.setVisibility(View.VISIBLE);
            }
            mJsBridgeHelper.callPageInit("", mTeamId, mPlayerId, mPageName);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Only connection, timeout, host-lookup and proxy-authentication failures show the
            // retry view, yet receiverError is set for every code. Any other error code therefore
            // leaves the empty view untouched by onPageFinished until a retry.
            if (errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                showEmptyViewWithError();
            }
            receiverError = true;

        }
    };

    /**
     * Builds a tracking payload, lets saveTemplatePath decide whether a cached template is
     * available, then loads either the file URL or the resolved remote URL with headers from
     * AppUtils.
     */
    public void loadUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("template_name", mTemplate);
            jsonObject.put("from", "h5");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        saveTemplatePath(mTemplate);

        if (!TextUtils.isEmpty(mTemplatePath)) {
            // The template branch sends the common headers without an Origin header and records
            // is_use_template 1 in the payload.
            String url = "file://" + mTemplatePath;

            Map<String, String> headers = AppUtils.getHeaders(getActivity());
            JSHookAop.loadUrl(mWebContent, url, headers);
            mWebContent.loadUrl(url, headers);
            Logger.error(TAG, "template load url:" + url);

            try {
                jsonObject.put("is_use_template", 1);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A remote load needs a live activity and returns without loading or tracking if it is
            // gone. It adds an Origin header set to the API host and resolves webUrl through
            // AppUtils first. An empty webUrl shows the empty state instead.
            if (!TextUtils.isEmpty(webUrl)) {
                if (mRef.get() == null) {
                    return;
                }
                Map<String, String> headers = AppUtils.getHeaders(getActivity());
                headers.put("Origin", ServerUrls.apiHost);
                String url = AppUtils.resolveUrl(webUrl);
                JSHookAop.loadUrl(mWebContent, url, headers);
                mWebContent.loadUrl(url, headers);
            } else {
                mEmptyView.onEmpty();
            }

            try {
                jsonObject.put("is_use_template", 0);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // The template event is sent only on this non-template path, carrying is_use_template
            // 0.
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "template", jsonObject);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a later onCreateView returns the
        // same tree that already holds the web view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, null);
        }
        mRef = new WeakReference<>(getActivity());
        return mView;
    }

    @Override
    public void onDestroy() {
        // Detaches the web view, loads a blank page to stop the current one, then destroys it.
        // Setting the field to null means a later onViewCreated would build a new one.
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }

            JSHookAop.loadUrl(mWebContent, "about:blank");
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
            mWebContent = null;
        }
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered by EventBus on the main thread because of its method name. Events arriving with no
     * pending purchase are ignored. Otherwise a non-empty token is consumed and the pending
     * purchase is cleared either way.
     */
    public void onEventMainThread(PurchaseResultEvent event) {
        if (mPurchase != null) {
            if (!TextUtils.isEmpty(event.token)) {
                AppUtils.consumePurchase(event.token);
            }
            mPurchase = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses the web view when the fragment is hidden by a show/hide transaction and resumes
        // it when shown again.
        if (hidden) {
            if (mWebContent != null) {
                mWebContent.onPause();
            }
        } else {
            if (mWebContent != null) {
                mWebContent.onResume();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is read, no web view is built and the fragment is not
        // registered on the EventBus.
        if (getArguments() == null) {
            return;
        }
        webUrl = getArguments().getString("url");
        mTemplate = getArguments().getString("template_name");
        mTeamId = getArguments().getString("teamId");
        mPlayerId = getArguments().getString("playerId");
        mPageName = getArguments().getString("pageName");
        isNested = getArguments().getBoolean("is_nested");

        // Arguments are read before this check because setupView uses isNested and loadUrl uses
        // webUrl and mTemplate. The web view is built only once per fragment instance.
        if (mWebContent == null) {
            setupView();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Bridge callbacks from page scripts. Those with empty bodies accept the call and do nothing.
     */
    private final JsBridgeHelper.JsBridgeListener mJsBridgeCallback = new JsBridgeHelper.JsBridgeListener() {
        @Override
        public void setTitle2(String title) {

        }

        @Override
        public void share(AFH5ShareModel shareModel) {

        }

        @Override
        public void resetHeight(int height) {

        }

        @Override
        public void hideLoading() {
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void showPayDialog(JsPayDicModel model) {

        }

        @Override
        public void startPay(JsPayModel model) {
            // A null pay model is only logged; nothing is bought.
            if (model == null) {
                Logger.debug(TAG, "[onJsPay] jsPayModel is null");
                return;
            }
            Logger.debug(TAG, "[onJsPay] jsPayModel: " + model);
            buy(model);
        }

        @Override
        public void replyComment(String content, String callback) {

        }

        @Override
        public void disableSlide() {
            ParallaxHelper.disableParallaxBack(getActivity());
        }

        @Override
        public void playVideo(String stream, String type, String playerId, String poster) {

        }

        @Override
        public void showReport() {

        }

        @Override
        public void closeChatroom() {
            // Dismisses an enclosing dialog fragment if there is one, otherwise finishes the
            // activity. Any exception, such as a null activity from the weak reference, is caught
            // and printed.
            try {
                if (getParentFragment() instanceof DialogFragment) {
                    DialogFragment df = (DialogFragment) getParentFragment();
                    df.dismiss();
                } else {
                    mRef.get().finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void openBrowser(String url, String title, int fullscreen) {
            // Only the URL is used; title and fullscreen are ignored.
            OtherAppPlayVideoHelper.openUrl(mRef.get(), url);
        }
    };

    /**
     * Created in setupView and used by onPageFinished for page initialisation.
     */
    private JsBridgeHelper mJsBridgeHelper;

    /**
     * Wraps the page's pay request in a ProductModel and starts the billing flow. startTime
     * measures elapsed milliseconds for the failure event; for example, a failure 3.2 s after the
     * start records pay_time 3200.
     */
    private void buy(final JsPayModel model) {
        final ProductModel productModel = new ProductModel(model.getProductId(), model.getCallback_url(),
                model.getTrans_id(), model.getPay_type());

        final long startTime = System.currentTimeMillis();
        BillingUtils.Companion.getINSTANCE().showAndPay(new BillListener() {
            @Override
            public void onBillingFailed() {
                new SensorStatUtils.SensorEventBuilder().put("product_id", model.getProductId())
                        .put("pay_time", (System.currentTimeMillis() - startTime)).put("pay_success", 0)
                        .setEventName("af_purchase").commit(BaseApplication.currentApplication());
                // After a failure the current source is reloaded, and if the model carries alert
                // data it is serialised with fastjson and opened as a floating view; a
                // JSONException there is only printed.
                loadUrl();

                if (model.getAlert_data() != null) {
                    try {
                        FloatingViewManager.INSTANCE.openFromJson(JSON.toJSONString(model.getAlert_data()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBillingSuccess(Purchase purchase) {

            }

            @Override
            public void onBillingConsume(Purchase purchase) {
                // Success does nothing here; the consumed purchase is kept until onEventMainThread
                // receives the matching result event.
                mPurchase = purchase;
            }
        }, productModel);
    }

}
