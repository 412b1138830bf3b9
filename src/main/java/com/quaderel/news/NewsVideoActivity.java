/*
 * Shows one video article: a 16:9 video area at the top, either a VideoFragment player or a
 * thumbnail with a play button, above a BridgeWebView that renders the article text. onCreate
 * reads the intent extras and resolves a cached template; init then binds the views, builds the
 * web view through initWebView and calls request. The video_info reply from request sets up the
 * player, the comment count, the favourite state and, when the intent gave no page, the page
 * source. In template mode the article JSON reaches the page through the "pageInject" bridge call,
 * made by whichever of requestBody's reply and onPageFinished arrives second. Page script calls
 * back through the "Android" JavaScript interface and through bridge handlers to run HTTP
 * requests, fetch images, fill the gallery and start playback, while EventBus events shared with
 * VideoFragment and the web chrome client's custom-view callbacks keep orientation, full-screen
 * layout, audio focus and a wake lock in step.
 */
package com.quaderel.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.NewsVideoEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.fragment.FavouriteListFragment;
import com.quaderel.news.fragment.VideoFragment;
import com.quaderel.news.listener.WebViewListeners;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.H5ImageModel;
import com.quaderel.news.model.H5ParamModel;
import com.quaderel.news.model.H5RequestModel;
import com.quaderel.news.model.H5ShareModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.common.activity.PlayerOnLineVideoActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FlingLeftHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.VideoConfirmDialog;
import com.quaderel.news.view.WebEmptyView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import app.network.BaseRequest;

/**
 * Implements View.OnClickListener so the favourite, comment, comment editor, refresh and share
 * views all go through the single onClick switch; the back, retry and play buttons use their own
 * listener fields instead.
 */
