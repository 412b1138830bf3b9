/*
 * Shows a web page in an embedded BridgeWebView and connects it to native screens, sharing,
 * favourites and file picking. onCreate reads the launching extras through getIntentValue, builds
 * and configures the view in setupView, then loads either a cached local template file with the
 * URL's query or fragment appended, or the URL itself. PageClient routes tapped links to native
 * screens or other apps and reports load and certificate errors, while ChromeClient handles
 * full-screen video, popup windows, titles and file choosing. JsInterface lets page script call
 * back in under the name "Android", and the JsBridgeHelper callback delivers share data. Fields
 * such as url, receiverError, isNeedRefresh and mClearHistory carry state between these callbacks,
 * the lifecycle methods and the title-bar buttons.
 */
package com.quaderel.news.common.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import app.config3.AppState;
import com.quaderel.news.config.ApiUrls;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.contract.WebContract;
import com.quaderel.news.common.presenter.WebPresenter;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.entity.CollectMatch;
import com.quaderel.news.entity.TeamScheduleEntity;
import com.quaderel.news.listener.web.BaseJsInterface;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.managers.ToastManager;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.BitmapUtils2;
import com.quaderel.news.util.AnalyticsUtil;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.jsbridge.JsBridgeHelper;
import com.quaderel.news.util.jsbridge.JsBridgeHelper.JsBridgeCallback;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.alnodor.news.core.event.NewsRefreshEvent;
import com.alnodor.news.core.event.ShareImageEvent;
import com.alnodor.news.core.scheme.LoginScheme;
import com.alnodor.news.core.scheme.ShareIntentBuilder;
import android.os.AsyncTask;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.BridgeWebChromeClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Horizontal flings are enabled through isFlingEnable, and a right trigger moves forward in web
 * history. The activity is its own MVP view, with the presenter supplied by createMvpPresenter.
 */
public class WebActivity extends LeftRightActivity<WebContract.WebContractView, WebContract.WebContractPresenter> implements  View.OnClickListener, WebContract.WebContractView {

    private static final String TAG = "WebActivity";

    /**
     * Both clients are created in setupView. The chrome client is kept with its concrete type so
     * that onBackPressed can call onHideCustomView on it directly.
     */
    private ChromeClient mWebChromeClient;
    private WebViewClient mWebViewClient;

	/**
	 * Pending callbacks for the page's file input. onActivityResult answers them with the chosen
	 * Uri or Uris, and with null on a cancel.
	 */
	private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Request code for the image chooser started by onShowFileChooser. It is kept apart from 4099,
     * the code used for links routed to native screens.
     */
    public final static int FILECHOOSER_KITKAT = 4097;

    /**
     * Created in setupView, so it stays null when getIntentValue rejects the intent and onCreate
     * returns early. This is why onResume, onBackPressed and onDestroy check it first.
     */
    private BridgeWebView mWebContent;
    private TitleView mTitleView;

    /**
     * Web返回的title，如果外部没传title，则取此title显示
     */
    private String receivedTitle;


    @Override
    public WebContract.WebContractPresenter createMvpPresenter() {
        // The presenter is bound to this screen's request tag.
        return new WebPresenter(getRequestTag());
    }

    /**
     * Set only while a full-screen custom view, such as HTML5 video, is shown. onShowCustomView
     * and onBackPressed use it as the "in full screen" flag.
     */
    private View mCustomView;
    private FrameLayout customViewContainer = null;
    /**
     * Saved from onShowCustomView so that onHideCustomView can tell the WebView the custom view
     * has gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebChromeClient chromeClient = null;
    /**
     * Created with the activity on the main thread. JsInterface methods are invoked by WebView on
     * a non-UI thread, so they post view work through this handler.
     */
    private Handler mHandler = new Handler();
    /**
     * The page currently being shown. jumpInnerPage and connectBridgeForReload replace it, and it
     * feeds loadUrl, both share actions and the last title fallback.
     */
    private String url;
    private EmptyView mEmptyView;

