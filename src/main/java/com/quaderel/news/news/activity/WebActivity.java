/*
 * Shows a URL taken from the launching intent in a bridge-enabled WebView, and routes the page's
 * JavaScript bridge calls to title, share, pay-dialog and billing actions. The page is loaded
 * either from the remote URL or from a cached article template file. onCreate parses the route,
 * finishes on an empty URL and hands ".apk" URLs to a download helper. Otherwise it registers with
 * EventBus, builds the views in setupView and starts the load; onDestroy tears the WebView down
 * and unregisters. Fields shared between callbacks carry the share model, the one-time pay dialog
 * model, fullscreen video state and pending-refresh flags. Reload requests arrive as EventBus
 * events handled on the main thread.
 */
package com.quaderel.news.news.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.JsPayDicModel;
import com.quaderel.news.entity.JsPayModel;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.AppWebView;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.android.billingclient.api.Purchase;
import android.os.AsyncTask;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebChromeClient;
import com.mopub.billing.BillListener;
import com.mopub.billing.BillingUtils;
import com.mopub.billing.model.ProductModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.config3.AppState;
import app.config3.ServerUrls;
import app.presenter2.SharePresenter;
import event.H5RefreshEvent;
import app.event.PayDicResetEvent;
import app.event.PurchaseResultEvent;
import com.alnodor.news.core.event.ShareImageEvent;
import event.WebReloadEvent;
import app.intent.FloatingViewManager;
import app.intent.OtherAppPlayVideoHelper;
import app.jsbridge.JsBridgeHelper;
import app.presenter3.ArticleSharePresenter;
import app.route.ShareRoute;
import app.route.WebRoute;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Left/right swipe activity whose presenter is created in createMvpPresenter and used by the title
 * bar's share button.
 */
public class WebActivity extends LeftRightActivity<Object, SharePresenter> implements View.OnClickListener {

    private static final String TAG = "WebActivity";
    /**
     * BridgeWebView taken from the AppWebView built in setupView; it stays null when onCreate
     * finishes early, which is why several handlers null-check it.
     */
    private BridgeWebView mWebContent;
    /**
     * Holds the fullscreen view passed to onShowCustomView; it is looked up in setupView and shown
     * only while mCustomView is set.
     */
    private FrameLayout customViewContainer = null;
    private BridgeChromeClient mWebChromeClient;


    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it once and then clears
     * it.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Route parsed from the intent in onCreate, supplying url, id, title, template and color.
     * onCreate finishes when it is null or has an empty url, so every later use assumes it is
     * non-null.
     */
    private WebRoute webSchemer;
    /**
     * Non-null exactly while a custom (video) view is shown; onShowCustomView uses it to refuse a
     * second view, and onBackPressed uses it to leave fullscreen instead of closing.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private final WebChromeClient chromeClient = null;
    /**
     * Set by the bridge's showPayDialog and cleared by PayDicResetEvent; its hasShowDialog flag
     * lets onInterceptByDialog open the dialog only once per model.
     */
    private JsPayDicModel mJsPayDicModel;
    private JsBridgeHelper mJsBridgeHelper;

    private EmptyView mEmptyView;