public class NewsVideoActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = "NewsVideoActivity";
    private static final String METHOD_POST = "post";
    private static final String METHOD_GET = "get";
    /**
     * Reply of the video_info request; it stays null until request() succeeds, so the click
     * handlers, localPlay and the play listener test it before use.
     */
    private NewsVideoEntity mVideoEntity;
    private RelativeLayout mBottomLayout;
    private ImageView mBack;
    public static final String EXTRA_URL = "URL";
    private TextView mEditComment;
    private TextView mCommentCount;
    private ImageView favButton;
    private VideoFragment mVideoFragment;
    private BridgeWebView mWebContent;
    /**
     * Pending post-login action: -1 means none, 0 opens the comment editor and 1 toggles the
     * favourite. onResume acts on it only for a logged-in user and then always resets it to -1, so
     * an action fires at most once.
     */
    private int jump = -1;
    private NewConfirmDialog mDialog;
    private VideoConfirmDialog mBroswerDialog;
    /**
     * True while setVideoFullScreen has put the player into landscape; the back key and the back
     * button then return to portrait instead of leaving the activity.
     */
    private boolean mVideoIsFullScreen;
    /**
     * Request codes for startActivityForResult: onActivityResult answers the file chooser and
     * comment editor codes, while the scheme code is only attached to intents opened from links in
     * the page.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 4097;
    public static final int REQUEST_CODE_CREATE_COMMENT = 4098;
    public static final int REQUEST_CODE_SCHEME = 4099;
    /**
     * Extra put as false on the intents the router builds for news or video links.
     */
    public static final String PARAMS_NEWS_KILL_WHEN_EXIT = "news_kill_wehn_exit";
    private static final String FILE_AGREEMENT = "file://";
    private FrameLayout mContainer;
    /**
     * Portrait height of the video box, computed once in init and restored by setVideoFullScreen
     * on the way back to portrait.
     */
    private int mVideoHeight;
    private AudioManager mAudioManager;
    /**
     * True when no playback is pending. It becomes false whenever a player fragment is committed
     * or onPause finds the player running, and PlaybackStateEvent sets it back to true; onResume
     * restarts the player only while it is false.
     */
    private boolean mHasVideoCompleted = true;
    private View mVideoLayout;
    private WebEmptyView mEmptyView;
    /**
     * Full-screen view handed over by the web chrome client; it is non-null exactly while that
     * view is attached to customViewContainer.
     */
    private View mCustomView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String newsTitle;
    /**
     * File chooser callback held between onShowFileChooser and onActivityResult; it is answered
     * once and then cleared.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;

    private String tag = TAG;
    private NewsWebViewClient mWebViewClient;
    private ChromeClient mWebChromeClient;
    private String mTemplate;
    /**
     * Screen-dim wake lock created on the first full-screen entry and reused afterwards; held
     * while a web custom view is full screen and released on exit from full screen and on pause.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Set by onReceivedError and reset at the start of each load(); while true, onPageFinished
     * leaves the empty or error view in place.
     */
    private boolean receiverError;
    private long mStart;
    private long mEnd;
    private long mWebStart;
    private long mWebEnd;
    /**
     * Becomes true at the first onPageFinished and is not reset, so a body that arrives later is
     * injected at once by requestBody's listeners.
     */
    private boolean mIsPageFinish;
    private String newsUrl;
    /**
     * Local file of the page template, set only by saveTemplatePath when the recorded file exists;
     * while it is empty the page is loaded from a URL instead.
     */
    private String mTemplatePath;
    /**
     * Article body JSON for template mode, taken from the "body" extra or from requestBody;
     * pageInject needs it together with a finished page.
     */
    private String mHtmlBody;
    /**
     * Offline mode hides the bottom bar and skips the htmlRequest and gallery bridge handlers.
     */
    private boolean mIsOffline;
    private TextView mRetryBtn;
    private ImageView mPlayButton;
    private TextView mPlayBtnDesc;
    private SimpleDraweeView mVideoThumb;
    private TextView mVideoDuration;
    private LinearLayout mVideoFailedLayout;
    /**
     * Prefix of the Referer header that load() sends with own-host pages; the intent's "Referer"
     * extra is appended to it.
     */
    private final String REFER = "quaderel://v1/main/home/tablist/";
    private String mReferer;

    private boolean isFullScreen = false;
    private boolean isNeedRefresh = false;
    private ImageView mShadow;
    /**
     * Image URLs collected by both setGalleries paths and shown by both gallery paths; each call
     * appends, so repeated calls add to the list rather than replace it.
     */
    public ArrayList<String> mImageList;

    private ValueCallback<Uri> mUploadMessage;
    private String mNewsId;
    /**
     * Carries UI work posted from background callbacks (JavaScript interface calls, image pipeline
     * results) and delayed tasks; onDestroy clears its queue.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);
    private boolean mIsFlingEnable = true;
    private FlingLeftHelper mFlingLeftHelper;
    /**
     * Value passed to the comment editor as "show_image": 0 until a ShowGalleryEvent arrives, then
     * 1 when the event asks for the gallery and 2 otherwise.
     */
    private int mShowImageType;
    /**
     * Page settings sent to the template as "config"; the font, day and image values are also
     * appended to page URLs by getUrl, and init fills them from preferences.
     */
    private String mPageServer = "";
    private String mPageFont = "";
    private String mPageImage = "";
    private String mPageDay = "";
    private String mPageUsername = "";
    public static final String STAT_POINT = ApiConfig.webUrl + "video_detail?type=";

    /**
     * Swipe gestures act only while the requested orientation is portrait, so they cannot fire
     * while a video is in landscape: a left fling closes the activity when flinging is enabled, a
     * right fling opens the comment list.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {
        @Override
        public void onLeftTrigger() {
            if (mIsFlingEnable && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                finish();
            }
        }

        @Override
        public void onRightTrigger() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                gotoComment();
            }
        }
    };

    /**
     * Forwards every touch on the video container to the player and returns true, so the touches
     * are consumed there. PlaybackStateEvent detaches this listener when playback ends and
     * localPlay attaches it again.
     */
    private View.OnTouchListener mVideoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mVideoFragment != null) {
                mVideoFragment.onTouchEvent(event);
            }
            return true;
        }
    };

    /**
     * The extras must be read and saveTemplatePath run before init, because init ends in
     * initWebView, which chooses between template and URL loading from mTemplatePath, newsUrl and
     * mHtmlBody.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news_video);
        StatusBarUtils.setStatusBarMode(this, 0);
        // The layout is drawn under the status bar; init later pushes the back button down by the
        // status-bar height through paddingTitle.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Registration must come before any event can arrive; onDestroy unregisters. The onEvent
        // methods below receive audio focus, screen change, playback state, news id and gallery
        // events.
        EventBus.getDefault().register(this);
        mNewsId = getIntent().getStringExtra("id");
        newsUrl = getIntent().getStringExtra(EXTRA_URL);
        mReferer = getIntent().getStringExtra("Referer");
        newsTitle = getIntent().getStringExtra("NEWSDATA_TITLE_KEY");
        mTemplate = getIntent().getStringExtra("template");
        mHtmlBody = getIntent().getStringExtra("body");
        mIsOffline = getIntent().getBooleanExtra("offline", false);
        saveTemplatePath(mTemplate);
        if (TextUtils.isEmpty(newsTitle)) {
            // newsTitle is passed to the router for page links and used as the in-app player's
            // fallback title.
            newsTitle = getString(R.string.app_share);
        }
        init();
        initFling();
        // Placed after init because init binds mBottomLayout.
        if (mIsOffline) {
            mBottomLayout.setVisibility(View.GONE);
        }
        AppService.fetchArchiveAuth(this, ApiConfig.baseUrl + "/v2/archive/auth/" + mNewsId);
    }

    /**
     * Minimal launch intent carrying only the id, so the template and page URL come from the
     * video_info reply, and getUrl falls back to the article path when that URL does not start
     * with "http".
     */
    public static Intent getIntent(Context context, String newsId) {
        Intent intent = new Intent(context, NewsVideoActivity.class);
        intent.putExtra("id", newsId);
        return intent;
    }

    /**
     * Binds views and page settings, then creates the web view, asks for audio focus and calls
     * request. NewsIdEvent runs it again with another id.
     */
    private void init() {
        // Without an id no request URL can be built, so the activity shows a toast and closes.
        if (TextUtils.isEmpty(mNewsId)) {
            AppUtils.showToast(context, getString(R.string.news_inexistence));
            finish();
        } else {
            BaseApplication.markNewsRead(context, mNewsId);
            mVideoLayout = findViewById(R.id.video_layout);
            // The video box height is the first screen dimension times 9/16 in integer arithmetic,
            // e.g. 1080 gives 9720 / 16 = 607.
            mVideoHeight = AppUtils.getScreenSize(this)[0] * 9 / 16;
            mVideoLayout.getLayoutParams().height = mVideoHeight;
            mBottomLayout = (RelativeLayout) findViewById(R.id.view_relativelayout);
            mEditComment = (TextView) findViewById(R.id.news_detail_edit_comment);
            favButton = (ImageView) findViewById(R.id.news_detail_fav);
            mBack = (ImageView) findViewById(R.id.back);
            mCommentCount = (TextView) findViewById(R.id.comment_count);
            mContainer = (FrameLayout) findViewById(R.id.video_container);
            findViewById(R.id.comment_layout).setOnClickListener(NewsVideoActivity.this);
            findViewById(R.id.news_detail_top_share).setOnClickListener(NewsVideoActivity.this);
            mVideoFailedLayout = (LinearLayout) findViewById(R.id.video_failed_layout);
            mRetryBtn = (TextView) findViewById(R.id.retry_btn);
            mPlayButton = (ImageView) findViewById(R.id.play_btn);
            mPlayBtnDesc = (TextView) findViewById(R.id.play_btn_desc);
            mVideoThumb = (SimpleDraweeView) findViewById(R.id.thumb);
            mVideoDuration = (TextView) findViewById(R.id.duration);
            mEmptyView = (WebEmptyView) findViewById(R.id.view_web_empty_layout);
            mShadow = (ImageView) findViewById(R.id.shadow);
            mRetryBtn.setOnClickListener(mRetryListener);
            mPlayButton.setOnClickListener(mPlayListener);
            mEditComment.setHint(getString(R.string.hint_create_comment));
            mEditComment.setOnClickListener(NewsVideoActivity.this);
            // On the first run mVideoEntity is still null, so the button starts unselected; the
            // video_info reply sets the real state.
            if (mVideoEntity == null || !mVideoEntity.isCollected()) {
                favButton.setSelected(false);
            } else {
                favButton.setSelected(true);
            }
            favButton.setOnClickListener(NewsVideoActivity.this);
            mBack.setOnClickListener(mBackListener);
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mContainer.setOnTouchListener(mVideoTouchListener);
            int fontSize = AppSharePreferences.getFontSize(this);
            // Maps the preference to a template font code: 75 gives "s", 150 gives "l", and any
            // other value, such as 100, gives "m".
            mPageFont =  fontSize == 75 ? "s" : (fontSize == 150 ? "l" : "m");
            // Theme mode 2 gives "night" and any other mode an empty string; the no-image setting
            // gives "off" or an empty string the same way.
            mPageDay = AppState.themeMode == 2 ? "night" : "";
            mPageImage = AppUtils.isNoImageMode(context) ? "off" : "";
            UserEntity user = AppUtils.getCurrentUser(this);
            if (user != null) {
                mPageUsername = user.getUsername();
            }
            paddingTitle(AppUtils.getStatusBarHeight(this));
            // The web view must exist before request(), whose success path loads pages into
            // mWebContent.
            initWebView();
            requestAudioFocus();
            request();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Inflated without a parent and then added to webview_layout by code, which is why
        // onDestroy removes it from its parent before destroying it.
        mWebContent = (BridgeWebView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_brigewebview, null);
        ViewGroup container = (ViewGroup) findViewById(R.id.webview_layout);
        container.addView(mWebContent);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        // Acts only below API 10.
        enterTextSelection();
        mImageList = new ArrayList<>();
        mWebViewClient = new NewsWebViewClient(mWebContent);
        mWebContent.setWebViewClient(mWebViewClient);
        mWebChromeClient = new ChromeClient();
        mWebContent.setWebChromeClient(mWebChromeClient);
        WebSettings mWebSettings = mWebContent.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Web cache and database files go under the app cache directory, created if missing; any
        // failure is only logged and setup carries on without these paths.
        try {
            String cacheDir = AppUtils.getCacheDir(this);
            if (!TextUtils.isEmpty(cacheDir)) {
                File file = new File(cacheDir);
                if (file != null) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        mWebSettings.setAppCachePath(file.getAbsolutePath());
                        mWebSettings.setDatabasePath(file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(tag, e.getMessage());
        }
        // The resulting agent has the form "news/<version> <default agent> NewsApp/<version>
        // NetType/".
        StringBuilder useragent = new StringBuilder();
        useragent.append("news/");
        useragent.append(AppState.appVersionName);
        useragent.append(" ");
        useragent.append(mWebSettings.getUserAgentString());
        useragent.append(" ");
        useragent.append("NewsApp/");
        useragent.append(AppState.appVersionName);
        useragent.append(" ");
        useragent.append("NetType/");
        mWebSettings.setUserAgentString(useragent.toString());
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setAllowContentAccess(true);
        mWebContent.setDefaultHandler(new DefaultHandler());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebContent.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebContent.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // Exposes JsBridgeInterface to page script as the "Android" object; the bridge handlers
        // registered by jsCallback form a second channel with similar actions.
        mWebContent.addJavascriptInterface(new JsBridgeInterface(), "Android");
        // A cached template wins over a page URL: the template file is loaded now and the article
        // body injected later, fetched here when the intent carried none. With neither a template
        // nor a URL, nothing loads until request()'s reply supplies one.
        if (!TextUtils.isEmpty(mTemplatePath)) {
            mWebContent.loadUrl(FILE_AGREEMENT + mTemplatePath);
            if (TextUtils.isEmpty(mHtmlBody)) {
                requestBody();
            }
        } else if (!TextUtils.isEmpty(newsUrl)) {
            load();
        }
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes long presses on API 17 and below; on newer versions
                // false lets the web view's default long-press handling run.
                return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
            }
        });
        // Registers the bridge handlers; offline mode skips htmlRequest and gallery.
        jsCallback();
    }

    /**
     * Loads the page built by getUrl, resetting the error flag first so a fresh load starts clean.
     * Own hosts receive the app's request headers plus Origin, lang and Referer; other hosts
     * receive none. Without network the cache mode switches to cache-first and is not set back on
     * this web view afterwards, which onReceivedError checks.
     */
    public void load() {
        receiverError = false;
        String url = getUrl();
        Logger.log(tag, "url:" + url);
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (isOwnApiUrl(url)) {
                Map<String, String> extraInfo = AppUtils.getRequestHeaders(getApplicationContext());
                extraInfo.put("Origin", ApiConfig.baseUrl);
                extraInfo.put("lang", AppUtils.getLanguage(this));
                extraInfo.put("Referer", REFER + mReferer);
                mWebContent.loadUrl(url, extraInfo);
            } else {
                mWebContent.loadUrl(url);
            }
        } else {
            mWebContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebContent.loadUrl(url);
        }
    }

    private boolean isOwnApiUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        String baseHost = Uri.parse(ApiConfig.baseUrl).getHost();
        return (baseHost != null && host.equals(baseHost.toLowerCase()))
                || host.equals("alnodor.com") || host.endsWith(".alnodor.com");
    }

    /**
     * Attaches mFlingLeftListener, whose callbacks check the orientation before acting.
     */
    private void initFling() {
        mFlingLeftHelper = new FlingLeftHelper(this);
        mFlingLeftHelper.setListener(mFlingLeftListener);
    }

    /**
     * Sent as "config" in pageInject; the font, day and image keys match the query parameters that
     * getUrl appends.
     */
    private JSONObject getConfigJSON() {
        JSONObject configJSON = new JSONObject();
        configJSON.put("_server", mPageServer);
        configJSON.put("_font", mPageFont);
        configJSON.put("_img", mPageImage);
        configJSON.put("_day", mPageDay);
        return configJSON;
    }

    /**
     * Sent as "info" in pageInject; username is empty when no user was logged in at the time init
     * ran.
     */
    private JSONObject getInfoJSON() {
        JSONObject infoJSON = new JSONObject();
        infoJSON.put("platform", "Android");
        infoJSON.put("version", 37);
        infoJSON.put("username", mPageUsername);
        return infoJSON;
    }

    // Uses a locally stored template if present, otherwise starts downloading it.
    private void saveTemplatePath(String template) {
        // Only a template key already present in the path map is considered. If its recorded file
        // has been deleted, a download is started from the URL map and mTemplatePath stays unset,
        // so this page falls back to URL loading. An empty template or a key missing from the path
        // map changes nothing.
        if (!TextUtils.isEmpty(template)) {
            Map<String, String> map = AppSharePreferences.getTemplatePathMap(getApplicationContext());
            if (map != null && map.containsKey(template)) {
                String path = map.get(template);
                if (new File(path).exists()) {
                    mTemplatePath = path;
                    Logger.log(tag, "-==template path:" + path);
                } else {
                    Map<String, String> urlMap = AppSharePreferences.getTemplateUrlMap(getApplicationContext());
                    if (urlMap != null && urlMap.containsKey(template)) {
                        String url = urlMap.get(template);
                        AppService.downloadTemplate(this, url, template);
                    }
                }
            }
        }
    }

    /**
     * Chooses newsUrl when it starts with "http" (which covers https), otherwise the article path
     * under the base URL, then appends the page settings. E.g. id 42, font "m", day mode and
     * images on give base + "/article/42.html?_font=m&_day=&_img="; a newsUrl already holding
     * "?a=1" gets "&_font=m&_day=&_img=" instead.
     */
    private String getUrl() {
        String url;
        if (!TextUtils.isEmpty(newsUrl) && newsUrl.startsWith("http")) {
            url = newsUrl;
        } else {
            url = ApiConfig.baseUrl + "/article/" + mNewsId + ".html";
        }
        String param = "_font=" + mPageFont + "&_day=" + mPageDay + "&_img=" + mPageImage;
        if (url.contains("?")) {
            url = url + "&" + param;
        } else {
            url = url + "?" + param;
        }
        Logger.log(tag, "getUrl:" + url);
        return url;
    }

    // Text selection workaround for old WebView versions.
    private void enterTextSelection() {
        // Acts only below API 10; each reflective attempt falls through to the next one on any
        // exception.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                Method davik = WebView.class.getMethod("selectText");
                davik.invoke(this);
            } catch (Exception e1) {
                try {
                    Method honeyComb = WebView.class.getMethod("emulateShiftHeld");
                    honeyComb.invoke(this);
                } catch (Exception e2) {
                    KeyEvent shiftEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
                    shiftEvent.describeContents();
                }
            }
        }
    }

    /**
     * Permanent focus loss posts AbandonAudioFocusEvent for the player; gain and transient losses
     * are ignored here.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    EventBus.getDefault().post(new VideoFragment.AbandonAudioFocusEvent());
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
            }
        }
    };

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            // Asks for transient focus on the music stream; called from init, on
            // RequestAudioFocusEvent and by onResume before restarting the player, and given up
            // again in onPause.
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * Lets the player re-request focus through the activity, which owns the focus listener.
     */
    public void onEvent(VideoFragment.RequestAudioFocusEvent event) {
        requestAudioFocus();
    }

    /**
     * Runs a pending login action, resumes unfinished playback, resumes the web view, retakes the
     * wake lock released in onPause, and reloads the page after a login that a page link started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (jump != -1 && AppUtils.isLoggedIn(this)) {
            if (jump == 0) {
                Intent intent = new Intent(this, CreateCommentActivity.class);
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
                intent.putExtra("source", "video");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_up, 0);
            } else if (jump == 1 && mVideoEntity != null) {
                requestFavourite(mNewsId, !mVideoEntity.isCollected());
            }
        }
        jump = -1;
        // Playback restarts only with a player fragment, a network type other than 2 and
        // unfinished playback; the cover views are hidden so they do not lie over the running
        // video.
        if (mVideoFragment != null && AppUtils.getNetworkType(context) != 2 && !mHasVideoCompleted) {
            requestAudioFocus();
            mVideoFragment.startPlay();
            mPlayButton.setVisibility(View.GONE);
            mPlayBtnDesc.setVisibility(View.GONE);
            mShadow.setVisibility(View.GONE);
        }
        // Pairs with mWebContent.onPause in onPause.
        mWebContent.onResume();
        // Full-screen web video was still showing when the activity paused, so the lock released
        // there is taken again.
        if (isFullScreen && mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        // isNeedRefresh is set when a page link opened the login screen; the page reloads only if
        // the login succeeded, and the flag is cleared either way.
        if (isNeedRefresh) {
            if (AppUtils.isLoggedIn(this)) {
                load();
            }
        }
        isNeedRefresh = false;
    }

    @Override
    protected void onPause() {
        // Read before super.onPause so it reflects playback before the fragment receives its own
        // pause.
        boolean wasPlaying = mVideoFragment != null && mVideoFragment.isPlaying();
        super.onPause();
        mWebContent.onPause();
        // For the "draw_coupon_login" launch value the raw newsUrl, without getUrl's settings or
        // any headers, is loaded again on each pause.
        if (getIntent().getStringExtra("NEWS_ID_KEY") != null
                && getIntent().getStringExtra("NEWS_ID_KEY").equals("draw_coupon_login")) {
            mWebContent.loadUrl(newsUrl);
        }
        // Marks playback as unfinished so onResume restarts it.
        if (wasPlaying) {
            mHasVideoCompleted = false;
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Focus is given up on every pause and requested again only when onResume restarts
        // playback or the player asks for it.
        abandonAudioFocus();
    }

    /**
     * Detaches the web view from its parent, points it at a blank page, removes its children and
     * destroys it; then drops queued runnables and leaves EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        // Removes the delayed cover-hiding and image-retry runnables so none of them runs after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the back button's top margin and passes the same value to the player's title bar: the
     * status-bar height in portrait, 0 in landscape full screen.
     */
    private void paddingTitle(int padding) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mBack.getLayoutParams();
        param.topMargin = padding;
        if (mVideoFragment != null) {
            mVideoFragment.paddingTitleLayout(padding);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment editor returns RESULT_FIRST_USER to have the comment list opened.
        if (requestCode == REQUEST_CODE_CREATE_COMMENT && resultCode == RESULT_FIRST_USER) {
            gotoComment();
        }
        // Checked independently of the comment branch. parseResult turns the chooser result into a
        // Uri array, or null on cancel; the callback is answered once and then cleared.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && mUploadMessageArray != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUploadMessageArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMessageArray = null;
        }
    }

    /**
     * Fetches video_info for mNewsId. On success it sets up the cover or player, the comment
     * count, the favourite state and, when needed, the page source; on error it shows a toast and
     * the failure layout, whose retry button calls this again. Only the error path reports the
     * elapsed time from mStart.
     */
    public void request() {
        mStart = System.currentTimeMillis();
        String url = ApiConfig.baseUrl + "/v2/articles/video_info/" + mNewsId;
        GsonRequest<NewsVideoEntity> request = new GsonRequest<>(url, NewsVideoEntity.class, AppUtils.getRequestHeaders(context),
                new Response.Listener<NewsVideoEntity>() {
                    @Override
                    public void onResponse(NewsVideoEntity entity) {
                        // Replies can arrive after the activity started finishing or was
                        // destroyed; touching its views is then skipped.
                        if (isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                        }
                        mVideoEntity = entity;
                        mPlayBtnDesc.setVisibility(View.GONE);
                        if (mVideoEntity != null) {
                            mVideoThumb.setImageURI(AppUtils.toUri(mVideoEntity.getVideo_thumb()));
                            mVideoDuration.setText(TextUtils.isEmpty(mVideoEntity.getVideo_time()) ? "" : mVideoEntity.getVideo_time());
                            // Only network type 0 prepares the player at once: a stream hash with
                            // "player" mode commits a VideoFragment and hides the cover 100 ms
                            // later, while any other case removes an existing fragment and shows
                            // the thumbnail and play button. On other network types the cover
                            // keeps its current visibility and playback waits for the play button.
                            if (AppUtils.getNetworkType(NewsVideoActivity.this) == 0) {
                                if (!TextUtils.isEmpty(entity.getVideo_hash()) && "player".equals(entity.getVideo_mode())) {
                                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                    int margin = 0;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        margin = AppUtils.getStatusBarHeight(BaseApplication.appContext);
                                    }
                                    mVideoFragment = VideoFragment.newInstance(getVideoUrl(entity.getVideo_hash()), entity.getVideo_src(), null, entity.getVideo_site(),
                                            margin, false, false, false, TAG, 1);
                                    fragmentTransaction.replace(R.id.video_container, mVideoFragment);
                                    fragmentTransaction.show(mVideoFragment);
                                    // commitAllowingStateLoss does not throw when the reply
                                    // arrives after the activity's state was saved, where commit
                                    // would.
                                    fragmentTransaction.commitAllowingStateLoss();
                                    mHasVideoCompleted = false;
                                    // The delayed task checks through the handler's weak reference
                                    // that the activity still exists and is not finishing before
                                    // hiding the cover.
                                    mHandler.postDelayed(new EmptyRunnable() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            if (mHandler != null && mHandler.activityRef != null && mHandler.activityRef.get() != null
                                                    && !mHandler.activityRef.get().isFinishing()) {
                                                mPlayButton.setVisibility(View.GONE);
                                                mShadow.setVisibility(View.GONE);
                                                mPlayBtnDesc.setVisibility(View.GONE);
                                                mVideoDuration.setVisibility(View.GONE);
                                                mVideoThumb.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                } else {
                                    if (mVideoFragment != null) {
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.remove(mVideoFragment);
                                        fragmentTransaction.commitAllowingStateLoss();
                                        mVideoFragment = null;
                                    }
                                    mPlayButton.setVisibility(View.VISIBLE);
                                    mVideoDuration.setVisibility(View.VISIBLE);
                                    mVideoThumb.setVisibility(View.VISIBLE);
                                }
                            }
                            // An empty total is shown as "0".
                            mCommentCount.setText(TextUtils.isEmpty(entity.getComments_total()) ? "0" : entity.getComments_total());
                            mCommentCount.setVisibility(View.VISIBLE);
                            favButton.setSelected(entity.isCollected());
                            // Only when the intent supplied neither a page URL nor a usable
                            // template: the reply's URL and template are taken and the same
                            // template-or-URL choice as initWebView is repeated.
                            if (TextUtils.isEmpty(newsUrl) && TextUtils.isEmpty(mTemplatePath)) {
                                if (mVideoEntity != null) {
                                    newsUrl = mVideoEntity.getUrl();
                                }
                                mEmptyView.showNetworkNotGoodStatus(false);
                                saveTemplatePath(mVideoEntity.getTemplate());
                                if (!TextUtils.isEmpty(mTemplatePath)) {
                                    mWebContent.loadUrl(FILE_AGREEMENT + mTemplatePath);
                                    if (TextUtils.isEmpty(mHtmlBody)) {
                                        requestBody();
                                    }
                                } else {
                                    load();
                                }
                            }
                        } else {
                            // A null reply is treated as a failure and reveals the retry layout.
                            mVideoFailedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mEnd = System.currentTimeMillis();
                        AppUtils.reportLoadTime(NewsVideoActivity.this, mStart, mEnd,
                                ApiConfig.baseUrl + "/v2/articles/video_info/" + mNewsId);
                        if (isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                        }
                        // A 404 shows the server's message when one parses, otherwise the generic
                        // failure text; every other error, including one with no network response,
                        // shows the generic text. Both paths reveal the retry layout.
                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                ErrorEntity result = AppUtils.parseError(error);
                                if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                    AppUtils.showToast(context, result.getMessage());
                                } else {
                                    AppUtils.showToast(context, getString(R.string.request_fail));
                                }
                                mVideoFailedLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        if (error.networkResponse == null || error.networkResponse.statusCode != 404) {
                            AppUtils.showToast(context, getString(R.string.request_fail));
                            mVideoFailedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
        // Queues the request through the base activity's addRequest.
        addRequest(request);
    }

    /**
     * Fetches the article body JSON for template mode. A non-empty network reply is injected at
     * once if the page has finished, otherwise onPageFinished injects it; an empty reply or any
     * error falls back to URL loading when newsUrl is known. Caching is on here, unlike
     * requestByH5.
     */
    private void requestBody() {
        String url = ApiConfig.baseUrl + "/v2/article/body/" + mNewsId;
        Logger.log(tag, url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mHtmlBody = response;
                if (TextUtils.isEmpty(mHtmlBody)) {
                    if (!TextUtils.isEmpty(newsUrl)) {
                        load();
                    }
                } else {
                    if (mIsPageFinish) {
                        jsCallPageInject();
                    }
                }
            }
        }, new BaseRequest.CacheListener<String>() {
            @Override
            public void onResponse(String response) {
                // A cached copy is only stored: onPageFinished may inject it, and a later
                // non-empty network reply replaces it and injects again.
                mHtmlBody = response;
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                // Not modified: the body already held, such as a cached copy, is injected, or URL
                // loading is used when none was kept.
                if (TextUtils.isEmpty(mHtmlBody)) {
                    if (!TextUtils.isEmpty(newsUrl)) {
                        load();
                    }
                } else {
                    if (mIsPageFinish) {
                        jsCallPageInject();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!TextUtils.isEmpty(newsUrl)) {
                    load();
                }
            }
        });
        request.setShouldCache(true);
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);
    }

    /**
     * The flag is the current collected state: false sends "create" and true sends "destroy",
     * giving base + "/favourites/create/<id>" or base + "/favourites/destroy/<id>".
     */
    private void requestFavourite(String newsId, final boolean isFavorite) {
        final String action = !isFavorite ? "create" : "destroy";
        GsonRequest<FavouriteEntity> favouriteRequest = new GsonRequest<>
                (
                        ApiConfig.baseUrl + "/favourites/" + action + "/" + newsId, FavouriteEntity.class, AppUtils.getRequestHeaders(context),
                        new Response.Listener<FavouriteEntity>() {
                                // "create" marks the video collected; "destroy" clears it only
                                // when the reply's destroy field is "true" and otherwise keeps it
                                // collected. Every non-null reply posts FavouriteChangedEvent; a
                                // null reply shows the failure text.
                                public void handleFavourite(FavouriteEntity result) {
                                    if (result != null) {
                                        if (action.equals("create")) {
                                            mVideoEntity.setCollected(true);
                                            favButton.setImageResource(R.drawable.fav_collected);
                                            AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                                        } else {
                                            if (result.getDestroy().equals("true")) {
                                                mVideoEntity.setCollected(false);
                                                AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                                                favButton.setImageResource(R.drawable.fav_collect);
                                            } else {
                                                mVideoEntity.setCollected(true);
                                            }
                                        }
                                        EventBus.getDefault().post(new FavouriteListActivity.FavouriteChangedEvent());
                                    } else {
                                        AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                                    }
                                }

                            public void onResponse(FavouriteEntity response) {
                                    handleFavourite(response);
                                }
                            },
                        new Response.ErrorListener() {
                                public void handleError(VolleyError error) {
                                    ErrorEntity errorEntity = AppUtils.parseError(error);
                                    if (errorEntity != null) {
                                        // Error code 41201 is handled like a successful favourite:
                                        // the state is set to collected and the success toast is
                                        // shown. Other errors show the server's message if
                                        // present, else the generic failure text.
                                        if (errorEntity.getErrCode() == 41201) {
                                            mVideoEntity.setCollected(true);
                                            favButton.setSelected(true);
                                            AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                                            AppUtils.showToast(getApplicationContext(), errorEntity.getMessage());
                                            return;
                                        }
                                    }
                                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                                }

                            public void onErrorResponse(VolleyError error) {
                                    handleError(error);
                                }
                            });
               addRequest(favouriteRequest);
    }

    /**
     * Switches the video area between its 16:9 portrait box and a full-window layout; nothing
     * happens while no player fragment exists. Portrait restores the bottom bar, the saved height
     * and the status-bar padding; landscape hides the bar, uses MATCH_PARENT in both directions,
     * drops the padding and, on API 16 and up, hides the system bars in immersive mode.
     */
    private void setVideoFullScreen(int orientation) {
        if (mVideoFragment != null) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mVideoIsFullScreen = false;
                mBottomLayout.setVisibility(View.VISIBLE);
                mVideoLayout.getLayoutParams().height = mVideoHeight;
                paddingTitle(AppUtils.getStatusBarHeight(this));
                // The night theme swaps the status-bar color between its night color and
                // transparent with each direction.
                if (AppState.themeMode == 2) {
                     AppUtils.setStatusBarColor(this,R.color.night_status_bar_background);
                }
            } else {
                mVideoIsFullScreen = true;
                mBottomLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mVideoLayout.setLayoutParams(params);
                paddingTitle(0);
                if (AppState.themeMode == 2) {
                    AppUtils.setStatusBarColor(this,R.color.transparent);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
                    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = true;
        // In full screen, back returns to portrait and tells the player through ScreenChangeEvent,
        // and the key counts as handled. This activity also receives that event and applies the
        // same portrait steps once more.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mVideoIsFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            EventBus.getDefault().post(new VideoFragment.ScreenChangeEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, TAG));
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    public void onEvent(VideoFragment.ScreenChangeEvent event) {
        // Events carry the tag of the screen that posted them, so only those for this activity are
        // applied.
        if (TAG.equals(event.tag)) {
            setVideoFullScreen(event.orientation);
            setRequestedOrientation(event.orientation);
        }
    }

    public static class PlaybackStateEvent {
    }

    /**
     * Hides the player controls and, if the player is no longer playing, shows the replay button,
     * description and shadow. The container stops forwarding touches and playback counts as
     * completed, so onResume will not restart it.
     */
    public void onEvent(PlaybackStateEvent event) {
        if (mVideoFragment != null) {
            boolean playWhenReady = mVideoFragment.isPlaying();
            Logger.log(tag, "playWhenReady:" + playWhenReady);
            mVideoFragment.showMediaController(false);
            mVideoFragment.onTouchEvent(null);
            if (!playWhenReady) {
                mPlayButton.setBackgroundResource(R.drawable.icon_video_replay_btn);
                mPlayButton.setVisibility(View.VISIBLE);
                mPlayBtnDesc.setVisibility(View.VISIBLE);
                mShadow.setVisibility(View.VISIBLE);
            }
            mContainer.setOnTouchListener(null);
            mHasVideoCompleted = true;
        }
    }

    public static class NewsIdEvent {
        String newsId;
    }

    /**
     * Switches to another article id and runs init again for it.
     */
    public void onEvent(NewsIdEvent event) {
        mNewsId = event.newsId;
        init();
    }

    /**
     * Stored for the next comment editor launch from the edit field.
     */
    public void onEvent(CreateCommentActivity.ShowGalleryEvent event) {
        if (event.showGallery) {
            mShowImageType = 1;
        } else {
            mShowImageType = 2;
        }
    }

    /**
     * Builds the stream URL from a hash, e.g. hash "abc" gives base + "/video/play/abc", and a
     * base starting with https is turned to http.
     */
    public String getVideoUrl(String videoHash) {
        String videoUrl = ApiConfig.baseUrl + "/video/play/" + videoHash;
        if (videoUrl.startsWith("https")) {
            videoUrl = videoUrl.replaceAll("https", "http");
        }
        return videoUrl;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged in: toggles with the current state and posts CollectEvent right away, before
            // the reply arrives; the analytics event is sent only when adding. Not logged in:
            // opens the login screen.
            case R.id.news_detail_fav:
                if (AppUtils.isLoggedIn(context)) {
                    if (mVideoEntity != null) {
                        requestFavourite(mNewsId, mVideoEntity.isCollected());
                        EventBus.getDefault().post(new FavouriteListFragment.CollectEvent());
                        if (!mVideoEntity.isCollected()) {
                            MobclickAgent.onEvent(BaseApplication.getAppContext(), "article_favorites_click");
                        }
                    }
                } else {
                    Intent mIntent = new Intent(context, LoginActivity.class);
                    mIntent.putExtra("jump_when_success", false);
                    startActivity(mIntent);
                }
                break;
            case R.id.comment_layout:
                gotoComment();
                break;
            // Opened for result so a RESULT_FIRST_USER reply can lead to the comment list.
            case R.id.news_detail_edit_comment: {
                Intent intent = new Intent(this, CreateCommentActivity.class);
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
                intent.putExtra("source", "news");
                intent.putExtra("show_image", mShowImageType);
                startActivityForResult(intent, REQUEST_CODE_CREATE_COMMENT);
                overridePendingTransition(R.anim.activity_up, 0);
                break;
            }
            // The refresh view is wired by showEmptyViewWithError; this case hides the error state
            // and reloads from getUrl.
            case R.id.refresh:
                mWebContent.clearHistory();
                mWebContent.clearHistory();
                mEmptyView.showNetworkNotGoodStatus(false);
                load();
                break;
            case R.id.news_detail_top_share:
                if (mVideoEntity != null) {
                    // Shares the server's share link or, if it is empty, the article share prefix
                    // plus the id; the text is the description, else the title, else empty.
                    String shareUrl = TextUtils.isEmpty(mVideoEntity.getShare()) ? AppState.articleShareUrl + mNewsId : mVideoEntity.getShare();
                    StringBuffer content = new StringBuffer();
                    if (!TextUtils.isEmpty(mVideoEntity.getDescription())) {
                        content.append(mVideoEntity.getDescription());
                    } else if (!TextUtils.isEmpty(mVideoEntity.getTitle())) {
                        content.append(mVideoEntity.getTitle());
                    }
                    ShareActivity.startShare(this,
                            !TextUtils.isEmpty(mVideoEntity.getTitle()) ? mVideoEntity.getTitle() : "",
                            content.toString(),
                            shareUrl,
                            !TextUtils.isEmpty(mVideoEntity.getThumb()) ? mVideoEntity.getThumb() : null,
                            null,
                            "article",
                            mNewsId,
                            false);
                    MobclickAgent.onEvent(BaseApplication.getAppContext(), "article_share_click");
                }
                break;
            default:
                break;
        }
    }

    private void gotoComment() {
        Intent intent = new Intent(this, BaseCommentActivity.class);
        // A non-numeric id only prints a stack trace and the comment list is not opened; the
        // analytics event is still sent.
        try {
            intent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "article_comment_click");
    }

    /**
     * Mirrors the back key: full screen returns to portrait, otherwise the activity closes.
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mVideoIsFullScreen) {
                setVideoFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                EventBus.getDefault().post(new VideoFragment.ScreenChangeEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, TAG));
            } else {
                finish();
            }
        }
    };

    /**
     * Starts playback according to video_mode. "player" commits a VideoFragment from the stream
     * hash, hides the cover and reattaches the touch forwarder; "h5" opens the source in
     * WebActivity; "browser" asks before opening the source outside the app. Other modes, or no
     * reply yet, only hide the description.
     */
    public void localPlay() {
        mPlayBtnDesc.setVisibility(View.GONE);
        if (mVideoEntity != null) {
            if ("player".equals(mVideoEntity.getVideo_mode())) {
                mPlayButton.setVisibility(View.GONE);
                mShadow.setVisibility(View.GONE);
                mVideoDuration.setVisibility(View.GONE);
                mVideoThumb.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                int margin = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    margin = AppUtils.getStatusBarHeight(BaseApplication.appContext);
                }
                mVideoFragment = VideoFragment.newInstance(getVideoUrl(mVideoEntity.getVideo_hash()), mVideoEntity.getVideo_src(), null,
                        mVideoEntity.getVideo_site(), margin, false, false, false, TAG, 1);
                fragmentTransaction.replace(R.id.video_container, mVideoFragment);
                fragmentTransaction.show(mVideoFragment);
                fragmentTransaction.commitAllowingStateLoss();
                mHasVideoCompleted = false;
                mContainer.setOnTouchListener(mVideoTouchListener);
            } else if ("h5".equals(mVideoEntity.getVideo_mode())) {
                WebActivity.start(context, mVideoEntity.getVideo_src(), mVideoEntity.getVideo_src());
            } else if ("browser".equals(mVideoEntity.getVideo_mode())) {
                if (!TextUtils.isEmpty(mVideoEntity.getVideo_src())) {
                    playVideoByBrowser(mVideoEntity.getVideo_src(), 1,null);
                }
            }
        }
    }

    private View.OnClickListener mPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Browser mode opens its dialog without the network check; every other mode goes
            // through it.
            if (mVideoEntity != null && mVideoEntity.getVideo_mode() != null
                    && "browser".equals(mVideoEntity.getVideo_mode())) {
                playVideoByBrowser(mVideoEntity.getVideo_src(),1, null);
            } else {
                // 0: normal network, 1: metered network, 2: no network
                switch (AppUtils.getNetworkType(getApplicationContext())) {
                    case 0:
                        localPlay();
                        break;
                    case 1:
                        // A dialog still showing from an earlier tap is cancelled so only one is
                        // open; continuing calls localPlay.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v) {
                                mDialog.cancel();
                                localPlay();
                            }

                            @Override
                            public void onCancel(View v) {
                                mDialog.cancel();
                            }
                        });
                        mDialog.show();
                        mDialog.setConfirm(getString(R.string.live_video_continue));
                        mDialog.setCancel(getString(R.string.live_video_exit));
                        mDialog.setContent(getString(R.string.network_notify_live_video));
                        break;
                    case 2:
                        AppUtils.showToast(context, getString(R.string.network_disable_exit));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Methods called by page script through the "Android" object. Such calls arrive on a WebView
     * background thread, so view work is posted to the main thread through mHandler, mEmptyView or
     * mWebContent.
     */
    class JsBridgeInterface extends WebViewListeners.JsBridgeListener {

        public JsBridgeInterface() {
            super();
        }

        /**
         * Hides the loading view only when it is showing; posted because this runs off the main
         * thread.
         */
        @Override
        @JavascriptInterface
        public void hideLoading() {
            Logger.log(tag, "hideLoading");
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyView.show(false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void share(String json) {

        }

        /**
         * Expects {"images":[...]} and appends each entry to mImageList; malformed input only
         * prints a stack trace.
         */
        @Override
        @JavascriptInterface
        public void setGalleries(String images) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(images);
                org.json.JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    mImageList.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Expects {"index":n} and opens the viewer at n over every image collected so far; nothing
         * opens while the list is empty.
         */
        @Override
        @JavascriptInterface
        public void gallery(String index) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(index);
                int pos = json.getInt("index");
                if (mImageList != null && mImageList.size() > 0) {
                    String[] arr = mImageList.toArray(new String[mImageList.size()]);
                    ShowPicActivity.showPictures(NewsVideoActivity.this, arr, pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the four-argument form with no referer.
         */
        @Override
        @JavascriptInterface
        public void play(String type, String src, String stream) {
            play(type, src, stream, null);
        }

        @Override
        @JavascriptInterface
        public void play(final String type, final String src, String stream, final String referer) {
            Logger.log(tag, "type  =  " + type + "  src  =" + src + "  stream  = " + stream);
            // A bare hash becomes base + "/video/play/<hash>", moved from https to http; a stream
            // starting with "http" is used unchanged. The network check and playback then run on
            // the main thread.
            if (!TextUtils.isEmpty(stream) && !stream.startsWith("http")) {
                stream = ApiConfig.baseUrl + "/video/play/" + stream;
                if (stream.startsWith("https")) {
                    stream = stream.replaceAll("https", "http");
                }
            }
            final String streamUrl = stream;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (AppUtils.getNetworkType(getApplicationContext())) {
                        case 0:
                            playVideo(type, src, streamUrl, referer);
                            break;
                        case 1:
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.cancel();
                            }
                            mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm(View v) {
                                    mDialog.cancel();
                                    playVideo(type, src, streamUrl, referer);
                                }

                                @Override
                                public void onCancel(View v) {
                                    mDialog.cancel();
                                }
                            });
                            mDialog.show();
                            mDialog.setConfirm(getString(R.string.live_video_continue));
                            mDialog.setCancel(getString(R.string.live_video_exit));
                            mDialog.setContent(getString(R.string.network_notify_live_video));
                            break;
                        case 2:
                            AppUtils.showToast(NewsVideoActivity.this, getString(R.string.network_disable_exit));
                            break;
                        default: break;
                    }
                }
            });
        }

        /**
         * Both usable network types open the link the same way; type 2 only shows a toast, and an
         * empty url does nothing.
         */
        @Override
        @JavascriptInterface
        public void startBrowser(final String url, final int target, final String title) {
            if (!TextUtils.isEmpty(url)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (AppUtils.getNetworkType(getApplicationContext())) {
                            case 0:
                                playVideoByBrowser(url, target, title);
                                break;
                            case 1:
                                playVideoByBrowser(url, target, title);
                                break;
                            case 2:
                                AppUtils.showToast(context, getString(R.string.network_disable_exit));
                                break;
                            default: break;
                        }
                    }
                });
            }
        }

        /**
         * Replaces newsUrl and reloads on the view's thread; getUrl only uses the new value when
         * it starts with "http".
         */
        @Override
        @JavascriptInterface
        public void jumpInnerPage(final String url) {
            mWebContent.post(new Runnable() {
                @Override
                public void run() {
                    newsUrl = url;
                    load();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void appShare(final String json) {
            Logger.logText(tag, " appshare  " + json);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Keeps the parsed share data; a parse failure leaves the previous value
                        // in place.
                        h5ShareModel = JSON.parseObject(json, H5ShareModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private H5ShareModel h5ShareModel;

    /**
     * With a stream the video plays inline in a new VideoFragment built from src and stream;
     * without one, src and type go to a separate player activity.
     */
    public void playVideo(String type, String src, String stream, String referer) {
        if (!TextUtils.isEmpty(stream)) {
            mPlayButton.setVisibility(View.GONE);
            mVideoDuration.setVisibility(View.GONE);
            mVideoThumb.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            int margin = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                margin = AppUtils.getStatusBarHeight(BaseApplication.appContext);
            }
            mVideoFragment = VideoFragment.newInstance(src, stream, null, "af", margin, false, false, false, TAG, 1);
            fragmentTransaction.replace(R.id.video_container, mVideoFragment);
            fragmentTransaction.show(mVideoFragment);
            fragmentTransaction.commitAllowingStateLoss();
            mHasVideoCompleted = false;
        } else {
            startActivity(PlayerOnLineVideoActivity.getIntent(context, src, type));
        }
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Static with a weak reference so queued runnables do not keep the activity alive; runnables
     * posted through it check activityRef before touching views.
     */
    static class ActivityHandler extends Handler {
        WeakReference<NewsVideoActivity> activityRef;

        ActivityHandler(NewsVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsVideoActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.mWebContent != null) {
                }
            }
        }
    }

    /**
     * Hides the failure layout and repeats request().
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mVideoFailedLayout.setVisibility(View.GONE);
            request();
        }
    };

    /**
     * Handles full-screen web video, its loading view, page progress and file chooser requests.
     */
    private class ChromeClient extends WebChromeClient {
        private View progressView;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Ignores the requested orientation and uses the two-argument path, which always goes
         * landscape.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Only one custom view at a time: a second request is told at once that it is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // fullScreen locks landscape and takes the wake lock before the web view is swapped
            // for the video view.
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for later videos.
            if (progressView == null) {
                progressView = LayoutInflater.from(NewsVideoActivity.this).inflate(R.layout.video_progress, null);
            }
            return progressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Undoes onShowCustomView: leaves full screen, shows the web view, removes the video
            // view, reports the hide through the saved callback, then clears mCustomView so
            // another view can be shown.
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

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mEmptyView != null) {
                // Progress only moves forward: if the view shows 80 and a reload reports 10, it
                // stays at 80 until a value above 80 arrives.
                if (mEmptyView.getProgress() < newProgress) {
                    mEmptyView.onProgressChanged(newProgress);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only images are offered. Returning true tells the web view the callback will be
            // answered, which onActivityResult does.
            mUploadMessageArray = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            NewsVideoActivity.this.startActivityForResult(Intent.createChooser(i, getString(R.string.choose_file_title)), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }
    }

    /**
     * Enters or leaves full screen for web video: the window flag, wake lock, night status-bar
     * color, orientation, title view and isFullScreen change together. onResume reads isFullScreen
     * to retake the wake lock.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getSimpleName());
            }
            try {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.logText(tag, e.getMessage());
            }
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this,R.color.transparent);
            }
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the full-screen bit and keeps the other window flags.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            if (mWakeLock != null) {
                try {
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                } catch (Exception e) {
                    Logger.logText(tag, e.getMessage());
                }
            }
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this,R.color.night_status_bar_background);
            }
        }
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(enable ? View.GONE : View.VISIBLE);
        isFullScreen = enable;
    }

    /**
     * Posted to the empty view's queue; the refresh button is wired here, and clicking it runs
     * onClick's refresh case.
     */
    private void showEmptyViewWithError() {
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                mEmptyView.showNetworkNotGoodStatus(true);
                findViewById(R.id.refresh).setOnClickListener(NewsVideoActivity.this);
            }
        });
    }

    class NewsWebViewClient extends BridgeWebViewClient {


        public NewsWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Returns false, letting the web view load the URL itself, only for a null or unknown
         * hit-test result or a shop-scheme link whose app is missing; every other URL returns
         * true. Routed links open their screen for result, APK links start an install, one
         * specific player host opens the in-app or an external player, other tapped http(s) links
         * are loaded in this view, and the remaining schemes are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            boolean handled = false;
            super.shouldOverrideUrlLoading(view, url);
            Logger.logText(tag, "shouldOverrideUrlLoading:" + url);
            if (url != null) {
                Logger.log("Url", url);
                // The router returns null for URLs it has no screen for.
                Intent intentAll = UrlRouter.buildIntent(context, url, newsTitle, true);
                if (intentAll != null) {
                    String routeName = UrlRouter.getRouteName(url);
                    if (routeName != null && (routeName.equals("news") || routeName.equals("video"))) {
                        intentAll.putExtra(PARAMS_NEWS_KILL_WHEN_EXIT, false);
                    }
                    // A routed link to the login screen (and not the comment list) sets
                    // isNeedRefresh so onResume reloads the page after a successful login.
                    if (intentAll.getComponent() == null || intentAll.getComponent().compareTo(new ComponentName(context, BaseCommentActivity.class)) != 0) {
                        if (intentAll.getComponent() != null && intentAll.getComponent().compareTo(new ComponentName(context, LoginActivity.class)) == 0) {
                            isNeedRefresh = true;
                        }
                    }
                    NewsVideoActivity.this.startActivityForResult(intentAll, REQUEST_CODE_SCHEME);
                } else {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Strips the fragment, query and "!" suffix before reading the extension,
                        // e.g. "setup.APK?v=2#top" becomes "setup.APK" and, after lowercasing, the
                        // extension "apk".
                        String cleanUrl = cutAt(cutAt(cutAt(url, "#"), "?"), "!");
                        String ext = cleanUrl.substring(cleanUrl.lastIndexOf(".") + 1);
                        if (ext.toLowerCase().equals("apk")) {
                            AppUtils.installApk(context, url);
                            return true;
                        } else if (url.contains("k.youku.com/player")) {
                            // A preference picks the in-app player, titled with the video title or
                            // newsTitle, or an external video app; when no app can handle the
                            // intent a toast says so.
                            if (AppSharePreferences.isUseInnerPlayer(getApplicationContext())) {
                                Intent intent = new Intent(context, VideoActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", mVideoEntity != null && !TextUtils.isEmpty(mVideoEntity.getTitle()) ?
                                        mVideoEntity.getTitle() : newsTitle);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(url), "video/mp4");
                                try {
                                    if (intent != null && AppUtils.canResolveIntent(context, intent)) {
                                        context.startActivity(intent);
                                    } else {
                                        AppUtils.showToast(context, getString(R.string.no_player));
                                    }
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null result or UNKNOWN_TYPE means no link under a touch was found,
                            // and the web view loads the URL itself.
                            WebView.HitTestResult hit = view.getHitTestResult();
                            if (hit == null) {
                                return handled;
                            }
                            int hitType = hit.getType();
                            Logger.log(tag, "shouldOverrideUrlLoading:" + url + "   " + hitType);
                            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                return handled;
                            }
                            // The article page URL is loaded again, with the app headers for own
                            // hosts, and then the tapped link.
                            String pageUrl = getUrl();
                            if (isOwnApiUrl(pageUrl)) {
                                Map<String, String> extraInfo = AppUtils.getRequestHeaders(getApplicationContext());
                                extraInfo.put("Origin", ApiConfig.baseUrl);
                                extraInfo.put("lang", AppUtils.getLanguage(NewsVideoActivity.this));
                                mWebContent.loadUrl(pageUrl, extraInfo);
                            } else {
                                mWebContent.loadUrl(pageUrl);
                            }
                            mWebContent.loadUrl(url);
                        }
                    } else if (url.toLowerCase().startsWith("taobao")) {
                        // The shop app is opened through its router activity only when installed;
                        // otherwise false lets the web view try the URL.
                        if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                            Intent intentb = new Intent();
                            intentb.setAction(Intent.ACTION_VIEW);
                            intentb.setData(Uri.parse(url));
                            intentb.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                            startActivity(intentb);
                            handled = true;
                        }
                        return handled;
                    }
                }
            }
            return true;
        }

        /**
         * Returns the text before the first occurrence of the separator, or the input unchanged
         * when it does not occur.
         */
        private String cutAt(String url, String spli) {
            if (url.indexOf(spli) != -1) {
                url = url.substring(0, url.indexOf(spli));
            }
            return url;
        }

        /**
         * Reports the load time, hides the empty view unless an error was seen, marks the page
         * finished and injects the body if requestBody has already delivered it.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Logger.log(tag, "onPageFinished:" + url);
            mWebEnd = System.currentTimeMillis();
            AppUtils.reportLoadTime(NewsVideoActivity.this, mWebStart, mWebEnd, url);
            if (!receiverError) {
                if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.show(false);
                }
            }
            mIsPageFinish = true;
            if (!TextUtils.isEmpty(mHtmlBody)) {
                jsCallPageInject();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Error handling is skipped for a connection error in cache-first mode on the current
            // page URL when BaseApplication.hasRecordedNews is true for the id. Otherwise
            // connection, timeout, host lookup and proxy errors show the retry view, and any other
            // error only sets the flag; both keep onPageFinished from hiding the error view.
            if (!(i == WebViewClient.ERROR_CONNECT && webView.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK
                    && getUrl().equals(s1) && BaseApplication.hasRecordedNews(mNewsId))) {
                if (i == WebViewClient.ERROR_CONNECT || i == WebViewClient.ERROR_TIMEOUT
                        || i == WebViewClient.ERROR_HOST_LOOKUP || i == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                    showEmptyViewWithError();
                    receiverError = true;
                } else {
                    receiverError = true;
                }
                Logger.log(tag, "文章请求失败：" + s);
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the affected load.
            handler.cancel();
        }

        /**
         * Defers to the superclass.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.log(tag, "shouldInterceptRequest:" + url);
            try {
                if (TextUtils.isEmpty(url)) {
                    return super.shouldInterceptRequest(view, url);
                }
                // The shop scheme starts its app and returns null, leaving the web view's own
                // handling in place.
                if (url.toLowerCase().startsWith("taobao") && AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(AppUtils.toUri(url));
                    i.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                    startActivity(i);
                    return null;
                }
                // Serve cached css/js of the own sites from local storage
                if (Pattern.compile(".*(ralvador.com|ralvador.net|alnodor.com|xiaohongdan.com).*(css|js).*")
                        .matcher(url).matches()) {
                    // URLs containing one of the listed site names followed later by "css" or "js"
                    // are checked against the cache. A stored CSS or JavaScript MIME type with
                    // cached bytes is answered from those bytes as UTF-8; a stored type without
                    // bytes is cleared and cached again; no stored type queues caching. In both
                    // later cases this request still goes to the network.
                    String mime = AppSharePreferences.getCachedMimeType(NewsVideoActivity.this, url);
                    if (!TextUtils.isEmpty(mime) && ("text/css".equalsIgnoreCase(mime) || "application/javascript".equalsIgnoreCase(mime))) {
                        byte[] bytes = BaseApplication.getCachedBytes(url);
                        if (bytes != null) {
                            return new WebResourceResponse(mime, "UTF-8", new ByteArrayInputStream(bytes));
                        } else {
                            AppSharePreferences.clearCachedMime(NewsVideoActivity.this, url);
                            AppService.cacheResource(NewsVideoActivity.this, url);
                        }
                    } else {
                        AppService.cacheResource(NewsVideoActivity.this, url);
                    }
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage().toString());
            }
            // Anything not answered above, including after a caught exception, goes to the default
            // handling.
            return super.shouldInterceptRequest(view, url);
        }
    }

    private void jsCallback() {
        // Offline pages get no htmlRequest or bridge gallery handler, so they cannot make HTTP
        // requests through the bridge; the gallery through the "Android" object still works.
        if (!mIsOffline) {
            jsHtmlRequest();
            jsGallery();
        }
        jsDownloadImage();
        jsSetGallery();
        jsHideLoading();
        jsStartBrowser();
        jsPlay();
    }

    private void jsCallPageInject() {
        if (mWebContent != null) {
            JSONObject data = new JSONObject();
            // The body must parse as a JSON object; if it does not, "content" is left out while
            // "config" and "info" are still sent.
            try {
                data.put("content", JSON.parseObject(mHtmlBody));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.put("config", getConfigJSON());
            data.put("info", getInfoJSON());
            // Payload shape: {"content": body, "config": getConfigJSON(), "info": getInfoJSON()};
            // the page's reply is only logged.
            mWebContent.callHandler("pageInject", data, new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                    Logger.log(tag, "-==pageInject");
                }
            });
        }
    }

    /**
     * No-op base so anonymous subclasses can override run; calling super.run() in them does
     * nothing.
     */
    static class EmptyRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    private void downloadPic(final String src, final CallBackFunction callback, final boolean retry) {
        if (src == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(AppUtils.toUri(src)).setProgressiveRenderingEnabled(true).build();
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (mWebContent != null) {
                    mHandler.post(new EmptyRunnable() {
                        @Override
                        public void run() {
                            callback.onCallBack("");
                        }
                    });
                }
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                Logger.log(tag, "onCancellation");
            }

            @Override
            public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onFailure(dataSource);
                Logger.log(tag, "onFailure1");
            }

            @Override
            public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onNewResult(dataSource);
                Logger.log(tag, "downloadImage onNewResult2:" + src);
                // The decoded bitmap itself is not used; only the cached file location matters.
                final File file = AppUtils.getCachedFile(AppUtils.toUri(src));
                if (file == null) {
                    Logger.log(tag, "downloadImage onNewResult2: file is null:" + src);
                    if (retry) {
                        mHandler.postDelayed(new NewsDetailActivity.NoopRunnable() {
                            @Override
                            public void run() {
                                if (mHandler != null && mHandler.activityRef != null && mHandler.activityRef.get() != null) {
                                    if (mHandler.activityRef.get().isFinishing()) {
                                        return;
                                    }
                                    downloadPic(src, callback, false);
                                }
                            }
                        }, 100);
                    }
                } else if (mWebContent != null) {
                    mHandler.post(new EmptyRunnable() {
                        @Override
                        public void run() {
                            callback.onCallBack("file://" + file.getAbsolutePath());
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onProgressUpdate(dataSource);
                Logger.log(tag, "onProgressUpdate");
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Runs an HTTP request described by the page. Requests without a URL or method are dropped
     * without a reply. A method other than "post" is sent as GET, but query parameters are
     * appended only for exactly "get"; "post" sends them as form parameters instead.
     */
    private void requestByH5(H5RequestModel model, final CallBackFunction callback) {
        if (model == null || TextUtils.isEmpty(model.getUrl()) || TextUtils.isEmpty(model.getMethod())) {
            return;
        }
        Logger.log(tag, "-==" + model.getUrl());
        String url = model.getUrl();
        // The first parameter opens the query with "?" unless the URL already has one, and the
        // rest use "&". Values are encoded and keys are not, e.g. url "/x" with a=1 and b="c d"
        // gives "/x?a=1&b=c%20d".
        if (model.getMethod().equals(METHOD_GET) && (model.getParam() != null && model.getParam().size() > 0)) {
            for (int i = 0, size = model.getParam().size(); i < size; i++) {
                H5ParamModel m = model.getParam().get(i);
                if (m != null) {
                    if (i == 0) {
                        if (!model.getUrl().contains("?")) {
                            url = url + "?" + m.getKey() + "=" + Uri.encode(m.getValue());
                            continue;
                        }
                    }
                    url = url + "&" + m.getKey() + "=" + Uri.encode(m.getValue());
                }
            }
        }

        StringRequest request = new StringRequest(model.getMethod().equals(METHOD_POST) ? com.android.volley.Request.Method.POST :
                com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A non-empty reply is re-serialized as JSON and passed back; an empty or
                        // non-JSON reply gets no callback.
                        if (callback != null) {
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject json = JSONObject.parseObject(response);
                                    callback.onCallBack(json.toJSONString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors always reply with JSON: a parsed server error gives its code, its message
                // and error_type 0; otherwise error_code -1 and error_type 1.
                ErrorEntity errorEntity = AppUtils.parseError(error);
                org.json.JSONObject errorJson = new org.json.JSONObject();
                if (errorEntity == null) {
                    try {
                        errorJson.put("error_code", -1);
                        errorJson.put("error_type", 1);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        errorJson.put("error_code", errorEntity.getErrCode());
                        errorJson.put("message", errorEntity.getMessage() + "");
                        errorJson.put("error_type", 0);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.log(tag, errorJson.toString());
                if (callback != null) {
                    callback.onCallBack(errorJson.toString());
                }
            }
        }
        );
        // Replies are not cached, and the app headers go only to own hosts.
        request.setShouldCache(false);
        if (isOwnApiUrl(url)) {
            request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        }
        if (model.getParam() != null && model.getParam().size() > 0 && model.getMethod().equals(METHOD_POST)) {
            Map<String, String> params = new HashMap<String, String>();
            for (H5ParamModel m : model.getParam()) {
                if (m != null) {
                    params.put(m.getKey(), m.getValue());
                }
            }
            request.setParams(params);
        }
        addRequest(request);
    }

    /**
     * Converts the page's {"method","url","param":{...}} message into an H5RequestModel for
     * requestByH5.
     */
    private void jsHtmlRequest() {
        mWebContent.registerHandler("htmlRequest", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, final CallBackFunction callback) {
                Logger.logText(tag, "htmlRequest:" + data);
                if (data != null) {
                    H5RequestModel requestModel = new H5RequestModel();
                    try {
                        if (data != null) {
                            requestModel.setMethod(data.getString("method"));
                            requestModel.setUrl(data.getString("url"));
                        }
                        JSONObject jsonObject = data.getJSONObject("param");
                        if (jsonObject != null) {
                            Set set = jsonObject.keySet();
                            if (set != null) {
                                Iterator iterator = set.iterator();
                                List<H5ParamModel> params = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    String key = iterator.next() + "";
                                    System.out.println("key:" + key + " value:" + jsonObject.get(key));

                                    // E.g. {"ids":[1,2]} gives the key "ids[]" with the value
                                    // "1,2"; when getJSONArray throws for a value, the catch sends
                                    // it under its plain key as its string form.
                                    H5ParamModel paramModel = new H5ParamModel();
                                    try {
                                        // Array values are sent as "key[]" with comma-joined items
                                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                                        paramModel.setKey(key + "[]");
                                        String joined = "";
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                if (i == jsonArray.size() - 1) {
                                                    joined = joined + jsonArray.getString(i);
                                                } else {
                                                    joined = joined + jsonArray.getString(i) + ",";
                                                }
                                            }
                                        }
                                        paramModel.setValue(joined);
                                        params.add(paramModel);
                                    } catch (Exception e) {
                                        paramModel.setKey(key);
                                        paramModel.setValue(jsonObject.get(key).toString());
                                        params.add(paramModel);
                                    }
                                }
                                requestModel.setParam(params);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Called even after a parse failure; requestByH5 drops the request when method
                    // or url is missing.
                    requestByH5(requestModel, callback);
                }
            }
        });
    }

    private void jsDownloadImage() {
        mWebContent.registerHandler("downloadImage", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction callback) {
                Logger.logText(tag, "-==downloadImage:" + data);
                if (data != null) {
                    // Parse failures only log; without a model nothing is fetched and no reply is
                    // sent.
                    H5ImageModel model = null;
                    try {
                        model = JSON.parseObject(data.toString(), H5ImageModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (model != null) {
                        String src = model.getSrc();
                        // The first attempt allows one retry.
                        downloadPic(src, callback, true);
                    }
                }
            }
        });
    }

    /**
     * Bridge variant of setGalleries: "images" arrives as JSON text, so the first and last
     * characters (the brackets) are dropped, quotes removed and the rest split on commas, e.g.
     * ["a.jpg","b.jpg"] gives two entries. Text shorter than two characters is ignored.
     */
    private void jsSetGallery() {
        mWebContent.registerHandler("setGalleries", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction callback) {
                if (data != null) {
                    try {
                        String images = data.getString("images");
                        if (!TextUtils.isEmpty(images) && images.length() >= 2) {
                            images = images.substring(1, images.length() - 1);
                            images = images.replaceAll("\"", "");
                            String[] arr = images.split(",");
                            for (int i = 0; i < arr.length; i++) {
                                mImageList.add(arr[i]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void jsGallery() {
        mWebContent.registerHandler("gallery", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction callback) {
                try {
                    // The index arrives as a string and is parsed; missing data or a non-numeric
                    // index only prints a stack trace.
                    int pos = Integer.parseInt(data.getString("index"));
                    if (mImageList != null && mImageList.size() > 0) {
                        String[] arr = mImageList.toArray(new String[mImageList.size()]);
                        ShowPicActivity.showPictures(NewsVideoActivity.this, arr, pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same behaviour as the "Android" object's hideLoading, for bridge callers.
     */
    private void jsHideLoading() {
        mWebContent.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction callback) {
                Logger.log(tag, "hideLoading");
                if (mEmptyView != null && mEmptyView.isShowing()) {
                    mEmptyView.post(new Runnable() {
                        @Override
                        public void run() {
                            mEmptyView.show(false);
                        }
                    });
                }
            }
        });
    }

    private void jsStartBrowser() {
        mWebContent.registerHandler("startBrowser", new BridgeHandler() {
            @Override //data为前台传过来的参数
            public void handler(JSONObject data, CallBackFunction callback)  {
                if (data != null) {
                    final String url = data.getString("url");
                    // target stays 0, which opens the link inside the app, when it is missing or
                    // not a number.
                    int target = 0;
                    try {
                        target = Integer.parseInt(data.getString("target"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String title = data.getString("title");
                    if (!TextUtils.isEmpty(url)) {
                        switch (AppUtils.getNetworkType(getApplicationContext())) {
                            case 0:
                                playVideoByBrowser(url, target, title);
                                break;
                            case 1:
                                playVideoByBrowser(url, target, title);
                                break;
                            case 2:
                                AppUtils.showToast(context, getString(R.string.network_disable_exit));
                                break;
                            default: break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Target 0 opens the URL in WebActivity with the given title; any other target first shows a
     * statement dialog and opens the URL outside the app on confirm. A missing handler is only
     * logged, and the dialog closes either way.
     */
    private void playVideoByBrowser(final String url, int target,final String title) {
        if (target == 0) {
            WebActivity.start(NewsVideoActivity.this, url, title);
        } else {
            // A dialog from an earlier call is cancelled so only one is open.
            if (mBroswerDialog != null && mBroswerDialog.isShowing()) {
                mBroswerDialog.cancel();
            }
            mBroswerDialog = new VideoConfirmDialog(NewsVideoActivity.this, new VideoConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View v) {
                    try {
                        UrlRouter.openExternal(NewsVideoActivity.this, url);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    mBroswerDialog.cancel();
                }

                @Override
                public void onCancel(View v) {
                    mBroswerDialog.cancel();
                }
            });
            mBroswerDialog.show();
            mBroswerDialog.setConfirm(getString(R.string.go_to_video));
            mBroswerDialog.setCancel(getString(R.string.cancel));
            mBroswerDialog.setContent(getString(R.string.video_statement_content));
            mBroswerDialog.setTitle(getString(R.string.video_statement_title));
        }
    }

    /**
     * Bridge variant of play: reads type, url as src, stream and referer, normalizes a bare stream
     * hash as the "Android" play does, and branches on the network type directly instead of
     * posting to mHandler.
     */
    private void jsPlay() {
        mWebContent.registerHandler("play", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction callback) {
                if (data != null) {
                    final String type = data.getString("type");
                    final String src = data.getString("url");
                    String stream = data.getString("stream");
                    final String referer = data.getString("referer");
                    Logger.log(tag, "type" + "  =  " + type + "  src  =" + src + "  stream  = " + stream);
                    if (!TextUtils.isEmpty(stream) && !stream.startsWith("http")) {
                        stream = ApiConfig.baseUrl + "/video/play/" + stream;
                        if (stream.startsWith("https")) {
                            stream = stream.replaceAll("https", "http");
                        }
                    }
                    final String streamUrl = stream;
                    switch (AppUtils.getNetworkType(getApplicationContext())) {
                        case 0:
                            playVideo(type, src, streamUrl, referer);
                            break;
                        case 1:
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.cancel();
                            }
                            mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm(View v) {
                                    mDialog.cancel();
                                    playVideo(type, src, streamUrl, referer);
                                }

                                @Override
                                public void onCancel(View v) {
                                    mDialog.cancel();
                                }
                            });
                            mDialog.show();
                            mDialog.setConfirm(getString(R.string.live_video_continue));
                            mDialog.setCancel(getString(R.string.live_video_exit));
                            mDialog.setContent(getString(R.string.network_notify_live_video));
                            break;
                        case 2:
                            AppUtils.showToast(NewsVideoActivity.this, getString(R.string.network_disable_exit));
                            break;
                        default: break;
                    }
                }
            }
        });
    }

}