    /**
     * 是否需要刷新页面，在onResume()执行刷新操作
     */
    private boolean isNeedRefresh = false;
    /**
     * Set by every load error and cleared only by the retry button on the error view. While it is
     * set, onPageFinished leaves the empty view visible.
     */
    private boolean receiverError;
    /**
     * Created lazily the first time full screen is entered, and released on leaving full screen
     * and in onDestroy.
     */
    private PowerManager.WakeLock mWakeLock;
    private JsBridgeHelper mJsBridgeHelper;
    /**
     * Filled by onShareModelReceived. The share button in the title bar acts only while it is
     * non-null.
     */
    private AFH5ShareModel h5ShareModel;
    private boolean hasSharedBtn = false;
    /**
     * 0 means no news item, so nothing is marked as read.
     */
    private long mNewsId;
    private String mTemplate;
    /**
     * Set by saveTemplatePath only when the cached template file exists on disk. An empty value
     * means the remote URL is loaded instead.
     */
    private String mTemplatePath;
    private String mTitleBarColor;
    private NewConfirmDialog mDialog;
    /**
     * One-shot flag raised by the refresh event and consumed in onPageFinished. It clears history
     * after the reload, so the temporary about:blank entry cannot be reached with Back.
     */
    private boolean mClearHistory;

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain webview_layout, customViewContainer, view_list_empty_layout and
        // titlebar_layout, because setupView looks each of them up.
        return R.layout.webbroser;
    }

    /**
     * Only "url" and "title" are set here. getIntentValue finishes the activity straight away if
     * the url is null or empty.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * The titleColor value goes through Color.parseColor in setupView, so it must be a form that
     * method accepts, for example "#FF3300".
     */
    public static Intent getIntent(Context context, String url, String title, String template, String titleColor) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("template", template);
        intent.putExtra("color", titleColor);
        return intent;
    }

    /**
     * The order of work matters: extras are read first, the view is built, one of the two loads
     * runs, and only then are the title and buttons set up. An invalid intent returns before
     * mTitleView is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the early return for a rejected intent, so onDestroy can
        // unregister in every case.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            CookieManager.setAcceptFileSchemeCookies(true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // This must be called before any WebView is created, which is why it comes before
            // setupView. It lets the whole document be drawn rather than only the visible part.
            WebView.enableSlowWholeDocumentDraw();
        }
        if (getIntentValue()) {
            setupView();
            // Analytics payload with the template name and source. An is_use_template value of 1
            // or 0 is added once the load path is known.
            JSONObject obj = new JSONObject();
            try {
                obj.put("template_name", mTemplate);
                obj.put("from", "h5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the template is not cached yet, this starts a download and leaves mTemplatePath
            // empty, so this visit falls back to the remote URL.
            saveTemplatePath(mTemplate);
            if (!TextUtils.isEmpty(mTemplatePath)) {
                // setupView switched file-URL access off. It is turned back on here only for the
                // local template, so that the template can read files and make cross-origin
                // requests.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    WebSettings templateSetting = mWebContent.getSettings();
                    templateSetting.setAllowFileAccessFromFileURLs(true);
                    templateSetting.setAllowUniversalAccessFromFileURLs(true);
                }
                String templateUrl = "file://" + mTemplatePath;
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        templateUrl+=url.substring(url.indexOf("?"));
                    } else if (url.contains("#")) {
                        templateUrl+=url.substring(url.indexOf("#"));
                    }
                }
                mWebContent.loadUrl(templateUrl, AppUtils.getHeaders(this));
                try {
                    obj.put("is_use_template", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                loadUrl();
                try {
                    obj.put("is_use_template", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnalyticsUtil.trackEvent(BaseApplication.getAppContext(), "template", obj);
            // Cookies are enabled for both load paths. Third-party cookies are also allowed on API
            // 21 and above, where the per-view setting exists.
            CookieManager.getInstance().setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);
            }
        } else {
            return;
        }
        if (mNewsId != 0) {
            NewsReadIdHelper.getInstance().markAsRead(getApplicationContext(), mNewsId);
        }
        // A title passed by the caller takes priority. Titles longer than 22 characters use size
        // 16 instead of 20, so a 30-character title is drawn at 16. onReceivedTitle repeats the
        // same rule.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mTitleView.setTitle(getIntent().getStringExtra("title"), getIntent().getStringExtra("title").length() > 22 ? 16 : 20);
        }

        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(mTitleViewListener);
    }

    /**
     * Only acts when dynamic templates are on and a template name was given. A path is used only
     * if the saved map has the name and the file still exists, and any miss starts a download for
     * a later visit.
     */
    private void saveTemplatePath(String template) {
        // 如果是新版本的动态模版
        if (AppState.useDynamicTemplate && !TextUtils.isEmpty(template)) {
            Map<String, String> templatePathMap = AppSharePreferences.getTemplatePathMap(this);
            if (templatePathMap != null && templatePathMap.containsKey(template)) {
                String templatePath = templatePathMap.get(template);
                boolean fileExist = new File(templatePath).exists();
                if (fileExist) {
                    mTemplatePath = templatePath;
                    Logger.log(TAG, "template path:" + templatePath);
                } else {
                    downloadTemplate(template);
                }
            } else {
                downloadTemplate(template);
            }
        }
    }

    /**
     * The template argument is not part of the request. The source stored under key "af" is
     * downloaded, and nothing happens if the source map has no such key.
     */
    private void downloadTemplate(String template) {
        Map<String, String> templateMap = AppSharePreferences.getSourceMap(this);
        if (templateMap != null && templateMap.containsKey("af")) {
            AppService.startDownloadTemplate(this, templateMap.get("af"), "af");
        }
    }

    /**
     * Must run before any load, because it creates mWebContent and looks up the empty view and
     * title view that later callbacks use.
     */
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public void setupView() {
        // Inflated with no parent and then added to webview_layout, which onDestroy later detaches
        // it from.
        mWebContent = (BridgeWebView) LayoutInflater.from(this).inflate(R.layout.view_brigewebview, null);
        ((ViewGroup) findViewById(R.id.webview_layout)).addView(mWebContent);
		customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
		// Both clients wrap the bridge view, so the jsbridge library can still handle its own
		// messages and callbacks.
		mWebViewClient = new PageClient(mWebContent);
        mWebContent.setWebViewClient(mWebViewClient);
        mWebChromeClient = new ChromeClient(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);
        WebSettings setting = mWebContent.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCachePath(AppUtils.getAppCachePath(this));
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setAllowContentAccess(true);
        // With multiple windows supported and script allowed to open windows, window.open and
        // target="_blank" reach ChromeClient.onCreateWindow instead of being dropped.
        setting.setSupportMultipleWindows(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setTextZoom(100);
        mWebContent.setDefaultHandler(new DefaultHandler());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File pages may not read other files or other origins by default. onCreate re-enables
            // this only when a local template is loaded.
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setDefaultTextEncodingName("UTF-8");
        // 设置是否允许从https跳转到http
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http content, such as images,
            // instead of blocking all of it.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The first time no user agent is stored, the raw string is saved and reported before the
        // app suffix is added, so the stored value never includes the suffix.
        if (!TextUtils.isEmpty(setting.getUserAgentString()) && TextUtils.isEmpty(AppSharePreferences.getUserAgent(this))) {
            AppSharePreferences.setUserAgent(this, setting.getUserAgentString());
            AppState.channelName = AppUtils.getAppChannel(this);
            AppSharePreferences.setUserAgentSaved(this, true);
            AppService.reportUserAgent(this, "", "");
        }
        // The suffix is added once per created view, because each new WebView starts from the
        // default agent string.
        setting.setUserAgentString(setting.getUserAgentString() + AppUtils.getUserAgentSuffix(this));
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Page script calls the JsInterface methods as Android.methodName(...).
        mWebContent.addJavascriptInterface(new JsInterface(), "Android");
        // On API 17 and below the long press is consumed, so WebView's own long-press handling
        // does not run. On later versions it is passed on.
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 判断版本兼容性
				if (Build.VERSION.SDK_INT <= 17) {
					return true;
				} else {
					return false;
				}
			}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		}
        // The callback receives bridge events such as share data, toasts and the end of loading.
        mJsBridgeHelper = new JsBridgeHelper(this, mWebContent, mJsBridgeCallback, false);

        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);

        // An optional title-bar colour from the "color" extra.
        if (!TextUtils.isEmpty(mTitleBarColor)) {
            mTitleView.setBackgroundColor(Color.parseColor(mTitleBarColor));
        }
    }

    /**
     * 加载指定url
     */
    public void loadUrl() {
        // For URLs that need it, an Origin header with the app's origin is sent along with the app
        // headers. Other URLs are loaded without extra headers. formatUrl is applied in both
        // cases.
        if (AppUtils.needsOriginHeader(url)) {
            Map<String, String> headers = AppUtils.getHeaders(this);
            headers.put("Origin", ApiUrls.origin);
            mWebContent.loadUrl(AppUtils.formatUrl(url), headers);
        } else {
            mWebContent.loadUrl(AppUtils.formatUrl(url));
        }

    }

	/**
     * 获取intent数据
     *
     * @return true--执行onCreate()顺序执行，false--直接销毁当前页面
     */
    public boolean getIntentValue() {
    	// A null or empty url shows an error toast and finishes the activity. Returning false
    	// makes onCreate stop before setupView.
    	if (getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").isEmpty()) {
    		url = getIntent().getStringExtra("url");
            String type = getUrlType(url);
            if (type.equals("apk")) {
                AppUtils.openApk(getApplicationContext(), url);
                finish();
                return false;
            }
            // Each optional extra is read only when present, so the fields keep their defaults of
            // 0 or null otherwise.
            if (getIntent().hasExtra("newsId")) {
                mNewsId = getIntent().getLongExtra("newsId", 0L);
            }
            if (getIntent().hasExtra("template")) {
                mTemplate = getIntent().getStringExtra("template");
            }
            if (getIntent().hasExtra("color")) {
                mTitleBarColor = getIntent().getStringExtra("color");
            }
	    } else {
	    	AppUtils.showToast(this, getString(R.string.url_err));
	        finish();
	        return false;
	    }
        return true;
    }

    public void run(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logValue(TAG, url);
        // isNeedRefresh is set when a tapped link needed login. The page reloads once on return if
        // the network is up, and the flag is cleared either way, so it never reloads twice.
        if (isNeedRefresh && AppUtils.isNetworkAvailable(this)) {
            loadUrl();
        }
        isNeedRefresh = false;

        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

	@Override
	public void onBackPressed() {
        // Web history takes priority. Only when there is nothing to go back to does a showing
        // custom view get hidden instead of the activity being closed.
        if (mWebContent != null && mWebContent.canGoBack()) {
			mWebContent.goBack();
		} else {
			if (mCustomView == null) {
				super.onBackPressed();
			} else {
				mWebChromeClient.onHideCustomView();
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
        // The view is removed from its parent and switched to about:blank before being destroyed,
        // so a page still loading stops before the WebView is torn down.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mWebContent != null) {
            ViewGroup vp = (ViewGroup) mWebContent.getParent();
            if (vp != null) {
                vp.removeView(mWebContent);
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

    /**
     * Cuts the string at the first occurrence of filter and returns it unchanged if filter is
     * absent. For example, ("a.apk?x=1", "?") gives "a.apk".
     */
    private String filterString(String str, String filter) {
        if (str.indexOf(filter) != -1) {
            return str.substring(0, str.indexOf(filter));
        }
        return str;
    }

	@Override
	public boolean isFlingEnable() {
		return true;
	}

    /**
     * Reports whether the trigger was consumed: it goes forward when there is forward history and
     * returns false otherwise.
     */
    @Override
    public boolean onRightTrigger() {
        if (mWebContent.canGoForward()) {
            mWebContent.goForward();
            return true;
        }
        return false;
    }

    /**
     * 全屏
     */
    private void fullScreen(boolean enable) {
        // Entering full screen sets the fullscreen window flag, holds a screen-dim wake lock so
        // video keeps the screen on, forces landscape and hides the title bar. Leaving undoes each
        // of these and forces portrait.
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getSimpleName());
            }
            try {
                // The isHeld checks keep acquire and release from being repeated. Any exception
                // from the lock is logged instead of being thrown.
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.log(TAG, e.getMessage());
            }
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Only the fullscreen bit is cleared, and the other window flags are kept.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            if (mWakeLock != null) {
                try {
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                } catch (Exception e) {
                    Logger.log(TAG, e.getMessage());
                }
            }
        }
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(enable ? View.GONE : View.VISIBLE);
        findViewById(R.id.titlebar_layout).setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Methods exposed to page script. WebView calls them off the UI thread, so the ones that touch
     * views or mWebContent post their work to mHandler.
     */
    class JsInterface extends BaseJsInterface {
        public JsInterface() {
            super();
        }

        @Override
        @JavascriptInterface
        public void openBrowser(final String url) {
            // Opens the given URL with ACTION_VIEW, which usually means an external browser.
            // Unlike the other methods it is not posted to the handler.
            Intent intent = new Intent("android.intent.action.VIEW", AppUtils.toUri(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void checkCollectMatches(final String jsonData) {
            // Replies through collectMatchesCallback(true) only when the parsed message_id equals
            // the stored collected id. Bad JSON leaves match null and the reply is false.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CollectMatch match = null;
                    try {
                        match = JSON.parseObject(jsonData, CollectMatch.class);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                    if (match != null && AppSharePreferences.getCollectedMatchId(WebActivity.this).equals(match.message_id)) {
                        mWebContent.loadUrl("javascript:collectMatchesCallback(true)");
                    } else {
                        mWebContent.loadUrl("javascript:collectMatchesCallback(false)");
                    }
                }
            });
        }
        @JavascriptInterface
        public void collectMatches(final String jsonData) {
            // messageId stays "-1" unless the data has at least one match, and that value is
            // stored even for empty data. For example, 3 matches give 3 "match" favourites and one
            // subscribe call with 3 ids.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String messageId = "-1";
                    try {
                        if (!TextUtils.isEmpty(jsonData)) {
                            CollectMatch match = JSON.parseObject(jsonData, CollectMatch.class);
                            if (match != null && match.matches != null && match.matches.size() > 0) {
                                messageId = match.message_id;
                                ArrayList<FavModel> list = new ArrayList<FavModel>();
                                ArrayList<String> sub = new ArrayList<>();
                                for (TeamScheduleEntity entity : match.matches) {
                                    FavModel fav = new FavModel();
                                    fav.id = entity.getMatch_id();
                                    fav.type = "match";
                                    list.add(fav);
                                    sub.add(fav.id);
                                }
                                AppService.subscribe(WebActivity.this, sub, "match");
                                DatabaseHelper.insertFavourites(WebActivity.this, list);
                            }
                        }
                        AppSharePreferences.setCollectedMatchId(WebActivity.this, messageId);
                        mWebContent.loadUrl("javascript:collectMatchesCallback(true)");
                    } catch (Exception e) {
                        // On any failure the id is still stored, and it may already have been
                        // updated from the data, but the page is told false.
                        AppSharePreferences.setCollectedMatchId(WebActivity.this, messageId);
                        mWebContent.loadUrl("javascript:collectMatchesCallback(false)");
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void addLoading() {
            // Only logs. The loading view is not changed here.
            Logger.log(TAG, "addLoading");
        }

        @JavascriptInterface
        @Override
        public void removeLoading() {
            // Hides the empty or loading view when the page says it has finished.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mEmptyView != null) {
                        mEmptyView.show(false);
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onWebRendingEnd() {}

        @JavascriptInterface
        @Override
        public void jumpInnerPage(final String innerUrl) {
            // Replaces url before loading, so later reloads, shares and the title fallback all use
            // the inner page.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    url = innerUrl;
                    loadUrl();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void isShowTitle() {
            // Defers to the BaseJsInterface behaviour.
            super.isShowTitle();
        }

        @JavascriptInterface
        @Override
        public void connectBridgeForReload() {
            // Reloads the current page as it is, without going through loadUrl.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    /**
                     * 重新加载
                     */
                    mWebContent.reload();
                }
            });
        }

        @JavascriptInterface
        @Override
        public void connectBridgeForReload(final String reloadUrl) {
            // An empty URL is ignored before anything is posted. Otherwise it becomes the new url
            // and is loaded with the same header rules as the first load.
            if (TextUtils.isEmpty(reloadUrl)) {
                return;
            }

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    WebActivity.this.url = reloadUrl;
                    loadUrl();
                }
            });
        }
    }

    /**
     * Handles page completion, link routing and load and certificate errors.
     */
    public class PageClient extends BridgeWebViewClient {
        public PageClient(BridgeWebView webview) {
            super(webview);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs only once after the refresh event's reload. It drops the about:blank step and
            // the old entries from history.
            if (mClearHistory) {
                mClearHistory = false;
                mWebContent.clearHistory();
            }
            super.onPageFinished(view, url);
            // The empty view is hidden only if no error happened, so a failed page keeps its retry
            // view.
            if (!receiverError && mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.show(false);
            }
            if (mWebContent.getVisibility() != View.VISIBLE) {
                mWebContent.setVisibility(View.VISIBLE);
            }

            // A close button appears once the view has back history, so the user can leave in one
            // tap. Passing 0 removes it.
            if (mWebContent.canGoBack()) {
                mTitleView.setLeft1Button(R.drawable.web_close);
            } else {
                mTitleView.setLeft1Button(0);
            }

            // Device information is pushed to the page through the bridge after every finished
            // load.
            mJsBridgeHelper.callJs("", AppUtils.getDeviceInfo(WebActivity.this));
        }

        /**
         * Returning true means the WebView does not load the URL itself. App links go to native
         * screens, apk links are downloaded, market and mailto links go to other apps, and other
         * http(s) taps are loaded here or passed to the bridge client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlStr) {
            boolean result = true;
            if (urlStr != null) {
                Logger.logValue("Url", urlStr);
                // A non-null intent means the router knows this link. It opens with request code
                // 4099, and news or video screens get "news_kill_wehn_exit" set to false.
                Intent intent = UrlRouter.createIntent(WebActivity.this, urlStr, "", true);

                if (intent != null) {
                    String type = UrlRouter.getRouteType(urlStr);
                    if (type != null && (type.equals("news") || type.equals("video"))) {
                        intent.putExtra("news_kill_wehn_exit", false);
                    }
                    boolean loginRequire = LoginScheme.isLoginRequired(WebActivity.this, intent);
                    // When the target needs login, onResume reloads this page on return, so it
                    // reflects the new login state.
                    if (loginRequire) {
                        isNeedRefresh = true;
                    }
                    startActivityForResult(intent, 4099);
                } else {
                    if (urlStr.startsWith("http://") || urlStr.startsWith("https://")) {
                        String type = urlStr;
                        type = filterString(type, "#");
                        type = filterString(type, "?");
                        type = filterString(type, "!");
                        if (type.substring(type.lastIndexOf(".") + 1).toLowerCase().equals("apk")) {
                            AppUtils.downloadApk(WebActivity.this, urlStr);
                         } else {
                            // With no hit-test result, or an unknown hit type, the navigation did
                            // not come from a tapped element, such as a redirect. Returning false
                            // lets the WebView load it normally.
                            WebView.HitTestResult hit = webView.getHitTestResult();
                            if(null == hit){
                                return false;
                            }
                            int hitType = hit.getType();
                            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                return false;
                            }
                            // Origin-header URLs are loaded by hand with the extra headers and
                            // stay handled, because result is still true.
                            if (AppUtils.needsOriginHeader(urlStr)) {
                                Map<String, String> headers = AppUtils.getHeaders(getApplicationContext());
                                headers.put("Origin", ApiUrls.origin);
                                mWebContent.loadUrl(AppUtils.formatUrl(urlStr), headers);
                            } else {
                                result = super.shouldOverrideUrlLoading(webView, urlStr);
                            }
                        }
                    } else if (urlStr.toLowerCase().startsWith("market")) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                        startActivity(intent1);
                    } else if (urlStr.toLowerCase().startsWith("mailto")) {
                        // Opens a mail app. If none can handle it the exception is swallowed and
                        // the link is still treated as handled.
                        try {
                            Intent intent1 = new Intent(Intent.ACTION_SENDTO);
                            intent1.setData(Uri.parse(urlStr));
                            startActivity(intent1);
                        } catch (Exception e) {
                            result = true;
                        }
                    } else {
                        result = super.shouldOverrideUrlLoading(webView, urlStr);
                    }
                }
            } else {
                result = super.shouldOverrideUrlLoading(webView, urlStr);
            }

            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only connection, timeout, host lookup and proxy auth failures show the network-error
            // view. Every error sets receiverError so that onPageFinished keeps loading state
            // unchanged.
            if (errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                showEmptyViewWithError();
                receiverError = true;
            } else {
                receiverError = true;
            }
            Logger.logValue(TAG, "文章请求失败：" + description);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // When SSL checking is off, a certificate error cancels the load with no prompt.
            // Otherwise the user is asked, with a message for the specific error.
            if (!AppUtils.isSslCheckEnabled(WebActivity.this)) {
                handler.cancel();
            } else {
                String message = getString(R.string.ssl_error);
                switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:// 证书过期
                    message = getString(R.string.ssl_expired);
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = getString(R.string.ssl_mismatch);
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = getString(R.string.ssl_valid);
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = getString(R.string.ssl_not_trusted);
                    break;
                }
                message += getString(R.string.ssl_want_to_continue);

                // Any earlier certificate dialog is closed, so only one is open at a time.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }

                mDialog = new NewConfirmDialog(WebActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
					@Override
					public void onConfirm(View view) {
                        mDialog.cancel();
                        // The load goes on 500 ms after confirming, and only if the activity is
                        // not finishing.
                        new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
							   	if (WebActivity.this == null || !WebActivity.this.isFinishing()) {
							   		handler.proceed();
							   	}
							}
						}, 500L);
					}

					@Override
					public void onCancel(View view) {
                        mDialog.cancel();
                        // Cancelling the dialog also cancels the load, so the handler is always
                        // answered.
                        handler.cancel();
					}
				});

                mDialog.show();
                mDialog.setConfirm(getString(R.string.live_video_continue));
                mDialog.setCancel(getString(R.string.cancel));
                mDialog.setContent(getString(R.string.ssl_content) + message);
            }
        }
    }

    /**
     * Handles full-screen video, popup windows, titles and file choosing for the web view.
     */
    class ChromeClient extends BridgeWebChromeClient {
        private View progressView;

        public ChromeClient(BridgeWebView webview) {
            super(webview);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                WebChromeClient.CustomViewCallback callback) {
            // The older overload with a requested orientation is routed to the two-argument
            // version, so both share one full-screen path.
            onShowCustomView(view, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                boolean isUserGesture, Message resultMsg) {
            // The popup view exists only to catch its first navigation. That URL is loaded in the
            // main view, and the popup is destroyed in a later message rather than inside its own
            // callback.
            final WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView popup, String popupUrl) {
                    mWebContent.loadUrl(popupUrl);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            newWebView.destroy();
                        }
                    });
                    return true;
                }
            });
            // Handing the new view back through the transport and sending the message is required
            // for the window to be created. Returning true confirms this.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            Logger.log(TAG, "onShowCustomView");
            // A second request while a custom view is already shown is declined right away through
            // its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                fullScreen(true);
                mCustomView = view;
                mWebContent.setVisibility(View.GONE);
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
                customViewCallback = callback;
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once and reused for later video loads.
            if (progressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebActivity.this);
                progressView = inflater.inflate(R.layout.video_progress, null);
            }
            return progressView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo if no custom view is showing, so a repeated hide from onBackPressed
            // is harmless.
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
            // The WebView is told the view is gone, and only then is mCustomView cleared, so the
            // next show request is accepted.
            customViewCallback.onCustomViewHidden();

            mCustomView = null;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title mode 2 drops the page's own title. The shown title is the intent title, then
            // the page title, then the url, and the same size rule of 16 above 22 characters
            // applies.
            receivedTitle = AppUtils.getTitleMode(WebActivity.this) == 2 ? "" : title;
            mEmptyView.show(false);
            if (mTitleView != null) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitle(getIntent().getStringExtra("title"), getIntent().getStringExtra("title").length() > 22 ? 16 : 20);
                } else if (!TextUtils.isEmpty(receivedTitle)) {
                    mTitleView.setTitle(receivedTitle, receivedTitle.length() > 22 ? 16 : 20);
                } else {
                    mTitleView.setTitle(url, url.length() > 22 ? 16 : 20);
                }
            }
        }

		@Override
		public boolean onShowFileChooser(WebView view,
				ValueCallback<Uri[]> callback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// Only images are offered. Returning true means this code owns the callback and must
			// answer it in onActivityResult.
			mUploadMessageArray = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.choose_file_title)),
                    FILECHOOSER_KITKAT);
			return true;
		}
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Handles only OK and CANCELED results for the chooser. The WebView callback must always
		// be answered, even with null, or the page's file input stops opening the chooser.
		if (requestCode == FILECHOOSER_KITKAT) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (mUploadMessage == null && mUploadMessageArray == null) {
                    return;
                }
                // A null intent, as after a cancel, answers both pending callbacks with null and
                // clears them.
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
                    ClipData clipData = null;
                    Uri[] uris = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = intent.getClipData();
                    }

                    // A multi-select result arrives as ClipData and yields one Uri per item. A
                    // single pick uses getData, resolved through getPathFromIntent. With neither,
                    // the page receives null.
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uris[i] = clipData.getItemAt(i).getUri();
                        }
                    } else if (intent.getData() != null) {
                        uris = new Uri[1];
                        uris[0] = AppUtils.getPathFromIntent(getApplicationContext(), intent);
                    }
                    mUploadMessageArray.onReceiveValue(uris);
                    mUploadMessageArray = null;
                } else {
                    if (mUploadMessage == null) {
                        return;
                    }
                    // The single-Uri path turns a content Uri into a file Uri through its "_data"
                    // column when that column has a value, and keeps the original Uri otherwise.
                    Uri result = intent == null ? null : intent.getData();
                    if (result != null) {
                        ContentResolver resolver = getContentResolver();
                        Cursor cursor = resolver.query(result, new String[]{"_data"}, null, null, null);
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                final String data = cursor.getString(0);
                                if (!TextUtils.isEmpty(data)) {
                                    result = Uri.fromFile(new File(data));
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    mUploadMessage.onReceiveValue(result);
                }
            }
        }
		// Runs for every request code, including 4099 from routed links.
		super.onActivityResult(requestCode, resultCode, intent);
	}

    @Override
    public void onClick(View view) {

    }

    /**
     * 显示网络异常视图
     */
    private void showEmptyViewWithError() {
        // The retry button clears history, shows the loading state, clears receiverError and loads
        // url again, so onPageFinished can hide the view once the reload works.
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_not_good), getString(R.string.refresh_retry));
                mEmptyView.setOnRefresh(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebContent.clearHistory();
                        mEmptyView.show(true);
                        receiverError = false;
                        loadUrl();
                    }
                });
            }
        });

    }

    /**
     * 根据url获取url后缀
     *
     * @param originalUrl
     * @return type
     */
    private String getUrlType(String originalUrl) {
        String originalUrlTmp = originalUrl;
        originalUrlTmp = filterString(originalUrlTmp, "#");
        originalUrlTmp = filterString(originalUrlTmp, "?");
        originalUrlTmp = filterString(originalUrlTmp, "!");
        return originalUrlTmp.substring(originalUrlTmp.lastIndexOf(".") + 1).toLowerCase();
    }

    /**
     * Only toasts, end of loading and share data are acted on. The other bridge events are
     * accepted and ignored.
     */
    private JsBridgeCallback mJsBridgeCallback = new JsBridgeCallback() {
        @Override
        public void onCallbackWithData(String type, String callbackName, String backId, String content) {
        }

        @Override
        public void onCallbackSimple(String action, String content) {

        }

        @Override
        public void onPageReady() {

        }

        @Override
        public void onToast(String type, String top, int duration) {
            // Only the type text is shown. The position and duration arguments are not used.
            ToastManager.show(WebActivity.this, type);
        }

        @Override
        public void onLoadingFinished() {
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void onShareModelReceived(AFH5ShareModel model) {
            // The share button appears only for models not marked shareNow.
            h5ShareModel = model;
            if (h5ShareModel != null && !h5ShareModel.shareNow) {
                mTitleView.setRightButton(R.drawable.share_button);
            }
        }
    };

    /**
     * The left button goes back in web history or closes the screen, the close button always
     * finishes, and the right button shares.
     */
    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeft1Clicked() {
            super.onLeft1Clicked();
            finish();
        }

        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            Logger.logValue(TAG, "-==" + mWebContent.getUrl());
            if (mWebContent != null && mWebContent.canGoBack()) {
                mWebContent.goBack();
            } else {
                finish();
            }

        }

        @Override
        public void onRight1Clicked() {
            super.onRight1Clicked();
        }

        @Override
        public void onRightClicked() {
            super.onRightClicked();
            // Nothing happens until the page has sent share data. A screenshot model shares a
            // capture of the web view, and any other model shares url as an article with
            // empty-string fallbacks for the title and description.
            if (h5ShareModel != null) {
                if (h5ShareModel.screenShot) {
                    savePicture(BitmapUtils2.captureView(mWebContent));
                } else {
                    Intent intent = new ShareIntentBuilder.Builder().setNewsId(mNewsId).setTitle(h5ShareModel != null && !TextUtils.isEmpty(h5ShareModel.title) ? h5ShareModel.title : "").setDescription(TextUtils.isEmpty(h5ShareModel.description) ? "" : h5ShareModel.description).setType("article").setUrl(url).build().createIntent(WebActivity.this);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        }
    };

    private void savePicture(final Bitmap bitmap) {
        // The share screen is opened first on the UI thread, and the bitmap is saved in the
        // background. The saved path is then posted as a ShareImageEvent for whoever listens to
        // it.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Intent intent = new ShareIntentBuilder.Builder().setTitle(getString(R.string.product_share_title)).setUrl(url).setType("article_pic").build().createIntent(WebActivity.this);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return BitmapUtils2.saveBitmap(getApplicationContext(), bitmap);
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                ShareImageEvent shareImageEvent = new ShareImageEvent();
                shareImageEvent.imagePath = path;
                EventBus.getDefault().post(shareImageEvent);
            }
        }.execute();
    }

    /**
     * 收到刷新事件后重新加载当前页面
     */
    public void onEventMainThread(NewsRefreshEvent event) {
        // EventBus calls this on the main thread. The current URL is captured, the view is
        // blanked, and 500 ms later the same URL is reloaded with mClearHistory set, so the blank
        // entry is cleared. This is skipped if the activity is finishing.
        if (mWebContent != null) {
            final String currentUrl = mWebContent.getUrl();
            mWebContent.loadUrl("about:blank");
            mWebContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mClearHistory = true;
                        mWebContent.loadUrl(currentUrl, AppUtils.getHeaders(null));
                    }
                }
            }, 500L);

        }
    }
}