    /**
     * Set by the WebReloadEvent reload so that the next onPageFinished clears the back history
     * exactly once.
     */
    private boolean mClearHistory;
    /**
     * Share data from the bridge's share call; while it is null the title bar's right button does
     * nothing.
     */
    private AFH5ShareModel h5ShareModel;
    private boolean isNeedRefresh = false;
    /**
     * Holds a consumed purchase until PurchaseResultEvent syncs its token; the event is ignored
     * while this is null.
     */
    private Purchase mPurchase;
    /**
     * Last page title, kept empty in landscape so that onReceivedTitle falls back to the URL.
     */
    private String receivedTitle;
    /**
     * Set by saveTemplatePath only when a cached template file exists on disk; when it is
     * non-empty, onCreate loads that file instead of the remote URL.
     */
    private String mTemplatePath;
    /**
     * Becomes true on any load error and stops onPageFinished from hiding the error view; only the
     * retry click resets it.
     */
    private boolean receiverError;
    private TitleView mTitleView;
    /**
     * Title bar actions: the left button steps back in web history, the right button shares, and
     * the left1 button closes the activity.
     */
    private final TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            // Navigates back inside the page first; only with no web history does it fall to
            // onBackPressed, which then tries the pay dialog and custom-view exit before closing.
            if (mWebContent != null && mWebContent.canGoBack()) {
                mWebContent.goBack();
            } else {
                onBackPressed();
            }
        }

        @Override
        public void onRightClicked() {
            super.onRightClicked();
            if (h5ShareModel == null) {
                return;
            }
            // Share path by priority: the screenshot flag first, then a picture URL via shareH5,
            // then a base64 picture via shareLink. Otherwise it opens the generic share screen
            // using the route's id and url, with an empty-string fallback for the title and
            // description.
            if (h5ShareModel.screenShot) {
                Bitmap bitmap = BitmapUtils.captureWebView(mWebContent);
                savePicture(bitmap);
            } else if (!TextUtils.isEmpty(h5ShareModel.picture)) {
                getMvpPresenter().shareH5(WebActivity.this, h5ShareModel);
            } else if (!TextUtils.isEmpty(h5ShareModel.pictureBase64)) {
                getMvpPresenter().shareLink(WebActivity.this, h5ShareModel.pictureBase64, null, h5ShareModel.title, h5ShareModel.url);
            } else {
                Intent intent = new ShareRoute.Builder()
                        .setId(webSchemer.id)
                        .setTitle(h5ShareModel != null && !TextUtils.isEmpty(h5ShareModel.title) ? h5ShareModel.title : "")
                        .setContent((!TextUtils.isEmpty(h5ShareModel.description) ? h5ShareModel.description : ""))
                        .setType("article")
                        .setUrl(webSchemer.url)
                        .build()
                        .buildIntent(WebActivity.this);
                startActivity(intent);
                WebActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }

        @Override
        public void onLeft1Clicked() {
            // With an unseen pay dialog model, the first close press opens the dialog instead of
            // finishing; a later press closes the activity.
            if (onInterceptByDialog()) {
                return;
            }
            finish();
        }

        @Override
        public void onRight1Clicked() {
            super.onRight1Clicked();
        }
    };

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    AppWebView.WebViewClientListener mWebViewClientListener = new AppWebView.AppWebViewListener() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug(TAG, "[onPageFinished] url: " + url);
            // The flag is cleared before clearHistory runs, so only the page finishing after a
            // WebReloadEvent loses its back history and later navigations keep theirs.
            if (mClearHistory) {
                mClearHistory = false;
                mWebContent.clearHistory();
            }
            super.onPageFinished(view, url);
            // Hides the loading view only when no error was recorded for this load, so the retry
            // screen set by onReceivedError stays visible.
            if (!receiverError && mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.show(false);
            }
            if (mWebContent.getVisibility() != View.VISIBLE) {
                mWebContent.setVisibility(View.VISIBLE);
            }

            Logger.debug(TAG, "[onPageFinished] canGoBack: " + mWebContent.canGoBack() + " & canGoForward: " + mWebContent.canGoForward());

            // The close (left1) icon appears only when there is web history to skip past; passing
            // 0 removes it.
            if (mWebContent.canGoBack()) {
                mTitleView.setLeft1Button(R.drawable.web_close);
            } else {
                mTitleView.setLeft1Button(0);
            }

            // Calls the page-init bridge call with empty arguments after every finished load,
            // including in-page navigations.
            mJsBridgeHelper.callPageInitSimple("", "", "");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only connect, timeout, host-lookup and proxy-auth errors show the retry screen, but
            // every error code sets receiverError, so any failure keeps onPageFinished from hiding
            // the empty view.
            switch (errorCode) {
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_TIMEOUT:
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    showEmptyViewWithError();
                    receiverError = true;
                    break;
                default:
                    receiverError = true;
                    break;
            }
            Logger.error(TAG, "文章请求失败：" + description);
        }
    };

    /**
     * Returns true and opens the floating dialog built from the pay model serialized to JSON,
     * marking the model as shown first so the dialog opens at most once per model. A JSON error
     * still returns true, and no model or an already-shown one returns false so the caller can go
     * on closing.
     */
    private boolean onInterceptByDialog() {
        if (mJsPayDicModel != null && !mJsPayDicModel.getHasShowDialog()) {
            mJsPayDicModel.setHasShowDialog(true);
            try {
                FloatingViewManager.INSTANCE.openFromJson(JSON.toJSONString(mJsPayDicModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void showEmptyViewWithError() {
        // Posted to the empty view's queue so the error screen is built after the current WebView
        // callback returns.
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                mEmptyView.showNothingData(R.drawable.no_network,
                        getString(R.string.network_not_good), getString(R.string.refresh_retry));
                mEmptyView.setOnRefresh(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The retry path clears history, shows the loading state and resets
                        // receiverError before loadUrl, so the next onPageFinished can hide the
                        // view again.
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

    /**
     * Receives page calls from JsBridgeHelper, which setupView creates with this listener.
     */
    private final JsBridgeHelper.JsBridgeListener mJsBridgeCallback = new JsBridgeHelper.JsBridgeListener() {
        @Override
        public void closeChatroom() {
            finish();
        }

        @Override
        public void disableSlide() {
            // Turns off the parallax swipe-back gesture for this activity.
            ParallaxHelper.disableParallaxBack(WebActivity.this);
        }

        @Override
        public void hideLoading() {
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void resetHeight(int height) {

        }

        @Override
        public void playVideo(String url, String title, String cover, String referer) {
        }

        @Override
        public void openBrowser(String url, String title, int pageType) {
            // Hands the URL to OtherAppPlayVideoHelper.openUrl.
            OtherAppPlayVideoHelper.openUrl(WebActivity.this, url);
        }

        @Override
        public void setTitle2(String title) {
            mTitleView.setTitle(title);
        }

        @Override
        public void showPayDialog(JsPayDicModel jsPayDic) {
            // Only stores the model; the dialog is opened later by onInterceptByDialog when the
            // user tries to leave.
            mJsPayDicModel = jsPayDic;
        }

        @Override
        public void showReport() {

        }

        @Override
        public void share(AFH5ShareModel shareModel) {
            h5ShareModel = shareModel;
            // The share button is added only for models with shareNow false; a shareNow model is
            // stored, but this code adds no button for it.
            if (h5ShareModel != null && !h5ShareModel.shareNow) {
                mTitleView.setRightButton(R.drawable.share_button);
            }
        }

        @Override
        public void replyComment(String username, String commentId) {

        }

        @Override
        public void startPay(final JsPayModel jsPayModel) {
            if (jsPayModel == null) {
                Logger.debug(TAG, "[onJsPay] jsPayModel is null");
            } else {
                Logger.debug(TAG, "[onJsPay] jsPayModel: " + jsPayModel);
                buy(jsPayModel);
            }
        }

        // Builds the ProductModel from the product id, callback URL, transaction id and pay type,
        // then opens the billing flow. The captured start time gives pay_time on failure: a start
        // at 1000 ms and a failure at 4500 ms report 3500.
        private void buy(final JsPayModel payModel) {
            ProductModel productModel = new ProductModel(payModel.getProductId(), payModel.getCallback_url(),payModel.getTrans_id(),payModel.getPay_type());

            long payBtnStartTime = System.currentTimeMillis();
            BillingUtils.Companion.getINSTANCE().showAndPay(new BillListener() {
                @Override
                public void onBillingConsume(Purchase purchase) {
                    //支付成功
                    mPurchase = purchase;
                }

                @Override
                public void onBillingFailed() {
                    Logger.debug("WebActivity", "onBillingFailed");
                    // On failure this reports af_purchase with pay_success 0, reloads the page,
                    // then opens the alert dialog from alert_data when it is present.
                    new SensorStatUtils.SensorEventBuilder()
                            .put("product_id", payModel.getProductId())
                            .put("pay_time", (System.currentTimeMillis() - payBtnStartTime))
                            .put("pay_success", 0)
                            .setEventName("af_purchase")
                            .commit(BaseApplication.currentApplication());
                    loadUrl();
                    if(payModel.getAlert_data()!=null){
                        Logger.debug("WebActivity", "[onBillingFailed] dic不为空，【弹窗1】show");
                        try {
                            FloatingViewManager.INSTANCE.openFromJson(JSON.toJSONString(payModel.getAlert_data()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBillingSuccess(Purchase purchase) {
                }
            }, productModel);
        }
    };

    /**
     * Runs only when AppState.autoRefresh is on and the template name is non-empty. It reuses the
     * cached path when that file still exists; otherwise it enqueues a download and leaves
     * mTemplatePath unset, so this launch loads the remote URL instead.
     */
    private void saveTemplatePath(String templateName) {
        if (!AppState.autoRefresh) {
            return;
        }
        if (TextUtils.isEmpty(templateName)) {
            return;
        }
        Map<String, String> templatePathMap = AppSharePreferences.getArticleTemplatePathMap(WebActivity.this);
        if (templatePathMap == null || !templatePathMap.containsKey(templateName)) {
            downloadTemplate(templateName);
            return;
        }
        String path = templatePathMap.get(templateName);
        if (new File(path).exists()) {
            mTemplatePath = path;
            Logger.debug(TAG, "template path:" + path);
        } else {
            downloadTemplate(templateName);
        }
    }

    private void downloadTemplate(String templateName) {
        Map<String, String> templateDownloadUrlMap = AppSharePreferences.getArticleTemplateDownloadUrlMap(WebActivity.this);
        // Looks up the download URL under the "af" key and enqueues it with that name, whatever
        // templateName was requested.
        if (templateDownloadUrlMap != null && templateDownloadUrlMap.containsKey("af")) {
            String downloadUrl = templateDownloadUrlMap.get("af");
            AppWorker.enqueueDownloadTemplate(WebActivity.this, downloadUrl, "af");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    /**
     * Connects billing and queries the SKU list saved in preferences, skipping the call when the
     * list is null or empty. Both callbacks only log, and returning null satisfies the callback
     * type.
     */
    private void querySkuList() {
        Logger.debug(TAG, "[querySkuList]");
        List<String> skuList = AppSharePreferences.getSkuList(getApplicationContext());
        if (skuList != null && !skuList.isEmpty()) {
            Logger.debug(TAG, "[querySkuList] start query sku");
            BillingUtils.Companion.getINSTANCE().connectAndQuerySkuList(skuList,
                    () -> {
                        Logger.debug(TAG, "[querySkuList] query sku end");
                        return null;
                    },
                    () -> {
                        Logger.debug(TAG, "[querySkuList] query sku fail");
                        return null;
                    }
            );
        }
    }

    @Override
    public SharePresenter createMvpPresenter() {
        // Creates the presenter keyed by this activity's request tag; getMvpPresenter returns it
        // for the share actions.
        return new ArticleSharePresenter(getRequestTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.webbroser;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Finishes the activity for whatever view it is given.
     */
    public void run(View view) {
        finish();
    }

    /**
     * Returns the text before the first separator, or the whole string when the separator is
     * absent; for example "f.apk?x=1" with "?" gives "f.apk".
     */
    private String filterString(String string, String separator) {
        if (string.indexOf(separator) != -1) {
            return string.substring(0, string.indexOf(separator));
        }
        return string;
    }


    private String getUrlType(String string) {
        string = filterString(string, "#");
        string = filterString(string, "?");
        string = filterString(string, "!");
        return string.substring(string.lastIndexOf(".") + 1).toLowerCase();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (FeatureToggle.INSTANCE.isFeatureEnabled()) {
            AppUtils.setSystemLanguage(WebActivity.this);
        }
        webSchemer = new WebRoute.Builder().build().parseIntent(getIntent());
        // Finishing here returns before EventBus registration and setupView, so mWebContent stays
        // null and onDestroy skips the WebView teardown.
        if (webSchemer == null || TextUtils.isEmpty(webSchemer.url)) {
            AppUtils.showToast(this, getString(R.string.url_err));
            finish();
            return;
        }
        String type = getUrlType(webSchemer.url);
        // getUrlType returns the extension without the leading dot
        if (type.equals("apk")) {
            AppUtils.downloadApk(getApplicationContext(), webSchemer.url);
            finish();
            return;
        }

        // Registered before any load so that the onEventMainThread handlers can receive reload,
        // refresh, purchase and pay-reset events for the rest of this activity's life.
        EventBus.getDefault().register(this);

        CookieManager.setAcceptFileSchemeCookies(true);
        querySkuList();

        setupView();
        // Analytics payload recording the template name, the source "h5", and whether the template
        // was used (is_use_template 1 or 0); it is sent as the "template" event.
        JSONObject json = new JSONObject();
        try {
            json.put("template_name", webSchemer.template);
            json.put("from", "h5");
        } catch (org.json.JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        saveTemplatePath(webSchemer.template);
        if (!TextUtils.isEmpty(mTemplatePath)) {
            String url = "file://" + mTemplatePath;
            if (!TextUtils.isEmpty(webSchemer.url)) {
                if (webSchemer.url.contains("?")) {
                    url += webSchemer.url.substring(webSchemer.url.indexOf("?"));
                } else if (webSchemer.url.contains("#")) {
                    url += webSchemer.url.substring(webSchemer.url.indexOf("#"));
                }
            }
            Map<String, String> rqHeader = AppUtils.getRequestHeaders(this);
            // Each WebView load in this class first passes the same arguments to the Sensors
            // Analytics JSHookAop.loadUrl hook, then loads through the WebView itself.
            JSHookAop.loadUrl(mWebContent, url, rqHeader);
            mWebContent.loadUrl(url, rqHeader);
            try {
                json.put("is_use_template", 1);
            } catch (org.json.JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
        } else {
            loadUrl();
            try {
                json.put("is_use_template", 0);
            } catch (org.json.JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
        }
        SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "template", json);
        // Accepts cookies, including third-party cookies for this WebView.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebContent, true);
        // Records the article as read unless its id is empty or "0".
        if (!TextUtils.isEmpty(webSchemer.id) && !webSchemer.id.equals("0")) {
            NewsReadIdHelper.getInstance().addReadId(getApplicationContext(), webSchemer.id);
        }
        if (!TextUtils.isEmpty(webSchemer.title)) {
            // Titles longer than 22 characters use size 16 and others use 20; a 23-character title
            // gets 16.
            mTitleView.setTitle(webSchemer.title, webSchemer.title.length() > 22 ? 16 : 20);
        }
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(mTitleViewListener);
    }

    /**
     * 加载url
     */
    public void loadUrl() {

        // Applies AppUtils.buildUrl in both branches; URLs that need an Origin header load with
        // the request headers plus Origin set to ServerUrls.apiHost, and all others load without
        // extra headers. Called by onCreate, the retry button, billing failure and onResume.
        if (AppUtils.needsOriginHeader(webSchemer.url)) {
            Map<String, String> rqHeader = AppUtils.getRequestHeaders(this);
            rqHeader.put("Origin", ServerUrls.apiHost);
            String url = AppUtils.buildUrl(webSchemer.url);
            JSHookAop.loadUrl(mWebContent, url, rqHeader);
            mWebContent.loadUrl(url, rqHeader);
        } else {
            String url = AppUtils.buildUrl(webSchemer.url);
            JSHookAop.loadUrl(mWebContent, url);
            mWebContent.loadUrl(url);
        }
    }

    /**
     * Entering fullscreen sets the fullscreen and keep-screen-on flags, forces landscape and hides
     * the title bar; leaving clears both flags and forces portrait. mTitleView was found by
     * R.id.titlebar_layout, so both visibility calls act on the same view.
     */
    private void fullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit of the window attributes and leaves the other flags
            // unchanged.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.titlebar_layout).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "[onDestroy]");
        // Detaches the WebView from its parent and replaces the page with about:blank before
        // removeAllViews and destroy; EventBus is unregistered after super.onDestroy.
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            JSHookAop.loadUrl(mWebContent,"about:blank");
        mWebContent.loadUrl("about:blank");
        mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Captures the current URL before blanking the view, then reloads it through buildUrl after
     * 500 ms with headers from getRequestHeaders(null). It sets mClearHistory so that
     * onPageFinished drops the blank page and older history, and it does nothing if the activity
     * is finishing by then.
     */
    public void onEventMainThread(WebReloadEvent reloadEvent) {
        if (mWebContent != null) {
            String currentUrl = mWebContent.getUrl();
            JSHookAop.loadUrl(mWebContent, "about:blank");
            mWebContent.loadUrl("about:blank");
            mWebContent.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    mClearHistory = true;
                    String url = AppUtils.buildUrl(currentUrl);
                    Map<String, String> rqHeader = AppUtils.getRequestHeaders(null);
                    JSHookAop.loadUrl(mWebContent, url, rqHeader);
                    mWebContent.loadUrl(url, rqHeader);
                }
            }, 500);
        }
    }

    /**
     * Chrome client for the bridge view, handling the video progress view, new windows, fullscreen
     * custom views, titles and the file chooser.
     */
    public class BridgeChromeClient extends BridgeWebChromeClient {
        public View loadingProgressView;

        public BridgeChromeClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Inflated on first request and reused afterwards.
         */
        @Override
        public View getVideoLoadingProgressView() {
            if (loadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebActivity.this);
                loadingProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return loadingProgressView;
        }

        /**
         * Handles window-open requests with a throwaway WebView handed back through the
         * WebViewTransport. Its first navigation is redirected into mWebContent, and the throwaway
         * view is destroyed in a posted task rather than inside its own callback.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newView = new WebView(view.getContext());
            newView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String url) {
                    JSHookAop.loadUrl(mWebContent, url);
                    mWebContent.loadUrl(url);
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            v.destroy();
                        }
                    });
                    return true;
                }
            });
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.debug(TAG, "onShowCustomView");
            // A second show request while one view is already up is refused at once by reporting
            // it hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullScreen(true);

            mCustomView = view;
            mWebContent.setVisibility(View.GONE);// 设置 webview不可见
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is shown. Otherwise it leaves fullscreen, restores
            // the WebView, removes the custom view, tells the callback, and clears mCustomView so
            // a new view can be shown.
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            fullScreen(false);

            mWebContent.setVisibility(View.VISIBLE);// 设置 webview可见
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }


        @Override
        public void onProgressChanged(WebView webview, int percent) {
            super.onProgressChanged(webview, percent);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Receiving a title also hides the empty view. Title priority is the route title, then
            // the page title, then the raw URL, each sized 20 up to 22 characters and 16 beyond.
            receivedTitle = AppUtils.getOrientation(WebActivity.this) == Configuration.ORIENTATION_LANDSCAPE ? "" : title;
            mEmptyView.show(false);
            if (mTitleView == null) {
                return;
            }
            if (!TextUtils.isEmpty(webSchemer.title)) {
                mTitleView.setTitle(webSchemer.title, webSchemer.title.length() <= 22 ? 20 : 16);
            } else if (!TextUtils.isEmpty(receivedTitle)) {
                mTitleView.setTitle(receivedTitle, receivedTitle.length() <= 22 ? 20 : 16);
            } else {
                mTitleView.setTitle(webSchemer.url, webSchemer.url.length() <= 22 ? 20 : 16);
            }
        }


        @Override
        public void onShowCustomView(View view, int displayHeight, CustomViewCallback callback) {
            // Overload that delegates to the two-argument form, ignoring displayHeight.
            onShowCustomView(view, callback);
        }

        /**
         * Stores the callback and opens a chooser for openable images, with the result returned to
         * onActivityResult under request code 0x1001. Returning true commits this activity to
         * answering the callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessageArray = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.choose_file_title)), 0x1001);

            return true;
        }
    }


    /**
     * Opens the share screen in onPreExecute, before the image is saved, then posts the string
     * returned by saveShareImage as a ShareImageEvent once the background save finishes.
     */
    private void savePicture(Bitmap bitmap) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                return BitmapUtils.saveShareImage(getApplicationContext(), bitmap);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                Intent intent = new ShareRoute.Builder()
                        .setTitle(getString(R.string.product_share_title))
                        .setUrl(webSchemer.url)
                        .setType("article_pic")
                        .build()
                        .buildIntent(WebActivity.this);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                ShareImageEvent shareImageEvent = new ShareImageEvent();
                shareImageEvent.text = s;
                EventBus.getDefault().post(shareImageEvent);
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // OK and CANCELED are handled alike. A null intent answers any pending callback with null
        // and clears both callbacks, which ends the page's pending chooser request.
        if (requestCode == 0x1001) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (mUploadMessage == null && mUploadMessageArray == null) {
                    return;
                }
                if (intent == null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    mUploadMessageArray = null;
                    return;
                }
                if (mUploadMessageArray != null) {
                    // Multi-select results come from ClipData, one URI per item; a single result
                    // goes through AppUtils.getFileFromIntent. When neither is present, null is
                    // delivered.
                    ClipData c = intent.getClipData();
                    Uri[] results = null;
                    if (c != null) {
                        results = new Uri[c.getItemCount()];
                        for (int i = 0; i < c.getItemCount(); i++) {
                            ClipData.Item it = c.getItemAt(i);
                            results[i] = it.getUri();
                        }
                    } else if (intent.getData() != null) {
                        Uri data = AppUtils.getFileFromIntent(getApplicationContext(), intent);
                        results = new Uri[]{data};
                    }
                    mUploadMessageArray.onReceiveValue(results);
                    mUploadMessageArray = null;
                } else if (mUploadMessage != null) {
                    // For the single-URI callback, the content URI is resolved through the
                    // MediaStore DATA column to a file URI, keeping the original URI when no path
                    // is found.
                    Uri value = intent.getData();
                    if (value != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(value, filePathColumn, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String imagePath = cursor.getString(0);
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        value = Uri.fromFile(new File(imagePath));
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                    mUploadMessage.onReceiveValue(value);
                }
            }

        }
        // super is called for every request code, including 0x1001.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Order: go back in web history, then the one-time pay dialog, then leave fullscreen
        // video, and only then close the activity.
        if (mWebContent != null && mWebContent.canGoBack()) {
            mWebContent.goBack();
            return;
        }
        if (onInterceptByDialog()) {
            return;
        }
        if (mCustomView == null) {
            super.onBackPressed();
        } else {
            mWebChromeClient.onHideCustomView();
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
        // Reloads when an H5RefreshEvent set onResumeRefresh, or when isNeedRefresh is set and
        // AppUtils.shouldRefreshOnResume agrees; both flags are cleared afterwards.
        if ((isNeedRefresh && AppUtils.shouldRefreshOnResume(this)) || onResumeRefresh) {
            onResumeRefresh = false;
            loadUrl();
        }
        isNeedRefresh = false;
        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

    public void setupView() {
        // Order matters: mWebContent must exist before the chrome client and JsBridgeHelper are
        // attached to it. Color.parseColor throws IllegalArgumentException for a color string it
        // cannot parse.
        AppWebView appWebView = new AppWebView(this, true);
        appWebView.setWebViewClientListener(mWebViewClientListener);
        mWebContent = appWebView.getBridgeWebView();

        ViewGroup viewGroup = ((ViewGroup) findViewById(R.id.webview_layout));
        viewGroup.addView(appWebView);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        mWebChromeClient = new BridgeChromeClient(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);
        mJsBridgeHelper = new JsBridgeHelper(this, mWebContent, mJsBridgeCallback, false);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        if (!TextUtils.isEmpty(webSchemer.color)) {
            mTitleView.setBackgroundColor(Color.parseColor(webSchemer.color));
        }
    }

    /**
     * Set by H5RefreshEvent and consumed by the next onResume.
     */
    private boolean onResumeRefresh = false;

    public void onEventMainThread(PurchaseResultEvent event) {
        // Syncs the event token only while a consumed purchase is pending, and skips an empty
        // token.
        if (mPurchase != null) {
            if (!TextUtils.isEmpty(event.token)) {
                AppUtils.syncToken(event.token);
            }
            mPurchase = null;
        }
    }

    public void onEventMainThread(PayDicResetEvent payDicResetEvent) {
        // Drops the pay dialog model, so back and close stop being intercepted.
        mJsPayDicModel = null;
    }

    public void onEventMainThread(H5RefreshEvent refreshEvent) {
        // Defers the reload to the next onResume instead of reloading now.
        onResumeRefresh = true;

        Logger.debug(TAG, "[onEventMainThread] H5RefreshEvent diff url : " + webSchemer.url + " & call event tag: " + refreshEvent.text);
    }

}
