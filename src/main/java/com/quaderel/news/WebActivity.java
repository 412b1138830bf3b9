/*
 * Shows one web page inside the app and connects it to native screens, sharing and match
 * favourites. An intent extra supplies the address; onCreate checks it, builds and configures the
 * WebView in setupView, then loadUrl adds app headers only for the app's own host. PageClient
 * routes taps to native activities or back into the same WebView and shows a retry view on load
 * errors. ChromeClient handles fullscreen video, page titles and file picking, with the picking
 * result returned through onActivityResult under request code 4097. JsInterface lets page script
 * call back into the activity, always hopping to the main thread through mHandler before touching
 * views or state.
 */
package com.quaderel.news;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.CollectMatch;
import com.quaderel.news.entity.TeamScheduleEntity;
import com.quaderel.news.listener.WebViewListeners;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.H5ShareModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.BitmapUtils2;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Address currently shown; JsInterface.jumpInnerPage replaces it before reloading, and sharing
     * uses it as the link.
     */
    private String url;
    private FrameLayout customViewContainer = null;
    /**
     * Non-null only while a fullscreen video view from ChromeClient is attached to
     * customViewContainer.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending file-chooser answers; each must be answered once in onActivityResult and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private WebView mWebContent;
    private EmptyView mEmptyView;
    private NewConfirmDialog mDialog;
    private static final String tag = "WebActivity";
    private PowerManager.WakeLock mWakeLock;
    /**
     * True while fullScreen(true) is in effect; onLeftTrigger reads it.
     */
    private boolean fullState;
    private boolean removeLoadingWithJs;
    /**
     * Created with the activity on the main thread, so posting to it moves JavaScript bridge calls
     * onto the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by onReceivedError and cleared only by the retry click, so a failed load keeps the error
     * view up when onPageFinished follows.
     */
    private boolean receiverError;
    private boolean isAssistantMessage;
    /**
     * Set when a tapped link routes to LoginActivity, so onResume reloads the page once on return.
     */
    private boolean isNeedRefresh = false;
    private String receivedTitle;
    private H5ShareModel h5ShareModel;
    /**
     * Turned on once the page calls appShare; onResume then keeps the share button visible.
     */
    private boolean hasSharedBtn = false;
    private long mNewsId;

    /**
     * Starts the screen with the "url" and "title" extras that getIntentValue and the title code
     * read.
     */
    public static void start(Context context, String url, String title)  {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        context.startActivity(i);
    }

    public static Intent getIntent(Context context, String url, String title) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        return i;
    }

    /**
     * Same as the two-argument form plus "newsId", which onCreate uses to mark that news item
     * read.
     */
    public static Intent getIntent(Context context, String url, String title,long newsId) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("newsId", newsId);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // WebView-wide settings such as file-scheme cookies and whole-document drawing take effect
        // only if set before any WebView exists, so they come before setContent and setupView.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            CookieManager.setAcceptFileSchemeCookies(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        AppUtils.init(getApplicationContext());
        setContent();
        // getIntentValue returns false after finishing the activity for a missing address or an
        // apk link; in that case mWebContent stays null and nothing is loaded.
        if (getIntentValue()) {
            setupView();
            loadUrl();
            CookieManager.getInstance().setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies are set per WebView instance, so this must follow setupView.
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebContent, true);
            }
        }
        // mNewsId is non-zero only when the intent carried "newsId" and the address passed
        // getIntentValue.
        if(mNewsId!=0){
            BaseApplication.markNewsRead(getApplicationContext(),mNewsId);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void setupView() {
        //创建WebView
        mWebContent = (WebView) LayoutInflater.from(this).inflate(R.layout.view_webview, null);
        mWebContent.setWebViewClient(new PageClient());
        chromeClient = new ChromeClient();
        mWebContent.setWebChromeClient(chromeClient);
        mWebContent.setHorizontalScrollBarEnabled(true);
        mWebContent.setVerticalScrollBarEnabled(true);
        mWebContent.getSettings().setDomStorageEnabled(true);//将webview的本地缓存打开
        // The custom agent is the version name, then the stock WebView agent, then app markers, so
        // server code can recognise in-app requests.
        String ua = "" + AppState.appVersionName + " " + mWebContent.getSettings().getUserAgentString() + " NewsApp/" + AppState.appVersionName + " Rong/2.0 NetType/";
        mWebContent.getSettings().setJavaScriptEnabled(true);
        mWebContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebContent.getSettings().setUserAgentString(ua);
        mWebContent.getSettings().setSupportZoom(true);
        mWebContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebContent.getSettings().setUseWideViewPort(true);
        mWebContent.getSettings().setLoadWithOverviewMode(true);
        mWebContent.getSettings().setDatabaseEnabled(true);
        mWebContent.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The cache folder is created on demand and used for both app cache and database files;
        // any failure is only logged and the WebView keeps its defaults.
        try {
            String cachedir = AppUtils.getCachePath(this);
            if (!TextUtils.isEmpty(cachedir)) {
                File file = new File(cachedir);
                if (file != null) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        mWebContent.getSettings().setAppCachePath(file.getAbsolutePath());
                        mWebContent.getSettings().setDatabasePath(file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(tag, e.getMessage());
        }

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.webview_layout);
        viewGroup.addView(mWebContent);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        // Page script reaches JsInterface through the global name "Android".
        mWebContent.addJavascriptInterface(new JsInterface(), "Android");
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
    }

    public void setContent() {
        setContentView(R.layout.webbroser);
    }

    public void loadUrl() {
        // Host is lowercased and a missing host becomes "", which never matches, so only http or
        // https addresses on the app's own domain or its subdomains get the app headers plus the
        // Origin value.
        String host = Uri.parse(url).getHost();
        host = host == null ? "" : host.toLowerCase();
        if ((url.startsWith("https://") || url.startsWith("http://")) && (host.equals("alnodor.com") || host.endsWith(".alnodor.com"))) {
            Map<String, String> map = AppUtils.getHeaders(this);
            map.put("Origin", ApiConfig.origin);
            mWebContent.loadUrl(url, map);
        } else {
            mWebContent.loadUrl(url);
        }
    }

    public boolean getIntentValue() {
        boolean ret = false;
        // A missing or empty "url" extra shows a toast and closes the screen; the method then
        // returns false.
        if (getIntent().getStringExtra("url") == null || getIntent().getStringExtra("url").isEmpty()) {
            AppUtils.showToast(context, getString(R.string.url_err));
            finish();
        } else {
            url = getIntent().getStringExtra("url");
            // Addresses ending in .apk are handed to AppUtils.openApk and the screen closes
            // instead of loading them.
            if (getUrlType(url).equals("apk")) {
                AppUtils.openApk(getApplicationContext(), url);
                finish();
            } else {
                if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("assistantmessage")) {
                    isAssistantMessage = true;
                }
                if(getIntent().hasExtra("newsId")){
                    mNewsId  = getIntent().getLongExtra("newsId",0);
                }
                ret = true;
            }
        }
        return ret;
    }

    public void run(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, url);
        // Intent title takes priority over the page's title; titles of up to MAXLENGTH characters
        // use the large size.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mTitleView.setTitle(getIntent().getStringExtra("title"), getIntent().getStringExtra("title").length() <= MAXLENGTH ? TITLE_TEXTSIZE : URL_TEXTSIZE);
        } else {
            if (!TextUtils.isEmpty(receivedTitle)) {
                mTitleView.setTitle(receivedTitle, receivedTitle.length() <= MAXLENGTH ? TITLE_TEXTSIZE : URL_TEXTSIZE);
            }
        }

        mTitleView.setLeftButton(R.drawable.return_btn_style);
        // The close button appears only when there is history to skip; tapping it finishes the
        // screen at once.
        if (mWebContent != null && mWebContent.canGoBack()) {
            mTitleView.setLeft1Button(R.drawable.web_close);
        } else {
            mTitleView.setLeft1Button(0);
        }

        if (hasSharedBtn) {
            mTitleView.setRightButton(R.drawable.share_button);
        } else {
            mTitleView.setRightButton(0);
        }

        // Reloads once after a return from login, and only with a network; the flag is cleared
        // either way.
        if (isNeedRefresh && AppUtils.isNetworkAvailable(this)) {
            loadUrl();
        }
        mTitleView.setTitleViewListener(mTitleViewListener);
        isNeedRefresh = false;
        if (mWebContent != null) {
            mWebContent.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only when there is none does it leave fullscreen
        // video or, with no video, close the screen.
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
        // Releases the wake lock taken by fullScreen(true) in case the screen closes while video
        // is fullscreen.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mWebContent != null) {
            // Detaches the WebView, blanks it and removes its children before destroy, so no page
            // keeps running after the activity is gone.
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
        // The extra defaults to true, so MainActivity is opened only when a caller explicitly
        // passes false.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        // Replaces the default exit animation with a slide-out to the right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Returns the part of the address before the first occurrence of s, or the whole address when
     * s is absent.
     */
    private String filterString(String url, String s) {
        int strIndex = url.indexOf(s);
        if (strIndex != -1) {
            String startUrl = url.substring(0, url.indexOf(s));
            return startUrl;
        }
        return url;
    }


    @Override
    public boolean onRightTrigger() {
        boolean isTrigger = false;
        // Moves forward in page history when possible and reports whether it did.
        if (mWebContent.canGoForward()) {
            isTrigger = true;
            mWebContent.goForward();
        }
        return isTrigger;
    }

    @Override
    public boolean onLeftTrigger() {
        boolean isTrigger = false;

        // Reports handled when it moved back in history, or when fullscreen is on, in which case
        // goBack is also called.
        if (mWebContent.canGoBack()) {
            isTrigger = true;
            mWebContent.goBack();
        } else if (fullState) {
            isTrigger = true;
            mWebContent.goBack();
        }
        return isTrigger;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void fullScreen(boolean isFull) {
        this.fullState = isFull;
        // Entering fullscreen hides the status bar and holds a dim-screen wake lock, created once
        // and reused; leaving clears the flag and releases the lock. Lock errors are only logged.
        if (isFull) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mWakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getSimpleName());
            }
            try {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage());
            }

        } else {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            if (mWakeLock != null) {
                try {
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                } catch (Exception e) {
                    Logger.log(tag, e.getMessage());
                }
            }
        }
        // Fullscreen also forces landscape and hides both title bars; leaving it returns to
        // portrait.
        setRequestedOrientation(isFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(isFull ? View.GONE : View.VISIBLE);
        findViewById(R.id.titlebar_layout).setVisibility(isFull ? View.GONE : View.VISIBLE);

    }

    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeft1Clicked() {
            super.onLeft1Clicked();
            finish();
        }

        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            // The address is logged before the null check.
            Logger.log(tag, "-==" + mWebContent.getUrl());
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
            // With no share data from appShare, the share button does nothing.
            if (h5ShareModel != null) {
                // Picture shares capture the WebView as a bitmap and pass it to savePicture; other
                // shares use the page's title and content, falling back to the app name and an
                // empty text.
                if (h5ShareModel.isIs_picture()) {
                    Bitmap bitmap = BitmapUtils2.captureWebView(mWebContent);
                    savePicture(bitmap);
                } else {
                    ShareActivity.startShare(WebActivity.this, TextUtils.isEmpty(h5ShareModel.getTitle()) ? getString(R.string.app_name) : h5ShareModel.getTitle(), TextUtils.isEmpty(h5ShareModel.getContent()) ? "" : h5ShareModel.getContent(), url, null, null, "article", "", false);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 4097 is the request code used by onShowFileChooser; both OK and cancelled results are
        // answered so the page's pending chooser request always gets a reply.
        if (requestCode == 4097 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (mUploadMessage == null && mUploadMessageArray == null)
                return;
            // No result data, such as after a cancel, answers every pending callback with null and
            // clears both.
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
            // Multiple selections arrive as ClipData with one Uri per item; a single pick comes
            // through getData and is resolved by AppUtils.getFileUri; with neither, null is sent.
            if (mUploadMessageArray != null) {
                ClipData clipData = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    clipData = intent.getClipData();
                }
                Uri[] uris = null;
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (intent.getData() != null) {
                    uris = new Uri[]{AppUtils.getFileUri(getApplicationContext(), intent)};
                }
                mUploadMessageArray.onReceiveValue(uris);
                mUploadMessageArray = null;
            } else if (mUploadMessage != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String res = null;
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                res = cursor.getString(0);
                                if (!TextUtils.isEmpty(res)) {
                                    uri = Uri.fromFile(new File(res));
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                mUploadMessage.onReceiveValue(uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
    }

    class JsInterface extends WebViewListeners.JsBridgeListener {
        public JsInterface() {
        }

        /**
         * Only records a flag; the loading view is hidden when the page calls removeLoading.
         */
        @Override
        @JavascriptInterface
        public void addLoading() {
            Logger.log(tag, "addLoading");
            removeLoadingWithJs = true;
        }

        @Override
        @JavascriptInterface
        public void removeLoading() {
            // Called from the WebView's script thread, so the view work is posted to the main
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEmptyView != null) {
                        mEmptyView.show(false);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void appShare(final String po) {
            Logger.log(tag, " appshare  " + po);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hasSharedBtn = true;
                    try {
                        h5ShareModel = JSON.parseObject(po, H5ShareModel.class);
                        mTitleView.setRightButton(R.drawable.share_button);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void jumpInnerPage(final String url) {
            // Replaces the current address and loads it in this same WebView, so app headers apply
            // again for the app's own host.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebActivity.this.url = url;
                    loadUrl();
                }
            });
        }

        @JavascriptInterface
        public void checkCollectMatches(final String json) {
            // Answers the page through collectMatchesCallback with true only when the stored
            // collected-match id equals the message id in the JSON; unparsable JSON answers false.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CollectMatch collectMatch = null;
                    try {
                        collectMatch = JSON.parseObject(json, CollectMatch.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (collectMatch != null && AppSharePreferences.getCollectedMatchId(context).equals(collectMatch.message_id)) {
                        mWebContent.loadUrl("javascript:collectMatchesCallback(true)");
                    }else{
                        mWebContent.loadUrl("javascript:collectMatchesCallback(false)");
                    }
                }
            });
        }

        /**
         * Marks every listed match as a favourite on the server and in the local database, then
         * stores the message id and answers the page through collectMatchesCallback.
         */
        @JavascriptInterface
        public void collectMatches(final String json) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String id = "";
                    try {
                        // Empty JSON or an empty match list skips the favourites but still stores
                        // an empty id and answers true.
                        if (!TextUtils.isEmpty(json)) {
                            CollectMatch collectMatch = JSON.parseObject(json, CollectMatch.class);
                            if (collectMatch != null && collectMatch.matches != null && collectMatch.matches.size() > 0) {
                                id = collectMatch.message_id;
                                ArrayList<FavModel> list = new ArrayList<FavModel>();
                                ArrayList<String> favourIds = new ArrayList<String>();
                                for (TeamScheduleEntity entity : collectMatch.matches) {
                                    FavModel model = new FavModel();
                                    model.id = entity.getMatch_id();
                                    model.type = "match";
                                    list.add(model);
                                    favourIds.add(model.id);
                                }
                                AppService.addFavorites(context, favourIds, "match");
                                UserDao.saveFavorites(context, list);
                            }
                        }
                        AppSharePreferences.saveCollectedMatchId(context, id);
                        mWebContent.loadUrl("javascript:collectMatchesCallback(true)");
                    } catch (Exception e) {
                        AppSharePreferences.saveCollectedMatchId(context, id);
                        mWebContent.loadUrl("javascript:collectMatchesCallback(false)");
                    }
                }
            });
        }
    }

    /**
     * Title text sizes: up to 22 characters uses 20, longer uses 16; a 30-character address is
     * shown at 16.
     */
    private final int URL_TEXTSIZE = 16;

    private final int TITLE_TEXTSIZE = 20;

    private final int MAXLENGTH = 22;

    //设置无网状态图片的点击事件
    private void showEmptyViewWithError() {
        // Posted on the empty view so it runs on the main thread even when called from a WebView
        // callback.
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_not_good), getString(R.string.refresh_retry));
                mEmptyView.setmOnRefresh(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry clears history, shows the loading state, resets receiverError so
                        // onPageFinished can hide the view again, and reloads the current address.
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
     * Strips fragment, query and "!" parts, then takes the text after the last dot:
     * "file/app.apk?v=1#top" becomes "file/app.apk" and yields "apk". With no dot the whole cut
     * address is returned lowercased.
     */
    private String getUrlType(String url) {
        url = filterString(url, "#");
        url = filterString(url, "?");
        url = filterString(url, "!");
        return url.substring(url.lastIndexOf(".") + 1).toLowerCase();
    }

    public class PageClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A page that failed still fires onPageFinished; the error flag keeps the retry view
            // showing in that case.
            if (!receiverError) {
                if (null != mEmptyView && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.show(false);
                }
            }
            if (mWebContent.getVisibility() != View.VISIBLE) {
                mWebContent.setVisibility(View.VISIBLE);
            }
            // Updates the close button after every load because history can change without
            // onResume running.
            if (mWebContent.canGoBack()) {
                mTitleView.setLeft1Button(R.drawable.web_close);
            } else {
                mTitleView.setLeft1Button(0);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            Logger.log(tag, "shouldOverrideUrlLoading:" + url);
            Intent intent;
            // Order of checks: an in-app route opens a native screen, then a web apk link goes to
            // AppUtils.openLink, and anything else stays in the WebView.
            if ((intent = UrlRouter.route(context, url, null, true)) != null) {
                String type = UrlRouter.getTargetType(url);
                // News and video screens opened from here get "news_kill_wehn_exit" set to false.
                if (type != null && (type.equals("news") || type.equals("video"))) {
                    intent.putExtra("news_kill_wehn_exit", false);
                }

                // Remembers a trip to login so onResume reloads the page with the new session.
                if (intent.getComponent() != null && intent.getComponent().compareTo(new ComponentName(context, LoginActivity.class)) == 0) {
                    isNeedRefresh = true;
                }

                context.startActivity(intent);
            } else if ((url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) && getUrlType(url).equals("apk")) {
                AppUtils.openLink(context, url);
            } else {
                // Without a hit-test result, or with an unknown type as with script-driven
                // navigation, false lets the WebView load the address itself; a link with a known
                // hit type is loaded here and true is returned.
                WebView.HitTestResult resultT = view.getHitTestResult();
                if (resultT == null) {
                    result = false;
                } else {
                    int type = resultT.getType();
                    Logger.log(tag, "shouldOverrideUrlLoading:" + url + "   " + type);
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        result = false;
                    } else {
                        Map<String, String> map = AppUtils.getHeaders(getApplicationContext());
                        map.put("Origin", ApiConfig.origin);
                        map.put("lang", AppUtils.getLang(WebActivity.this));
                        mWebContent.loadUrl(url);
                    }
                }
            }
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // These four codes also bring up the retry view; any other error only sets the flag,
            // which still stops onPageFinished from hiding the empty view.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2 || errorCode == -5) {
                showEmptyViewWithError();
                receiverError = true;
            } else {
                receiverError = true;
            }
            Logger.log(tag, "文章请求失败：" + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error; there is no prompt to proceed.
            handler.cancel();
        }
    }

    /**
     * Assigned in setupView and also used by onBackPressed to leave fullscreen video.
     */
    private ChromeClient chromeClient = null;

    class ChromeClient extends WebChromeClient {
        private View progressView;

        /**
         * Requested orientation is ignored; fullScreen always chooses landscape.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Logger.log(tag, "onShowCustomView");
            // Only one custom view at a time: a second request is told at once that its view is
            // hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            } else {
                // Fullscreen is entered before the view is swapped in, and the WebView is hidden
                // while the video container is shown.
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
            // Inflated on first request and reused for later videos.
            if (progressView == null) {
                progressView = LayoutInflater.from(WebActivity.this).inflate(R.layout.video_progress, null);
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
            if (mCustomView == null) {
                return;
            } else {
                fullScreen(false);
                mWebContent.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                mCustomView.setVisibility(View.GONE);
                customViewContainer.removeView(mCustomView);
                // The WebView is told the view is gone only after the view is removed and
                // fullscreen is left.
                customViewCallback.onCustomViewHidden();
                mCustomView = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title mode 2 discards page titles; the header then shows the intent title or,
            // failing that, the address.
            receivedTitle = AppUtils.getTitleMode(WebActivity.this) == 2 ? "" : title;
            if (mTitleView != null) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitle(getIntent().getStringExtra("title"), getIntent().getStringExtra("title").length() <= MAXLENGTH ? TITLE_TEXTSIZE : URL_TEXTSIZE);
                } else {
                    if (!TextUtils.isEmpty(receivedTitle)) {
                        mTitleView.setTitle(receivedTitle, receivedTitle.length() <= MAXLENGTH ? TITLE_TEXTSIZE : URL_TEXTSIZE);
                        isAssistantMessage = true;
                    } else {
                        mTitleView.setTitle(url, url.length() <= MAXLENGTH ? TITLE_TEXTSIZE : URL_TEXTSIZE);
                    }

                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the callback for onActivityResult and offers only images; returning true
            // means the app promises to answer the callback.
            mUploadMessageArray = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_title)), 4097);
            return true;
        }
    }

    /**
     * The share screen opens before the image is saved; the saved file path follows later as a
     * SaveImageEvent on the default EventBus.
     */
    private void savePicture(final Bitmap bitmap) {
        new android.os.AsyncTask<Void, Integer, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ShareActivity.startShare(WebActivity.this, getString(R.string.product_share_title), "", url, null, null, "article_pic", "", false);
            }

            protected String doInBackground(Void... params) {
                // Saving runs off the main thread; the returned path is passed on as is, even if
                // empty or null.
                return BitmapUtils2.saveBitmap(getApplicationContext(), bitmap);
            }

            @Override
            protected void onPostExecute(final String filePath) {
                super.onPostExecute(filePath);
                ShareActivity.SaveImageEvent event = new ShareActivity.SaveImageEvent();
                event.filePath = filePath;
                EventBus.getDefault().post(event);
            }
        }.execute();
    }

}
