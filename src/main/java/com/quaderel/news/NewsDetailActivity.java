/*
 * Shows one news article inside a JsBridge-enabled WebView and connects the page to native
 * features: comments, favourites, sharing, image galleries, inline video and file picking.
 * onCreate reads the article id, URL, template and display flags from the launch intent, or from
 * an app link that overrides them, then builds the WebView and its bridge handlers and fetches
 * article metadata. If the intent gave neither a URL nor a template, the metadata response
 * supplies them and starts the load. With a downloaded HTML template the page comes from that
 * local file, and the separately fetched article body is pushed in through the pageInject handler
 * once both the page and the body are ready. Page script calls native code through registered
 * bridge handlers and the "Android" JavascriptInterface object, while EventBus events from the
 * video fragment, login and comment screens arrive between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.quaderel.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.fragment.VideoFragment;
import com.quaderel.news.listener.WebViewListeners.JsBridgeListener;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.H5ImageModel;
import com.quaderel.news.model.H5ParamModel;
import com.quaderel.news.model.H5RequestModel;
import com.quaderel.news.model.H5ShareModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.util.BitmapUtils2;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FlingLeftHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.StatusBarTextColorHelper;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.common.activity.PlayerOnLineVideoActivity;
import statusbar.StatusBarTintHelper;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.VideoConfirmDialog;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.os.AsyncTask;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.ShareDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import app.network.BaseRequest;

/**
 * Much of the state lives in fields shared by lifecycle callbacks, network listeners, WebView
 * clients and bridge handlers, so the order in which those callbacks fire decides what the title
 * bar, bottom bar and page show at any moment.
 */
public class NewsDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String tag = "NewsDetailActivity";
    /**
     * Compared exactly and case-sensitively against the method text sent by page script; a method
     * such as "POST" in capitals matches neither constant, so requestByH5 sends it as a GET
     * without attaching the parameters.
     */
    private static final String METHOD_POST = "post";
    private static final String METHOD_GET = "get";

    /**
     * Reacts only to a permanent focus loss by posting an AbandonAudioFocusEvent on the default
     * EventBus; transient losses and gains fall through to the default branch and change nothing.
     * The listener is registered by requestAudioFocus and released in onPause and closeVideo.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    EventBus.getDefault().post(new VideoFragment.AbandonAudioFocusEvent());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled with the default display's metrics in onCreate.
     */
    private DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * Created lazily by fullScreen(true) and held only while HTML5 full-screen content is shown;
     * onResume acquires it again if the activity returns while still full screen.
     */
    private PowerManager.WakeLock mWakeLock;
    private boolean isFullScreen = false;

    private static final String FILE_AGREEMENT = "file://";
    public static final String EXTRA_URL = "URL";
    /**
     * Pending action to resume after a login round trip: -1 means none. The favourite button sets
     * 1 before opening the login screen; onResume opens the comment editor for 0 once the user is
     * logged in, then resets the value to -1 whether or not it acted.
     */
    private int jump = -1;//0评论，1收藏
    /**
     * Set when a page link routes to the login screen; onResume reloads the page if the user is
     * then logged in and clears the flag either way.
     */
    private boolean isNeedRefresh = false;
    private View lineView;

    /**
     * Every overload stores the id under "NEWS_ID_KEY" as a String, which onCreate reads back; the
     * richer overloads build on the simpler ones and add extras.
     */
    public static Intent getIntent(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", newsId);
        return intent;
    }

    public static Intent getIntent(Context context, String newsId, String newsUrl) {
        Intent intent = getIntent(context, newsId);
        Logger.log("getIntent", "       " + newsUrl);
        // An empty URL is left out, so the activity later falls back to the URL from metadata or
        // to the article page built from the id in getUrl.
        if (!TextUtils.isEmpty(newsUrl)) {
            intent.putExtra(EXTRA_URL, newsUrl);
        }
        return intent;
    }

    public static Intent getIntent(Context context, String newsId, String newsUrl,
                                   String newsTitle) {
        Intent intent = getIntent(context, newsId, newsUrl);
        intent.putExtra("NEWSDATA_TITLE_KEY", newsTitle);
        return intent;
    }

    public static Intent getIntent(Context context, String newsId, String newsUrl, String newsTitle, boolean headline) {
        Intent intent = getIntent(context, newsId, newsUrl, newsTitle);
        intent.putExtra("headline", headline);
        return intent;
    }

    public static Intent getIntent(Context context, String newsId, String newsUrl, boolean isHeadLine) {
        Intent intent = getIntent(context, newsId, newsUrl);
        intent.putExtra("headline", isHeadLine);
        return intent;
    }

    /**
     * The numeric id is converted to text so it is read the same way as the String overloads.
     */
    public static Intent getIntent(Context context, long newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", String.valueOf(newsId));
        return intent;
    }

    public static Intent getIntent(Context context, long newsId, String newsUrl) {
        return getIntent(context, String.valueOf(newsId), newsUrl);
    }

    public static Intent getIntent(Context context, String newsId, long newsUrl,
                                   String newsTitle) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", newsId);
        intent.putExtra("NEWSDATA_TITLE_KEY", newsTitle);
        intent.putExtra(EXTRA_URL, newsUrl);
        return intent;
    }

    public static Intent getIntent(Context context, long newsId, long newsUrl,
                                   String newsTitle) {
        return getIntent(context, String.valueOf(newsId), newsUrl, newsTitle);
    }

    public static Intent getIntent(Context context, long newsId, String newsUrl,
                                   String newsTitle, boolean isHeadLine) {
        return getIntent(context, String.valueOf(newsId), newsUrl, newsTitle, isHeadLine);
    }

    /**
     * Launch form for quick view: the "quick" flag makes the activity start in quick-view mode,
     * "source_url" is the page load() opens in that mode, and "display_url" is shown as the title.
     */
    public static Intent getIntent(Context context, long newsId, String newsUrl,
                                   String newsTitle, boolean isQuickView, String sourceUrl,
                                   String displayUrl) {
        Intent intent = getIntent(context, String.valueOf(newsId), newsUrl, newsTitle);
        intent.putExtra("quick", isQuickView);
        intent.putExtra("source_url", sourceUrl);
        intent.putExtra("display_url", displayUrl);
        return intent;
    }

    public static Intent getIntent(Context context, long newsId, String newsUrl, boolean isHeadLine) {
        return getIntent(context, String.valueOf(newsId), newsUrl, isHeadLine);
    }

    /**
     * Extra set to false on intents for routed "news" and "video" links in UrlWebViewClient.
     */
    public static final String PARAMS_NEWS_KILL_WHEN_EXIT = "news_kill_wehn_exit";
    private boolean headline;
    private FrameLayout mVideoLayout;
    private RelativeLayout mParent;
    private ProgressBar mProgressBar;
    private VideoFragment mFrag;
    /**
     * Source id of the video currently playing inline, echoed back to the page in callJsFunction
     * so it can update the matching element.
     */
    private String mSrc;
    private String mReceiveTitle;
    private AudioManager mAudioManager;
    /**
     * mQuickView keeps whether the article was launched as quick view and decides whether the
     * secondary title button exists at all; mQuickViewChange is the current, toggleable mode that
     * load() and the progress bar follow.
     */
    private boolean mQuickView;
    /**
     * Local file path of a downloaded HTML template; when set, the page is loaded from this file
     * and the article body is injected instead of loading the article URL.
     */
    private String mTemplatePath;
    private VideoConfirmDialog mBroswerDialog;
    private NewConfirmDialog mDialog;
    /**
     * Set by onReceivedError and reset at the start of each load(); it keeps the empty view
     * visible after onPageFinished and changes what the refresh button does.
     */
    private boolean receiverError;
    private boolean hasSharedBtn;
    private EmptyView mEmptyView;
    /**
     * Article body fetched by requestBody (or passed in the "body" extra), parsed as JSON and sent
     * to the template page by jsCallPageInject.
     */
    private String mHtmlBody;
    private String mTemplate;
    /**
     * Set once the WebView finishes a page; together with mHtmlBody it lets whichever of the page
     * or the body arrives second trigger the injection.
     */
    private boolean mIsPageFinish;
    /**
     * Offline mode hides the bottom bar and title buttons and skips registering the htmlRequest,
     * gallery and share bridge handlers.
     */
    private boolean mIsOffline;
    private UrlWebViewClient mWebViewClient;

    /**
     * Request codes for the share flows; onActivityResult maps their result to a "succ" or "fail"
     * status on the feedback model.
     */
    private final int TWITTER_REQUEST = 17;
    private final int GOOGLE_REQUEST = 18;

    /**
     * Share link from metadata; the share button prefers it over the generic article share URL
     * built from the id.
     */
    private String mSharePath;
    /**
     * Feedback record of the most recent social share, filled with type, id and platform by the
     * share methods and given its status when the result comes back.
     */
    private ShareFeedbackModel model;

    private View mBottomLayout;

    /**
     * True while the inline video fragment is in landscape full screen; the back key then returns
     * to portrait instead of leaving.
     */
    private boolean mVideoIsFullScreen;

    private BridgeWebView mWebContent;
    /**
     * Value of the "Referer" extra, appended to REFER to build the Referer header for trusted page
     * loads and the metadata request.
     */
    private String mReferer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: font, theme, image mode and template path must be set before
        // setupViews, because initWebView may call load(), which builds the URL fragment from
        // them, and may load the template file immediately.
        super.onCreate(savedInstanceState);
        AppUtils.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_news_detail_layout);

        StatusBarUtils.setStatusBarMode(this, 0);
        // The layout is drawn under the status bar, which is why the title bar later receives top
        // padding equal to the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mQuickView = getIntent().getBooleanExtra("quick", false);
        mQuickViewChange = mQuickView;
        mSourceUrl = getIntent().getStringExtra("source_url");
        mDisplayUrl = getIntent().getStringExtra("display_url");
        mIsOffline = getIntent().getBooleanExtra("offline", false);
        try {
            newsId = getIntent().getStringExtra("NEWS_ID_KEY");
        } catch (Exception e) {
            newsId = String.valueOf(getIntent().getLongExtra("NEWS_ID_KEY", 0));
        }
        // A missing id is stored as "0" so later string building and the read-mark call always
        // have a value; the comment screens then parse it as 0.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "0";
        }
        headline = getIntent().getBooleanExtra("headline", false);
        newsUrl = getIntent().getStringExtra(EXTRA_URL);
        // The app's own link (af://news/{id}) carries in its path and params what the extras carry.
        NewsSchemer link = new NewsSchemer.Builder().build().parse(getIntent());
        if (link != null) {
            newsId = link.id;
            mQuickView = mQuickViewChange = link.quick;
            headline = link.headline;
            mIsOffline = link.offline;
            newsUrl = link.url;
            mSourceUrl = link.source;
            mDisplayUrl = link.display;
        }
        // A null Referer extra is kept as null, and the string concatenation in load() and
        // requestNewsDesc then appends the text "null" to REFER.
        mReferer = getIntent().getStringExtra("Referer");

        mTemplate = getIntent().getStringExtra("template");
        mHtmlBody = getIntent().getStringExtra("body");
        // Only sets mTemplatePath when the template file already exists locally; otherwise it may
        // start a download, and the page falls back to the URL for this launch.
        saveTemplatePath(mTemplate);

        int fontSize = AppSharePreferences.getFontSize(NewsDetailActivity.this);
        // Maps the saved font percentage to the size letter sent to the page, for example 75 gives
        // "s", 150 gives "l" and any other value, such as 100, gives "m".
        mPageFont = fontSize == 75 ? "s" : fontSize == 150 ? "l" : "m";
        // Theme mode 2 is sent to the page as "night"; every other mode sends an empty value.
        mPageDay = AppState.themeMode == 2 ? "night" : "";
        // Image-free mode is sent as "off", otherwise as an empty value; these three values end up
        // in the URL fragment and the pageInject config.
        mPageImage = AppUtils.isNoImageMode(context) ? "off" : "";

        UserEntity user = AppUtils.getCurrentUser(this);
        if (user != null) {
            mPageUsername = user.getUsername();
        }

        setupViews();
        String hide_bottom_bar = getIntent().getStringExtra("hide_bottom_bar");
        // The bottom bar is hidden for offline articles or when the intent passes the text "true";
        // handData can also hide it later from metadata.
        if (mIsOffline || (hide_bottom_bar != null && hide_bottom_bar.equals("true"))) {
            mBottomLayout.setVisibility(View.GONE);
        }
        newsTitle = getIntent().getStringExtra("NEWSDATA_TITLE_KEY");
        if (link != null && TextUtils.isEmpty(newsTitle)) {
            newsTitle = link.title;
        }
        // A missing title falls back to the app's share string, so share text and external video
        // titles always have a value.
        if (TextUtils.isEmpty(newsTitle)) {
            newsTitle = getString(R.string.app_share);
        }
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Created here, after setupViews; bridge calls that fill the list arrive only once a page
        // is running.
        mImageList = new ArrayList<>();
        EventBus.getDefault().register(this);

        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                gotoComment();
            }

            @Override
            public void onRight1Clicked() {
                super.onRight1Clicked();
                changeQuickView();
            }
        });
        // In quick view the progress bar is shown and the empty view offers a "too slow" message
        // whose button, through onClick, switches out of quick view; the secondary title button
        // toggles the mode.
        if (mQuickViewChange) {
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.showNothingData(0, getString(R.string.too_slow), getString(R.string.quick_view));
            mEmptyView.findViewById(R.id.refresh).setOnClickListener(this);
            mTitleView.setTitle(mDisplayUrl, 17, 0);
            if (!mIsOffline) {
                mTitleView.setRightButtonForNews("", R.drawable.comments_count);
                mTitleView.setRight1Button(R.drawable.quick_view);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            mTitleView.setTitle(null);
            mEmptyView.showNetworkNotGoodStatus(false);
            if (!mIsOffline) {
                mTitleView.setRightButtonForNews("", R.drawable.comments_count);
            }
        }
        // Metadata is requested after the views exist because its listeners update the title bar,
        // comment count and favourite button.
        requestNewsDesc();
        mTitleView.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        // Always true here, since an empty id was replaced by "0" above.
        if (!TextUtils.isEmpty(newsId)) {
            BaseApplication.markNewsRead(getApplicationContext(), newsId);
        }
        initFling();
        mCommentCount = (TextView) findViewById(R.id.comment_count);

        String extra = getIntent().getStringExtra("extra");
        String event = "";
        // Any "extra" value marks the read as a video read; without it the event is counted as an
        // article read.
        if (TextUtils.isEmpty(extra)) {
            event = "article";
        } else {
            event = "video";
        }

        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), event + "_read_news", null);
        AppEventsLogger.newLogger(getApplicationContext()).logEvent(event + "_read_news");
        // Reports the read to the archive endpoint built from the id.
        AppService.archiveNews(this, ApiConfig.baseUrl + "/v2/archive/auth/" + newsId);
    }

    private TextView mCommentCount;
    private TextView mEditComment;

    /**
     * Refreshes the loading state and title buttons after a quick-view toggle; unlike onCreate it
     * shows the comment total when metadata is present and chooses the secondary icon by the
     * current mode.
     */
    private void dealQuickView() {
        if (mQuickViewChange) {
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.showNothingData(0, getString(R.string.too_slow), getString(R.string.quick_view));
            mEmptyView.findViewById(R.id.refresh).setOnClickListener(this);
            if (!mIsOffline) {
                if (mDescModel != null) {
                    mTitleView.setRightButtonForNews("" + mDescModel.comments_total, R.drawable.comments_count);
                } else {
                    mTitleView.setRightButtonForNews("", R.drawable.comments_count);
                }
                mTitleView.setRight1Button(R.drawable.quick_view);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.showNetworkNotGoodStatus(false);
            if (!mIsOffline) {
                if (mDescModel != null) {
                    mTitleView.setRightButtonForNews("" + mDescModel.comments_total, R.drawable.comments_count);
                } else {
                    mTitleView.setRightButtonForNews("", R.drawable.comments_count);
                }
                mTitleView.setRight1Button(R.drawable.quick_view_source);
            }
        }
    }

    /**
     * Flips the mode, redraws the buttons and reloads, so load() picks the source page or the
     * article URL according to the new value.
     */
    private void changeQuickView() {
        mQuickViewChange = !mQuickViewChange;
        mIsChanged = true;
        dealQuickView();
        load();
    }

    /**
     * Resolves a template name through saved preferences: for example, a name mapped to an
     * existing file sets mTemplatePath to that path; a mapped but missing file starts a download
     * from the name's stored URL and leaves mTemplatePath unchanged; an unknown name does nothing.
     */
    private void saveTemplatePath(String template) {
        if (!TextUtils.isEmpty(template)) {
            Map<String, String> templateMaps = AppSharePreferences.getTemplateMap(getApplicationContext());
            if (templateMaps != null && templateMaps.containsKey(template)) {
                String path = templateMaps.get(template);
                if (new File(path).exists()) {
                    mTemplatePath = path;
                    Logger.log(tag, "-==template path:" + path);
                } else {
                    Map<String, String> templateUrlMaps = AppSharePreferences.getTemplateUrlMap(getApplicationContext());
                    if (templateUrlMaps != null && templateUrlMaps.containsKey(template)) {
                        AppService.downloadTemplate(this, templateUrlMaps.get(template), template);
                    }
                }
            }
        }
    }

    private FlingLeftHelper mFlingLeftHelper;
    /**
     * Horizontal swipes detected by FlingLeftHelper: one direction closes the article, the other
     * opens its comments. Both act only while the touch is outside the video area and the
     * requested orientation is portrait.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {

        @Override
        public void onLeftTrigger() {
            Logger.log(tag, "onLeftTrigger:" + mIsFlingEnable);
            if (mIsFlingEnable) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
        }

        @Override
        public void onRightTrigger() {
            if (mIsFlingEnable) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    gotoComment();
                }
            }
        }
    };
    private boolean mIsFlingEnable = true;

    private void initFling() {
        mFlingLeftHelper = new FlingLeftHelper(this);
        mFlingLeftHelper.setListener(mFlingLeftListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        initWebView();
        findViewById(R.id.news_detail_edit_comment).setOnClickListener(this);
        findViewById(R.id.news_detail_top_share).setOnClickListener(this);
        favButton = (ImageView) findViewById(R.id.news_detail_fav);
        if (mDescModel != null && mDescModel.collected) {
            favButton.setImageResource(R.drawable.fav_collected);
        } else {
            favButton.setImageResource(R.drawable.fav_collect);
        }
        favButton.setOnClickListener(this);

        findViewById(R.id.comment_layout).setOnClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        lineView = findViewById(R.id.line);
        mBottomLayout = findViewById(R.id.bottom);
        mVideoLayout = (FrameLayout) findViewById(R.id.video);
        mParent = (RelativeLayout) findViewById(R.id.parent);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // The WebView is inflated from the application context and added to the webview_layout
        // container; onDestroy later removes it from that parent before destroying it.
        mWebContent = (BridgeWebView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_brigewebview, null);
        ((ViewGroup) findViewById(R.id.webview_layout)).addView(mWebContent);
        customViewContainer =
                (FrameLayout) findViewById(R.id.customViewContainer);
        enterTextSelection();
        mWebViewClient = new UrlWebViewClient(mWebContent);
        mWebContent.setWebViewClient(mWebViewClient);
        mWebChromeClient = new ChromeClient();
        mWebContent.setWebChromeClient(mWebChromeClient);
        WebSettings settings = mWebContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Messages from the page that name no registered bridge handler go to the library's
        // default handler.
        mWebContent.setDefaultHandler(new com.github.lzyzsd.jsbridge.DefaultHandler());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets pages loaded over https still pull some http resources.
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//实现混合模式
        }
        // For example with app version 2.1 the agent becomes "news/2.1 <default agent> NewsApp/2.1
        // NetType/", keeping the default agent in the middle.
        settings.setUserAgentString("news/" + AppState.appVersionName + " " + settings.getUserAgentString() + " " + "NewsApp" + "/" + AppState.appVersionName + " " + "NetType/");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Exposes the JsBridge methods to page script as window.Android, alongside the
        // message-based handlers registered in jsCallback.
        mWebContent.addJavascriptInterface(new JsBridge(), "Android");
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, which suppresses the WebView's own
                // long-press handling only on API 17 and below.
                return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // Handlers are registered before any load starts, so a page that calls them early finds
        // them in place.
        jsCallback();
        // A local template wins over a URL; its body is requested only when the intent did not
        // already provide one. With neither a template nor a URL, nothing loads until handData
        // receives metadata.
        if (!TextUtils.isEmpty(mTemplatePath)) {
            mWebContent.loadUrl(FILE_AGREEMENT + mTemplatePath);
            if (TextUtils.isEmpty(mHtmlBody)) {
                requestBody();
            }
        } else {
            if (!TextUtils.isEmpty(newsUrl)) {
                load();
            }
        }
    }

    /**
     * Offline articles get no htmlRequest, gallery or share handlers, so those page calls have no
     * receiver; the other seven handlers are always registered.
     */
    private void jsCallback() {
        if (!mIsOffline) {
            jsHtmlRequest();
            jsGallery();
            jsShare();
        }
        jsDownloadImage();
        jsSetGallery();
        jsHideLoading();
        jsStartBrowser();
        jsPlay();
        jsAppShare();
        jsLogin();
    }

    public void load() {
        // Chooses one of four loads: the quick-view source page when quick view is on and the
        // source URL is http or https; the article URL with app headers when online and the host
        // is trusted; a plain load for untrusted or non-web URLs; or a cache-first load when
        // offline.
        if (mWebContent != null) {
            receiverError = false;
            String newsUrl = getUrl();
            if (mQuickViewChange && !TextUtils.isEmpty(mSourceUrl) && isWebUrl(mSourceUrl)) {
                mWebContent.loadUrl(mSourceUrl);
            } else {
                Logger.log(tag, "url:" + newsUrl);
                if (AppUtils.isOnline(getApplicationContext())) {
                    if (newsUrl.startsWith("https://") || newsUrl.startsWith("http://")) {
                        // App headers, Origin, language and Referer go only to hosts accepted by
                        // isTrustedUrl; any other http or https page receives a bare load.
                        if (isTrustedUrl(newsUrl)) {
                            Map<String, String> ext = AppUtils.getRequestHeaders(getApplicationContext());
                            ext.put("Origin", ApiConfig.baseUrl);
                            ext.put("lang", AppUtils.getLanguage(this));
                            String refer = REFER + mReferer;
                            ext.put("Referer", refer);
                            mWebContent.loadUrl(newsUrl, ext);
                        } else {
                            mWebContent.loadUrl(newsUrl);
                        }
                    } else {
                        mWebContent.loadUrl(newsUrl);
                    }
                } else {
                    // The cache-first mode stays on the settings for later loads, because nothing
                    // in this class sets the cache mode back.
                    mWebContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebContent.loadUrl(newsUrl);
                }
            }
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return scheme != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * Accepts a host only if it equals the app's own domain, ends with a dot followed by that
     * domain, or equals the host of ApiConfig.baseUrl, all compared in lower case; a host that
     * merely starts with the domain text fails because only an exact match or a dot-prefixed
     * suffix counts.
     */
    private static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("newsapp.example") || host.endsWith(".newsapp.example")
                || host.equalsIgnoreCase(Uri.parse(ApiConfig.baseUrl).getHost());
    }

    @TargetApi(11)
    @Override
    protected void onResume() {
        super.onResume();
        // Finishes the comment action deferred before login; parsing the id here has no guard,
        // unlike gotoComment and onClick.
        if (jump != -1 && AppUtils.isLoggedIn(this)) {
            if (jump == 0) {
                Intent intent = new Intent(this, CreateCommentActivity.class);
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
                intent.putExtra("source", "news");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_up, 0);
            } else if (jump == 1) {
            }
        }
        jump = -1;

        // Restores the screen-on lock released while the activity was away, if HTML5 full screen
        // is still active.
        if (isFullScreen && mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

        // Tells the page which user is logged in through the userLoginned bridge handler each time
        // the activity resumes.
        if (AppUtils.isLoggedIn(this)) {
            UserEntity user = AppUtils.getCurrentUser(this);
            // Returning here also skips the WebView resume and the login refresh below.
            if (user == null) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("username", user.getUsername());
            mWebContent.callHandler("userLoginned", json, new com.github.lzyzsd.jsbridge.CallBackFunction() {

                @Override
                public void onCallBack(String json) {
                    Logger.log(tag, "-==userLoginned");
                }
            });
        }
        mWebContent.onResume();
        // Reload requested by a link that routed to login; it happens only if the login succeeded,
        // and the flag is cleared in both cases.
        if (NewsDetailActivity.this.isNeedRefresh) {
            if (AppUtils.isLoggedIn(this)) {
                load();
            }
        }
        NewsDetailActivity.this.isNeedRefresh = false;
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * Opens the comment list for this article with the metadata model attached; a non-numeric id
     * makes parsing throw, which is caught and logged so nothing opens, while the click event is
     * still recorded.
     */
    private void gotoComment() {
        Intent intent = new Intent(this, BaseCommentActivity.class);
        try {
            intent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
            intent.putExtra("DETAIL_MODEL", mDescModel);
            intent.putExtra("DETAIL_MODEL", mDescModel);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.recordEvent("article_comment_click");
    }

    private View mCustomView;

    private FrameLayout customViewContainer;

    private WebChromeClient.CustomViewCallback customViewCallback;

    private ChromeClient mWebChromeClient;

    /**
     * Returns true when the current custom view is not null.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Hides the custom view.
     */
    public void hideCustomView() {
        // Goes through the chrome client so the WebView, container, screen flags and callback are
        // restored in the same way as when the page leaves full screen.
        mWebChromeClient.onHideCustomView();
    }

    @Override
    protected void onStop() {
        // Leaving the foreground ends HTML5 full screen, so the activity comes back in its normal
        // layout.
        super.onStop();
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @TargetApi(11)
    @Override
    protected void onPause() {
        super.onPause();
        mWebContent.onPause();
        // When the raw id extra is the "draw_coupon_login" marker, the stored URL is loaded again
        // as the activity pauses.
        String articleId = getIntent().getStringExtra("NEWS_ID_KEY");
        if (articleId != null && articleId.equals("draw_coupon_login")) {
            mWebContent.loadUrl(newsUrl);
        }
        // Releasing focus on pause lets other audio resume while the article is in the background.
        abandonAudioFocus();
    }

    @SuppressLint("Wakelock")
    @Override
    protected void onDestroy() {
        Logger.log(tag, "onDestroy");
        // The WebView is detached from its parent and pointed at about:blank before destroy, and
        // the handler's pending tasks are dropped so posted runnables do not run on a torn-down
        // activity.
        super.onDestroy();
        if (mWebContent != null) {
            ViewGroup pview = (ViewGroup) mWebContent.getParent();
            if (pview != null) {
                pview.removeView(mWebContent);
            }
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Image URLs of the current article for the full-screen picture viewer; setGalleries via the
     * JavascriptInterface replaces the list, while the setGalleries bridge handler appends to it.
     */
    public ArrayList<String> mImageList;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Facebook share results are routed to the SDK's callback manager first, which then calls
        // the callback registered in shareFacebook.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        // File-chooser results are accepted for OK and for cancel (0); in each case a pending
        // WebView callback must receive a value, otherwise the page's file input stays waiting.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == RESULT_OK || resultCode == 0)) {
            if ((mUploadMessage == null) && (mUploadMessageArray == null))
                return;
            // A cancelled pick arrives with no intent; both callbacks get null and are cleared so
            // the next chooser starts clean.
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
            // The multi-file callback takes every URI from the clip data when several items were
            // picked, otherwise the single data URI resolved by AppUtils; with neither, it
            // receives null.
            if (mUploadMessageArray != null) {
                ClipData clipData = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    clipData = intent.getClipData();
                }
                Uri[] uris = null;
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri mUri = item.getUri();
                        uris[i] = mUri;
                    }
                } else {
                    if (intent.getData() != null) {
                        Uri uri = AppUtils.getUriFromIntent(getApplicationContext(), intent);
                        uris = new Uri[]{uri};
                    }
                }
                mUploadMessageArray.onReceiveValue(uris);
                mUploadMessageArray = null;
            } else if (mUploadMessage != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                    try {
                        if (actualimagecursor != null) {
                            if (actualimagecursor.moveToFirst()) {
                                String img_path = actualimagecursor.getString(0);
                                if (!TextUtils.isEmpty(img_path)) {
                                    uri = Uri.fromFile(new File(img_path));
                                }
                            }
                        }

                    } finally {
                        if (actualimagecursor != null) {
                            actualimagecursor.close();
                        }
                    }
                }
                mUploadMessage.onReceiveValue(uri);
            }
        } else if ((requestCode == REQUEST_CODE_CREATE_COMMENT || requestCode == REQUEST_CODE_SCHEME) && resultCode == 1) {
            gotoComment();
        } else if (requestCode == TWITTER_REQUEST) {
            if (model != null) {
                if (resultCode == RESULT_OK) {
                    model.status = "succ";
                    AppService.sendShareFeedback(this, model);
                    AppService.sendShareStat(this, model);
                } else {
                    model.status = "fail";
                    AppService.sendShareFeedback(this, model);
                    AppService.sendShareStat(this, model);
                }
            }
        } else if (requestCode == GOOGLE_REQUEST) {
            if (model != null) {
                if (resultCode == RESULT_OK) {
                    model.status = "succ";
                    AppService.sendShareFeedback(this, model);
                    AppService.sendShareStat(this, model);
                } else {
                    model.status = "fail";
                    AppService.sendShareFeedback(this, model);
                    AppService.sendShareStat(this, model);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_detail_edit_comment:
                // The comment editor needs a numeric id; a non-numeric id stops here without
                // opening anything.
                Intent commentIntent = new Intent(this, CreateCommentActivity.class);
                try {
                    commentIntent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                }
                commentIntent.putExtra("source", "news");
                // Gallery choice from the last ShowGalleryEvent: 1 or 2, or 0 if none has arrived
                // yet.
                commentIntent.putExtra("show_image", mShowImageType);
                startActivityForResult(commentIntent, REQUEST_CODE_CREATE_COMMENT);
                overridePendingTransition(R.anim.activity_up, 0);
                break;
            case R.id.comment_layout:
                gotoComment();
                break;
            case R.id.news_detail_fav:
                // A logged-out tap opens login and sets jump to 1, so the favourite request is not
                // sent on this tap.
                if (!AppUtils.isLoggedIn(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("jump_when_success", false);
                    jump = 1;
                    startActivity(intent);
                } else {
                    if (mDescModel == null) {
                        return;
                    }
                    // The current collected state decides the request: false creates the
                    // favourite, true removes it. The AppService call starts at once and does not
                    // wait for the result.
                    requestFavourite(newsId, mDescModel.collected);
                    Intent faIntent = new Intent(this, AppService.class);
                    faIntent.setAction("collect_state_chagne");
                    startService(faIntent);
                }
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "article_collect_click");
                break;
            case R.id.news_detail_top_share: {
                // Picture shares capture the visible WebView as a bitmap and hand it to
                // savePicture, skipping the link share below.
                if (h5ShareModel != null && h5ShareModel.isIs_picture()) {
                    Bitmap bitmap = BitmapUtils2.captureView(mWebContent);
                    savePicture(bitmap);
                    return;
                }
                Intent intent1 = getIntent();
                // The share link defaults to the shared article URL prefix plus the id, replaced
                // by the metadata share path when one exists.
                String path = AppState.articleShareUrl + newsId;
                if (!TextUtils.isEmpty(mSharePath)) {
                    path = mSharePath;
                }

                String text;
                StringBuffer sb = new StringBuffer();
                if (mDescModel != null && !TextUtils.isEmpty(mDescModel.description)) {
                    sb.append(mDescModel.description);
                } else {
                    sb.append(newsTitle);
                }
                text = sb.toString();

                // The share screen opens only once metadata has loaded; before that the tap only
                // records the click event.
                if (mDescModel != null) {
                    String title;
                    title = !TextUtils.isEmpty(mDescModel.title) ? mDescModel.title : newsTitle;

                    String thumb;
                    thumb = !TextUtils.isEmpty(mDescModel.thumb) ? mDescModel.thumb : null;

                    ShareActivity.startShare(this, title, text, path, thumb,
                            null, "article", newsId, false);
                }

                MobclickAgent.onEvent(BaseApplication.getAppContext(), "article_share_click");
            }
            break;
            case R.id.refresh:
                mWebContent.clearHistory();
                // In quick view without a load error the button leaves quick view; otherwise it
                // hides the error view and retries the current mode's load.
                if (mQuickViewChange && !receiverError) {
                    changeQuickView();
                } else {
                    mWebContent.clearHistory();
                    mEmptyView.showNetworkNotGoodStatus(false);
                    load();
                }
                break;
            default:
                break;
        }
    }

    private void enterTextSelection() {
        // Acts only below API 10; on later levels the method returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                Method m = WebView.class.getMethod("selectText");
                m.invoke(this);
            } catch (Exception ex) {
                try {
                    Method m = WebView.class.getMethod("emulateShiftHeld");
                    m.invoke(this);
                } catch (Exception ex1) {
                    final KeyEvent shiftPressEvent = new KeyEvent(0, 0,
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT,
                            0, 0);
                    shiftPressEvent.describeContents();
                }
            }
        }
    }


    /**
     * Enters or leaves full screen for HTML5 custom views: sets or clears the window full-screen
     * flag, holds the screen-on lock while full screen, forces landscape or portrait and hides the
     * title bar and divider.
     */
    private void fullScreen(boolean enable) {

        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The lock is created once and reused for later full-screen sessions; acquire and
            // release errors are only logged.
            if (mWakeLock == null) {//保持屏幕常亮
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(6, getClass().getSimpleName());
            }
            try {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage());
            }
            // In night theme the status bar colour is switched to transparent while full screen
            // and back to the night colour when leaving it.
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this, R.color.transparent);
            }

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this, R.color.night_status_bar_background);
            }
        }
        // The requested orientation is also what the swipe listener checks, so swipes close or
        // comment only after this sets portrait.
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(enable ? View.GONE : View.VISIBLE);
        lineView.setVisibility(enable ? View.GONE : View.VISIBLE);
        isFullScreen = enable;
    }

    private NewsDescModel mDescModel;
    private ImageView favButton;

    @Override
    public void finish() {
        // The extra defaults to true, so only launches that explicitly pass false start the main
        // screen before closing.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Start and end times of the metadata request, recorded as a load time under the request URL.
     */
    private long mStart;
    private long mEnd;

    /**
     * Loads article metadata through a cached Volley request; the network and not-modified paths
     * call handData, while the cache path only stores the model.
     */
    private void requestNewsDesc() {
        mStart = System.currentTimeMillis();
        GsonRequest<NewsDescModel> request = new GsonRequest<NewsDescModel>(ApiConfig.baseUrl + "/articles/info/" + newsId, NewsDescModel.class,
                AppUtils.getRequestHeaders(getApplicationContext()), new Response.Listener<NewsDescModel>() {

            @Override
            public void onResponse(NewsDescModel response) {
                NewsDetailActivity.this.mDescModel = response;
                handData();
            }
        }, new BaseRequest.CacheListener<NewsDescModel>() {
            @Override
            public void onResponse(NewsDescModel response) {
                NewsDetailActivity.this.mDescModel = response;
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                handData();
            }
        }, new Response.ErrorListener() {

            // On failure the title and bottom comment counts show "0"; the secondary button shows
            // the icon for the current mode when the article was launched as quick view.
            @Override
            public void onErrorResponse(VolleyError error) {
                mEnd = System.currentTimeMillis();
                AppUtils.recordLoadTime(NewsDetailActivity.this, mStart, mEnd, ApiConfig.baseUrl + "/articles/info/" + newsId);
                if (!mIsOffline) {
                    if (mQuickViewChange && mQuickView) {
                        mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                        if (mQuickView) {
                            mTitleView.setRight1Button(R.drawable.quick_view);
                        }
                    } else {
                        mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                        if (mQuickView) {
                            mTitleView.setRight1Button(R.drawable.quick_view_source);
                        }
                    }
                }
                mCommentCount.setText("0");
            }
        }) {
            @Override
            protected Response<NewsDescModel> parseNetworkResponse(NetworkResponse response) {
                mEnd = System.currentTimeMillis();
                AppUtils.recordLoadTime(NewsDetailActivity.this, mStart, mEnd, ApiConfig.baseUrl + "/articles/info/" + newsId);
                Logger.log(tag, "-==time:" + (mEnd - mStart));
                return super.parseNetworkResponse(response);
            }
        };
        // The headers passed to the constructor are replaced by this fresh map carrying the
        // Referer, built from REFER plus mReferer.
        Map<String, String> header = AppUtils.getRequestHeaders(getApplicationContext());
        String refer = REFER + mReferer;
        header.put("Referer", refer);
        request.setHeaders(header);
        request.setShouldCache(true);
        addRequest(request);
    }

    /**
     * Fetches the article body for the local template; every outcome either leads to injection or
     * falls back to loading the article URL.
     */
    private void requestBody() {
        String url = ApiConfig.baseUrl + "/v2/article/body/" + newsId;
        Logger.log(tag, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                handleBody(response);
            }

            // An empty body falls back to the URL; a non-empty one is injected now if the template
            // already finished loading, otherwise onPageFinished injects it.
            public void handleBody(String response) {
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

            // The cached body is only stored; injection waits for the network or not-modified
            // response, or for onPageFinished.
            @Override
            public void onResponse(String response) {
                handleBody(response);
            }

            public void handleBody(String response) {
                mHtmlBody = response;
            }
        }, new BaseRequest.NotModifiedListener() {

            @Override
            public void onNotModify() {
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

            // On failure the template cannot be filled, so the article URL is loaded instead when
            // one is known.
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
     * Applies metadata to the screen and, if nothing has been loaded yet, starts the load; with
     * null metadata the counts show "0".
     */
    private void handData() {
        if (mDescModel != null) {
            if (!mIsOffline) {
                if (mQuickViewChange && mQuickView) {
                    mTitleView.setRightButtonForNews("" + mDescModel.comments_total, R.drawable.comments_count);
                    if (mQuickView) {
                        mTitleView.setRight1Button(R.drawable.quick_view);
                    }
                } else {
                    mTitleView.setRightButtonForNews("" + mDescModel.comments_total, R.drawable.comments_count);
                    if (mQuickView) {
                        mTitleView.setRight1Button(R.drawable.quick_view_source);
                    }
                }
            }
            // Comment count, favourite icon, share path and bottom-bar visibility all come from
            // the model.
            mCommentCount.setText("" + mDescModel.comments_total);
            if (mDescModel.collected) {
                favButton.setImageResource(R.drawable.fav_collected);
            } else {
                favButton.setImageResource(R.drawable.fav_collect);
            }
            mSharePath = mDescModel.share;
            // Only the exact text "true" hides the bottom bar; this can hide it but never shows it
            // again.
            if (mDescModel.hide_bottom_bar != null && mDescModel.hide_bottom_bar.equals("true")) {
                mBottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (!mIsOffline) {
                if (mQuickViewChange && mQuickView) {
                    mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                    if (mQuickView) {
                        mTitleView.setRight1Button(R.drawable.quick_view);
                    }
                } else {
                    mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                    if (mQuickView) {
                        mTitleView.setRight1Button(R.drawable.quick_view_source);
                    }
                }
            }
        }
        if (mDescModel != null) {
            mDisplayUrl = mDescModel.display_url;
        }
        // The display URL becomes the title only for articles not launched as quick view.
        if (!mQuickView && !TextUtils.isEmpty(mDisplayUrl)) {
            mTitleView.setTitle(mDisplayUrl, 15, 0);
        }
        // Runs only when the intent gave neither a URL nor an existing template; the model then
        // supplies the URL, the current quick-view mode and the source URL.
        if (TextUtils.isEmpty(newsUrl) && TextUtils.isEmpty(mTemplatePath)) {
            if (mDescModel != null) {
                newsUrl = mDescModel.url;
                mQuickViewChange = mDescModel.quickview;
                mSourceUrl = mDescModel.source_url;
            }
            // The loading UI follows the launch flag mQuickView, while the load itself follows
            // mQuickViewChange, which was just taken from the model.
            if (mQuickView) {
                mProgressBar.setVisibility(View.VISIBLE);
                mEmptyView.showNothingData(0, getString(R.string.too_slow), getString(R.string.quick_view));
                mEmptyView.findViewById(R.id.refresh).setOnClickListener(this);
                mTitleView.setTitle(mDisplayUrl, 17, 18);
                if (!mIsOffline) {
                    mTitleView.setRight1Button(R.drawable.quick_view);
                }
            } else {
                mProgressBar.setVisibility(View.GONE);
                mTitleView.setTitle(null);
                mEmptyView.showNetworkNotGoodStatus(false);
            }
            // A template named in metadata is used only if its file already exists; otherwise
            // load() opens the URL the model supplied.
            saveTemplatePath(mDescModel != null ? mDescModel.template : null);
            if (!TextUtils.isEmpty(mTemplatePath)) {
                mWebContent.loadUrl(FILE_AGREEMENT + mTemplatePath);
                if (TextUtils.isEmpty(mHtmlBody)) {
                    requestBody();
                }
            } else {
                load();
            }
        }
    }

    /**
     * Adds or removes a favourite by calling the create or destroy endpoint, then updates
     * mDescModel, the icon and the favourites list.
     */
    private void requestFavourite(final String articleId, final boolean collected) {
        final String actionName;
        if (!collected) {
            actionName = "create";
        } else {
            actionName = "destroy";
        }
        GsonRequest<FavouriteEntity> request = new GsonRequest<FavouriteEntity>(ApiConfig.baseUrl + "/favourites/" + actionName + "/" + articleId,
                FavouriteEntity.class, AppUtils.getRequestHeaders(context), new Response.Listener<FavouriteEntity>() {

            @Override
            public void onResponse(FavouriteEntity response) {
                handleFavourite(response);
            }

            // A create response always marks the article collected; a destroy response clears the
            // mark only when its destroy field is "true" and otherwise keeps it collected. A null
            // response shows a failure toast.
            public void handleFavourite(FavouriteEntity response) {
                if (response != null) {
                    if (actionName.equals("create")) {
                        mDescModel.setCollected(true);
                        favButton.setImageResource(R.drawable.fav_collected);
                        AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                    } else {
                        if (response.getDestroy().equals("true")) {
                            mDescModel.setCollected(false);
                            AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                            favButton.setImageResource(R.drawable.fav_collect);
                        } else {
                            mDescModel.setCollected(true);
                        }
                    }
                    // Listeners of FavouriteChangedEvent on the default EventBus are told the
                    // favourites changed.
                    EventBus.getDefault().post(new FavouriteListActivity.FavouriteChangedEvent());
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    ErrorEntity errorEntity = AppUtils.parseError(error);
                    if (errorEntity != null) {
                        // This one error code is handled like a successful create: collected mark,
                        // filled icon and success toast. Other errors show the server message, or
                        // a generic failure when none is given.
                        if (errorEntity.getErrCode() == 41201) {
                            mDescModel.setCollected(true);
                            favButton.setImageResource(R.drawable.fav_collected);
                            AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                            return;
                        } else if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                            AppUtils.showToast(getApplicationContext(), errorEntity.getMessage());
                            return;
                        }
                    }
                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addRequest(request);
    }

    private int mShowImageType;

    /**
     * Posted with an article id; only the activity showing that id reacts.
     */
    public static class NewsRefreshEvent {
        public String newsId;

        public NewsRefreshEvent(String newsId) {
            this.newsId = newsId;
        }
    }

    /**
     * 刷新事件
     */
    public void onEventMainThread(NewsRefreshEvent event) {
        // The matching page is asked to refresh itself by calling its global refresh() function.
        if (event.newsId != null && newsId != null && newsId.equals(event.newsId)) {
            mWebContent.loadUrl("javascript:refresh()");
        }
    }

    /**
     * Any login notice reloads the page so it reflects the logged-in user.
     */
    public void onEvent(LoginInfoActivity.LoginStub stub) {
        if (stub != null) {
            load();
        }
    }

    /**
     * Records the gallery choice as 1 or 2 for the comment editor's "show_image" extra.
     */
    public void onEvent(CreateCommentActivity.ShowGalleryEvent event) {
        if (event.showGallery) {
            mShowImageType = 1;
        } else {
            mShowImageType = 2;
        }
    }

    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private boolean isFirst = true;
    private boolean mQuickViewChange;
    private String mSourceUrl;
    private String mDisplayUrl;
    private boolean mIsChanged;

    /**
     * Builds the page URL and appends display settings after "#". For example, with no http URL,
     * id "123", font "m" and empty theme and image values, the result is the base URL plus
     * "/article/123.html#_font=m&_day=&_img=".
     */
    private String getUrl() {
        String url;
        if (TextUtils.isEmpty(newsUrl) || !newsUrl.startsWith("http")) {
            url = ApiConfig.baseUrl + "/article/" + newsId + ".html";
        } else {
            url = newsUrl;
        }
        String param = "_font=" + mPageFont
                + "&_day=" + mPageDay
                + "&_img=" + mPageImage;
        // A URL that already has a fragment gets the settings joined with "&", for example
        // "…/a#top" becomes "…/a#top&_font=m&_day=&_img=".
        if (url.contains("#")) {
            url += "&" + param;
        } else {
            url += "#" + param;
        }
        Logger.log(tag, "getUrl:" + url);
        return url;
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    /**
     * Main-thread handler used by bridge callbacks and image downloads to reach the UI; onDestroy
     * removes its pending tasks.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * activity in memory; downloadPic reads the reference to check the activity is still alive.
     */
    static class ActivityHandler extends Handler {
        WeakReference<NewsDetailActivity> activityRef;

        ActivityHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsDetailActivity activity = activityRef.get();
            if (activity != null && activity.mWebContent != null) {
            }
        }
    }

    /**
     * Posted to the empty view so it can be called from WebView callbacks; it shows the network
     * error state and wires the refresh button to onClick.
     */
    private void showEmptyViewWithError() {
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {
                mEmptyView.showNetworkNotGoodStatus(true);
                findViewById(R.id.refresh).setOnClickListener(NewsDetailActivity.this);
            }
        });
    }

    /**
     * Plays a stream inline: shows the video area, replaces its fragment, tells the page after 100
     * ms that the source is playing and takes transient audio focus.
     */
    private void initVideo(final String url, String mSrc, String referer, String title) {
        this.mSrc = mSrc;
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                mVideoLayout.setVisibility(View.VISIBLE);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment receives the stream URL, source id, referer and type text; replace removes
        // any earlier video fragment first.
        mFrag = VideoFragment.newIntance(url, mSrc, referer, title, false, true);
        transaction.replace(R.id.video, mFrag);
        transaction.show(mFrag);
        transaction.commitAllowingStateLoss();
        Logger.log(tag, this.mSrc);
        // The delay gives the fragment transaction time to run before the page is told the video
        // started.
        mVideoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                callJsFunction(NewsDetailActivity.this.mSrc, true);
            }
        }, 100);
        requestAudioFocus();
    }

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * Reads the status bar height from the platform's internal dimension by reflection; if that
     * fails or yields 0 or less, 50 pixels is returned.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statusHeight <= 0) {
            statusHeight = 50;
        }
        return statusHeight;
    }

    /**
     * System UI flags saved when the inline video goes landscape, restored on return to portrait;
     * -1 means nothing saved yet.
     */
    private int mPortraitSystemUiVisibility = -1;
    /**
     * Prefix of the Referer header sent with trusted page loads and the metadata request; mReferer
     * is appended to it.
     */
    private final String REFER = "quaderel://v1/main/home/tablist/";

    /**
     * Keeps the received page title, handles HTML5 full-screen views and file inputs, and drives
     * the progress bar in quick view.
     */
    class ChromeClient extends WebChromeClient {
        private View videoProgressView;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mReceiveTitle = title;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                                     CustomViewCallback callback) {
            // The orientation-taking variant delegates to the two-argument one, so both paths
            // share the same single-view rule.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            // Only one custom view at a time: a second request is refused by telling its callback
            // it is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Full screen is entered before the view is attached, so the first layout of the video
            // happens in landscape.
            fullScreen(true);

            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // The loading view is inflated once and reused for later videos.
            if (videoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(NewsDetailActivity.this);
                videoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return videoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null)
                return;

            // Screen state is restored before the view is removed, and the callback is told last
            // so the page learns of the exit after the native layout is back.
            fullScreen(false);

            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);

            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();

            mCustomView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mQuickViewChange) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMessageArray = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            NewsDetailActivity.this.startActivityForResult(Intent.createChooser(
                    intent, getString(R.string.choose_file_title)), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVideoLayout != null && AppUtils.isTouchInside(mVideoLayout, ev)) {
            mIsFlingEnable = false;
            if (mFrag != null && ev != null) {
                mFrag.onTouchEvent(ev);
            }
        } else {
            mIsFlingEnable = true;
        }
        if (mFlingLeftHelper != null) {
            if (mFlingLeftHelper.handleTouch(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isFlingEnable() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the inline video is landscape restores portrait and consumes the key, so a
        // second back is needed to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoIsFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEvent(VideoFragment.RequestAudioFocusEvent event) {
        requestAudioFocus();
    }

    /**
     * The orientation is always applied; the video area and window flags are rearranged only when
     * the event does not set changeStatus.
     */
    public void onEvent(VideoFragment.ScreenChangeEvent event) {
        setRequestedOrientation(event.orientation);
        if (!event.changeStatus) {
            setVideoFullScreen(event.orientation);
        }
    }

    public void onEvent(VideoFragment.CloseVideoEvent event) {
        closeVideo();
    }

    /**
     * Removes the fragment, hides the area, tells the page the source stopped and releases audio
     * focus; with no fragment nothing happens.
     */
    private void closeVideo() {
        if (mFrag != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(mFrag);
            transaction.commitAllowingStateLoss();
            mVideoLayout.setVisibility(View.GONE);
            callJsFunction(mSrc, false);
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusListener);
            }
        }
    }

    /**
     * Portrait puts the video in a 220 dp strip under the title bar and restores the bars; any
     * other orientation fills the screen, hides the bars and switches to immersive system UI.
     * Nothing happens without a video fragment.
     */
    private void setVideoFullScreen(int orientation) {
        if (mFrag != null) {
            RelativeLayout.LayoutParams params;
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mTitleView.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 220));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                params.addRule(RelativeLayout.BELOW, mTitleView.getId());

                mVideoLayout.setLayoutParams(params);
                mVideoIsFullScreen = false;
                mFrag.showCloseButton(true);
                mFrag.showReturnButton(false);
                mFrag.showTitle(false);
                mFrag.setControllerTitlebarBackground(0);
                mFrag.showBottomLine(false);

                if (AppState.themeMode == 2) {
                    AppUtils.setStatusBarColor(this, R.color.night_status_bar_background);
                }

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    StatusBarUtils.setStatusBarMode(this, 0);
                }
                findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                // Restores the system UI flags saved when the video went landscape, after the
                // low-profile flag above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mPortraitSystemUiVisibility != -1) {
                    getWindow().getDecorView().setSystemUiVisibility(mPortraitSystemUiVisibility);
                }
            } else {
                mTitleView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, mTitleView.getId());
                mVideoLayout.setLayoutParams(params);
                mVideoIsFullScreen = true;
                mFrag.showCloseButton(false);
                mFrag.showReturnButton(true);
                mFrag.showTitle(true);
                mFrag.showBottomLine(false);

                if (AppState.themeMode == 2) {
                    AppUtils.setStatusBarColor(this, R.color.transparent);
                }

                findViewById(R.id.bottom).setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Saves the current flags before replacing them, so portrait mode can put them
                    // back.
                    mPortraitSystemUiVisibility = getWindow().getDecorView().getWindowSystemUiVisibility();
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                }
            }
        }
    }

    /**
     * Calls the page's videoIsPlaying function with a JSON argument, for example
     * {"src":"v1","status":true} when playback starts and false when it closes.
     */
    private void callJsFunction(String src, boolean playing) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("src", src);
            object.put("status", playing);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = "javascript: videoIsPlaying( " + object.toString() + ")";
        mWebContent.loadUrl(s);
    }

    /**
     * A stream URL plays inline in the fragment; without one, the source is handed to the online
     * player activity with the type text.
     */
    public void playVideo(String type, String src, String stream, String referer) {
        AppEventsLogger.newLogger(getApplicationContext()).logEvent("play_video");
        if (!TextUtils.isEmpty(stream)) {
            initVideo(stream, src, referer, type);
        } else {
            startActivity(PlayerOnLineVideoActivity.getIntent(context, src, type));
        }
    }

    /**
     * Target 0 opens the URL in the in-app web screen; any other target asks for confirmation
     * before UrlRouter opens it. The inline video is closed in both cases.
     */
    private void playVideoByBrowser(final String url, int target, String title) {
        if (target == 0) {
            WebActivity.start(this, url, title);
        } else {
            if (mBroswerDialog != null && mBroswerDialog.isShowing()) {
                mBroswerDialog.cancel();
            }
            mBroswerDialog = new VideoConfirmDialog(this, new VideoConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm(View parent) {
                    try {
                        UrlRouter.openUrl(NewsDetailActivity.this, url);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    mBroswerDialog.cancel();
                }

                @Override
                public void onCancel(View parent) {
                    mBroswerDialog.cancel();
                }
            });
            mBroswerDialog.show();
            mBroswerDialog.setConfirm(getString(R.string.go_to_video));
            mBroswerDialog.setCancel(getString(R.string.cancel));
            mBroswerDialog.setContent(getString(R.string.video_statement_content));
            mBroswerDialog.setTitle(getString(R.string.video_statement_title));
        }
        closeVideo();
    }

    /**
     * Methods exposed as window.Android; they run on a WebView background thread, which is why
     * most UI work is posted to the main thread.
     */
    class JsBridge extends JsBridgeListener {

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

        @Override
        @JavascriptInterface
        public void setGalleries(String json) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                org.json.JSONArray jsonArray = jsonObject.getJSONArray("images");
                final ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    images.add(jsonArray.getString(i));
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mImageList.clear();
                        mImageList.addAll(images);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @JavascriptInterface
        public void gallery(String json) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                int index = jsonObject.getInt("index");
                if (mImageList != null && mImageList.size() > 0) {
                    String[] array = mImageList.toArray(new String[mImageList.size()]);
                    ShowPicActivity.showPictures(NewsDetailActivity.this, array, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        @JavascriptInterface
        public void play(String type, String src, String stream) {
            play(type, src, stream, null);
        }

        @Override
        @JavascriptInterface
        public void play(final String type, final String src, String stream, final String referer) {
            Logger.log(tag, "type  =  " + type + "  src  =" + src + "  stream  = " + stream);
            // A relative stream id becomes the video play path on the base URL, for example "abc"
            // gives base URL + "/video/play/abc"; the https text is then replaced with http.
            if (!TextUtils.isEmpty(stream) && !stream.startsWith("http")) {
                stream = ApiConfig.baseUrl + "/video/play/" + stream;
                if (stream.startsWith("https")) {
                    stream = stream.replaceAll("https", "http");
                }
            }

            // Network type 0 plays at once, type 1 asks for confirmation in a dialog on the UI
            // thread, type 2 shows a toast and other values do nothing.
            int type_network = AppUtils.getNetworkType(getApplicationContext());
            switch (type_network) {
                case 0:
                    playVideo(type, src, stream, referer);
                    break;
                case 1:
                    final String tmp = stream;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onConfirm(View parent) {
                            mDialog.cancel();
                            playVideo(type, src, tmp, referer);
                        }

                        @Override
                        public void onCancel(View parent) {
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
                    AppUtils.showToast(NewsDetailActivity.this, getString(R.string.network_disable_exit));
                    break;
                default:
                    break;
            }
        }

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
        public void appShare(final String share) {
            Logger.log(tag, " appshare  " + share);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hasSharedBtn = true;
                    try {
                        h5ShareModel = JSON.parseObject(share, H5ShareModel.class);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void startBrowser(final String src, final int target, final String title) {
            if (!TextUtils.isEmpty(src)) {
                final int type_network = AppUtils.getNetworkType(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type_network) {
                            case 0:
                                playVideoByBrowser(src, target, title);
                                break;
                            case 1:
                                playVideoByBrowser(src, target, title);
                                break;
                            case 2:
                                AppUtils.showToast(context, getString(R.string.network_disable_exit));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Routes link clicks to app screens, installers, players or other apps, decides which
     * navigations stay in the WebView, serves cached scripts and styles, and maintains the error
     * and page-finished state.
     */
    class UrlWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

        public UrlWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.log(tag, "shouldOverrideUrlLoading:" + url);
            if (null == url) {
                return true;
            }
            Logger.log("Url", url);
            // A URL UrlRouter recognises becomes an activity start, and the WebView stays on the
            // current page.
            Intent intent = UrlRouter.parseIntent(context, url, newsTitle, true);
            if (null != intent) {
                String routeName = UrlRouter.getRouteName(url);
                if (routeName != null) {
                    if (routeName.equals("news") || routeName.equals("video")) {
                        intent.putExtra(NewsDetailActivity.PARAMS_NEWS_KILL_WHEN_EXIT, false);
                    }
                }
                if (intent.getComponent() == null || intent.getComponent().compareTo(new ComponentName(context,
                        BaseCommentActivity.class)) != 0) {
                }
                // A link leading to login marks the page for a reload in onResume once the user is
                // back.
                if (intent.getComponent() != null && intent.getComponent().compareTo(new ComponentName(context,
                        LoginActivity.class)) == 0) {
                    NewsDetailActivity.this.isNeedRefresh = true;
                }
                // Started for a result so a result code of 1 from the routed screen opens the
                // comment list in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_SCHEME);
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    String new_url = substringBefore(substringBefore(substringBefore(url, "#"), "?"), "!");
                    String suffix = new_url.substring(new_url.lastIndexOf(".") + 1);
                    if (suffix.toLowerCase().equals("apk")) {
                        AppUtils.installApk(context, url);
                    } else if (url.contains("k.youku.com/player")) {
                        if (AppSharePreferences.isInnerPlayerEnabled(getApplicationContext())) {
                            Intent intent1 = new Intent(context, VideoActivity.class);
                            intent1.putExtra("url", url);
                            intent1.putExtra("title", (mDescModel != null && !TextUtils
                                    .isEmpty(mDescModel.title)) ? mDescModel.title : newsTitle);
                            context.startActivity(intent1);
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setDataAndType(Uri.parse(url), "video/mp4");
                            try {
                                if (in != null && AppUtils.canResolveIntent(context, in)) {
                                    context.startActivity(in);
                                } else {
                                    AppUtils.showToast(context, NewsDetailActivity.this.getString(R.string.no_player));
                                }
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        if (hitTestResult == null) {
                            return false;
                        }
                        int type = hitTestResult.getType();
                        Logger.log(tag, "shouldOverrideUrlLoading:" + url + "   " + type);
                        // Hit-test type 0 is the unknown type, used for navigations not started by
                        // a tap such as script redirects; those are left to the WebView by
                        // returning false.
                        if (type == 0) {
                            return false;
                        }
                        Map<String, String> ext = AppUtils.getRequestHeaders(getApplicationContext());
                        ext.put("Origin", ApiConfig.baseUrl);
                        ext.put("lang", AppUtils.getLanguage(NewsDetailActivity.this));
                        mWebContent.loadUrl(getUrl(), ext);
                        mWebContent.loadUrl(url);
                    }
                } else if (url.toLowerCase().startsWith("taobao")) {
                    if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse(url));
                        intent1.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                        startActivity(intent1);
                        return true;
                    }
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }

        /**
         * Returns the text before the first separator, or the whole text when the separator is
         * absent.
         */
        private String substringBefore(String new_url, String separator) {
            if (new_url.indexOf(separator) != -1) {
                return new_url.substring(0, new_url.indexOf(separator));

            }
            return new_url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.log(tag, "onPageFinished:" + url);

            // After an error the empty view stays visible so its refresh button remains reachable.
            if (!receiverError && mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.show(false);
            }
            mIsPageFinish = true;
            // The template page finishing second triggers injection here; if the body arrives
            // later, requestBody's listener injects it.
            if (!TextUtils.isEmpty(mHtmlBody)) {
                jsCallPageInject();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A connection error on the cache-first offline load of this article's own URL is
            // ignored when the article has been recorded.
            if (errorCode == ERROR_CONNECT && view.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK
                    && getUrl().equals(failingUrl) && BaseApplication.hasRecordedNews(newsId)) {
                return;
            }
            // Connection, timeout, host lookup and proxy authentication errors show the network
            // error view; any error sets receiverError.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode ==
                    ERROR_PROXY_AUTHENTICATION) {
                showEmptyViewWithError();
                receiverError = true;
            } else {
                receiverError = true;
            }
            Logger.log(tag, "文章请求失败：" + description);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so such pages do not render.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            Logger.log(tag, "shouldInterceptRequest:" + url);
            try {
                if (TextUtils.isEmpty(url)) {
                    return super.shouldInterceptRequest(webView, url);
                }

                if (url.toLowerCase().startsWith("taobao")) {
                    if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_VIEW);
                        intent1.setData(AppUtils.parseUri(url));
                        intent1.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                        startActivity(intent1);
                        // Returning null here also leaves the resource to the WebView's normal
                        // loading.
                        return null;
                    }
                }

                // Matches style and script URLs on a fixed set of the app's content hosts;
                // everything else passes through untouched.
                String regex = ".*(sportsnews.example|sportsnews-cdn.example|newsapp.example|redfeed.example).*(css|js).*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                if (matcher.matches()) {
                    String mimeType = AppSharePreferences.getMimeType(NewsDetailActivity.this, url);
                    // Styles and scripts with a known type are served from memory when their bytes
                    // are cached; otherwise they are marked for caching and a background fetch is
                    // requested, and this load still goes to the network.
                    if (!TextUtils.isEmpty(mimeType) && ("text/css".equalsIgnoreCase(mimeType) || "application/javascript".equalsIgnoreCase(mimeType))) {
                        byte[] bytes = BaseApplication.getCachedBytes(url);
                        if (bytes != null) {
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                            return new WebResourceResponse(mimeType, "UTF-8", inputStream);
                        } else {
                            AppSharePreferences.cacheResource(NewsDetailActivity.this, url);
                        }
                        AppService.cacheUrl(NewsDetailActivity.this, url);
                    } else {
                        AppService.cacheUrl(NewsDetailActivity.this, url);
                    }
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage().toString());
            }
            return super.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * Runnable whose run is overridden at each use in downloadPic.
     */
    static class NoopRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * Request codes checked in onActivityResult for the file chooser, the comment editor and
     * routed links.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 4097;
    public static final int REQUEST_CODE_CREATE_COMMENT = 4098;
    public static final int REQUEST_CODE_SCHEME = 4099;

    /**
     * Display settings sent to the page both in the URL fragment and in the pageInject config.
     */
    private String mPageServer = "";
    private String mPageFont = "";
    private String mPageDay = "";
    private String mPageImage = "";
    private String mPageUsername = "";

    /**
     * Pending file-input callbacks from the WebView; onActivityResult must answer and clear them.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;

    /**
     * Share data supplied by the page; its picture flag turns the top share button into a
     * screenshot share.
     */
    private H5ShareModel h5ShareModel;

    /**
     * On API 21 and up the status bar becomes transparent with content drawn behind it; on API 19
     * a translucent status flag is used instead. Both paths tint the bar transparent.
     */
    public void setImmersionType(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.transparent));
            StatusBarTintHelper systemBarTintManager = new StatusBarTintHelper(activity);
            systemBarTintManager.setTintEnabled(true);
            systemBarTintManager.setTintResource(R.color.transparent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);

            StatusBarTintHelper systemBarTintManager = new StatusBarTintHelper(activity);
            systemBarTintManager.setTintEnabled(true);
            systemBarTintManager.setTintResource(R.color.transparent);
        }
        if (mQuickViewChange) {
            StatusBarTextColorHelper.apply(activity);
        }
    }

    /**
     * Page display settings for pageInject, keyed the same way as the URL fragment parameters.
     */
    private JSONObject getConfigJSON() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_server", mPageServer);
        jsonObject.put("_font", mPageFont);
        jsonObject.put("_img", mPageImage);
        jsonObject.put("_day", mPageDay);
        return jsonObject;
    }

    /**
     * Client details sent to the template: platform, a fixed version number and the logged-in user
     * name, empty when logged out.
     */
    private JSONObject getInfoJSON() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("platform", "Android");
        jsonObject.put("version", Integer.valueOf(37));
        jsonObject.put("username", mPageUsername);
        return jsonObject;
    }

    /**
     * Fetches an image through Fresco and answers the page with a local file URL once the file is
     * in the disk cache; a failed fetch answers with an empty text. A null source is ignored and
     * never answered.
     */
    private void downloadPic(final String src, final com.github.lzyzsd.jsbridge.CallBackFunction callback, final boolean retry) {
        if (src == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(AppUtils.parseUri(src)).setProgressiveRenderingEnabled(true).build();
        // Callbacks run on whichever thread delivers them, so every answer to the page is posted
        // through mHandler.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this).subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
            }

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                Logger.log(tag, "downloadImage fail:" + src);
                if (mWebContent != null) {
                    mHandler.post(new NoopRunnable() {
                        @Override
                        public void run() {
                            callback.onCallBack("");
                        }
                    });
                }
            }

            @Override
            public void onCancellation(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                Logger.log(tag, "downloadImage onCancellation:" + src);
            }

            @Override
            public void onFailure(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                super.onFailure(dataSource);
                Logger.log(tag, "downloadImage onFailure:" + src);

            }

            @Override
            public void onProgressUpdate(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                super.onProgressUpdate(dataSource);
            }

            @Override
            public void onNewResult(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                super.onNewResult(dataSource);
                Logger.log(tag, "downloadImage onNewResult2:" + src);
                final File file = AppUtils.getCachedFile(AppUtils.parseUri(src));
                if (file == null) {
                    Logger.log(tag, "downloadImage onNewResult2: file is null:" + src);
                    if (retry) {
                        mHandler.postDelayed(new NoopRunnable() {
                            @Override
                            public void run() {
                                if (mHandler != null && mHandler.activityRef != null && mHandler.activityRef.get() != null && !mHandler.activityRef.get().isFinishing()) {
                                    downloadPic(src, callback, false);
                                }
                            }
                        }, 100);
                    }
                } else {
                    if (mWebContent == null) {
                        Logger.log(tag, "downloadImage onNewResult2: mWebContent is null:" + src);
                    } else {
                        Logger.log(tag, "downloadImage suc: " + " src:" + src + "  " + file.getAbsolutePath());
                        mHandler.post(new NoopRunnable() {
                            @Override
                            public void run() {
                                callback.onCallBack("file://" + file.getAbsolutePath());
                            }
                        });
                    }
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Runs an HTTP request on behalf of page script and returns the body or an error object
     * through the bridge callback; requests without a URL or method are dropped with no answer.
     */
    private void requestByH5(final H5RequestModel model, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        if (model == null || TextUtils.isEmpty(model.getUrl()) || TextUtils.isEmpty(model.getMethod())) {
            return;
        }
        Logger.log(tag, "-==" + model.getUrl());
        String url = model.getUrl();
        if (model.getMethod().equals(METHOD_GET)) {
            if (model.getParam() != null && model.getParam().size() > 0) {
                for (int i = 0, count = model.getParam().size(); i < count; i++) {
                    H5ParamModel param = model.getParam().get(i);
                    if (param == null) {
                        continue;
                    }

                    if (i == 0 && !model.getUrl().contains("?")) {
                        url += "?" + param.getKey() + "=" + Uri.encode(param.getValue());
                    } else {
                        url += "&" + param.getKey() + "=" + Uri.encode(param.getValue());
                    }

                }
            }
        }
        int method = model.getMethod().equals(METHOD_POST) ? Request.Method.POST : Request.Method.GET;
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                handleResult(response);
            }

            public void handleResult(String response) {
                // An empty successful body is never sent back, so the page gets no answer in that
                // case.
                if (callback != null && !TextUtils.isEmpty(response)) {
                    callback.onCallBack(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures answer with {"error_code":-1,"error_type":1} when no error body can be
                // parsed, otherwise with the server's code, message and error_type 0.
                ErrorEntity errorEntity = AppUtils.parseError(error);
                org.json.JSONObject json = new org.json.JSONObject();
                if (errorEntity == null) {
                    try {
                        json.put("error_code", -1);
                        json.put("error_type", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        json.put("error_code", errorEntity.getErrCode());
                        json.put("message", "" + errorEntity.getMessage());
                        json.put("error_type", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.log(tag, json.toString());
                if (callback != null) {
                    callback.onCallBack(json.toString());
                }
            }
        });
        request.setShouldCache(false);
        // App headers are attached only for trusted hosts; other hosts receive the request without
        // them.
        if (isTrustedUrl(url)) {
            request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        }
        // POST parameters go in the form body, keyed as built by jsHtmlRequest.
        if (model.getParam() != null && model.getParam().size() > 0 && model.getMethod().equals(METHOD_POST)) {
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 0, count = model.getParam().size(); i < count; i++) {
                H5ParamModel param = model.getParam().get(i);
                if (param == null) {
                    continue;
                }
                params.put(param.getKey(), param.getValue());
            }
            request.setParams(params);
        }
        addRequest(request);
    }

    /**
     * Sends the parsed body, config and info to the page's pageInject handler; a body that is not
     * a JSON object is logged and the call goes ahead without content.
     */
    private void jsCallPageInject() {
        if (mWebContent != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", JSON.parseObject(mHtmlBody));
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
            jsonObject.put("config", getConfigJSON());
            jsonObject.put("info", getInfoJSON());
            mWebContent.callHandler("pageInject", jsonObject, new com.github.lzyzsd.jsbridge.CallBackFunction() {

                @Override
                public void onCallBack(String json) {
                    Logger.log(tag, "-==pageInject");
                }
            });
        }
    }

    private void jsDownloadImage() {
        mWebContent.registerHandler("downloadImage", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Logger.log(tag, "-==downloadImage:" + data);
                // Only payloads parsable as an image model trigger a download; anything else gets
                // no answer.
                if (data != null) {
                    H5ImageModel model = null;
                    try {
                        model = JSON.parseObject(data.toString(), H5ImageModel.class);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                    if (model != null) {
                        final String src = model.getSrc();
                        downloadPic(src, callback, true);
                    }
                }
            }
        });
    }

    /**
     * Converts the page's request description into an H5RequestModel and runs it through
     * requestByH5.
     */
    private void jsHtmlRequest() {
        mWebContent.registerHandler("htmlRequest", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject request, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Logger.log(tag, "htmlRequest:" + request);
                final H5RequestModel model;
                if (request != null) {
                    model = new H5RequestModel();
                    try {
                        model.setMethod(request.getString("method"));
                        model.setUrl(request.getString("url"));
                        JSONObject json = request.getJSONObject("param");
                        if (json != null) {
                            List<H5ParamModel> data = new ArrayList<H5ParamModel>();
                            // Array values become indexed keys, for example {"ids":[1,2],"q":"x"}
                            // gives ids[0]=1, ids[1]=2 and q=x; a value that cannot be read as an
                            // array falls back to a single key=value entry.
                            for (String key : json.keySet()) {
                                Log.d("tag", "key: " + key);
                                if (key != null) {
                                    try {
                                        JSONArray array = json.getJSONArray(key);
                                        if (array != null) {
                                            for (int i = 0; i < array.size(); i++) {
                                                H5ParamModel param = new H5ParamModel();
                                                param.setKey(key + "[" + i + "]");
                                                param.setValue(array.getString(i));
                                                data.add(param);
                                            }
                                        }
                                    } catch (Exception e) {
                                        H5ParamModel param = new H5ParamModel();
                                        param.setKey(key);
                                        param.setValue(json.get(key).toString());
                                        data.add(param);
                                    }
                                }
                            }

                            // POST requests also carry the whole parameter object as JSON text
                            // under the key "param".
                            if (!TextUtils.isEmpty(model.getMethod()) && model.getMethod().equals(METHOD_POST)) {
                                H5ParamModel param = new H5ParamModel();
                                param.setKey("param");
                                param.setValue(json.toString());
                                data.add(param);
                            }

                            model.setParam(data);
                        }
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                    requestByH5(model, callback);
                }
            }
        });
    }

    private void jsSetGallery() {
        mWebContent.registerHandler("setGalleries", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                if (data != null) {
                    try {
                        String images = data.getString("images");
                        // Reads the images array as text and splits it by hand, for example
                        // ["a.jpg","b.jpg"] gives a.jpg and b.jpg, which are appended to the list.
                        // URLs containing commas or quotes would be split or altered.
                        if (!TextUtils.isEmpty(images) && images.length() >= 2) {
                            String gallery = images.substring(1, images.length() - 1);
                            gallery = gallery.replaceAll("\"", "");
                            String[] array = gallery.split(",");
                            for (int i = 0; i < array.length; i++) {
                                mImageList.add(array[i]);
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
        mWebContent.registerHandler("gallery", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                try {
                    // The index arrives as text and is parsed; a missing or non-numeric index is
                    // caught and nothing opens.
                    int index = Integer.parseInt(data.getString("index"));
                    if (mImageList != null && mImageList.size() > 0) {
                        String[] array = mImageList.toArray(new String[mImageList.size()]);
                        ShowPicActivity.showPictures(NewsDetailActivity.this, array, index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void jsHideLoading() {
        mWebContent.registerHandler("hideLoading", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Logger.log(tag, "hideLoading");
                // Posted to the empty view because handlers may not be called on the main thread.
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
        mWebContent.registerHandler("startBrowser", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                if (data != null) {
                    String src = data.getString("url");
                    int target = 0;
                    try {
                        // A missing or non-numeric target stays 0, which opens the in-app web
                        // screen.
                        target = Integer.parseInt(data.getString("target"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String title = data.getString("title");
                    if (!TextUtils.isEmpty(src)) {
                        int type = AppUtils.getNetworkType(getApplicationContext());
                        switch (type) {
                            case 0:
                                playVideoByBrowser(src, target, title);
                                break;
                            case 1:
                                playVideoByBrowser(src, target, title);
                                break;
                            case 2:
                                AppUtils.showToast(context, getString(R.string.network_disable_exit));
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        });
    }

    private void jsPlay() {
        mWebContent.registerHandler("play", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                if (data != null) {
                    final String type = data.getString("type");
                    final String src = data.getString("url");
                    String stream = data.getString("stream");
                    final String referer = data.getString("referer");

                    Logger.log(tag, "type  =  " + type + "  src  =" + src + "  stream  = " + stream);
                    // Same stream handling as the JavascriptInterface play method: a relative id
                    // becomes the play path on the base URL, with the https text replaced by http.
                    if (!TextUtils.isEmpty(stream) && !stream.startsWith("http")) {
                        stream = ApiConfig.baseUrl + "/video/play/" + stream;
                        if (stream.startsWith("https")) {
                            stream = stream.replaceAll("https", "http");
                        }
                    }

                    int type_network = AppUtils.getNetworkType(getApplicationContext());
                    switch (type_network) {
                        case 0:
                            playVideo(type, src, stream, referer);
                            break;
                        case 1:
                            // Any dialog already showing is cancelled before a new one replaces
                            // it, so only one confirmation is visible.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.cancel();
                            }
                            final String tmp = stream;
                            mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                                @Override
                                public void onConfirm(View parent) {
                                    mDialog.cancel();
                                    playVideo(type, src, tmp, referer);
                                }

                                @Override
                                public void onCancel(View parent) {
                                    mDialog.cancel();
                                }
                            });
                            mDialog.show();
                            mDialog.setConfirm(getString(R.string.live_video_continue));
                            mDialog.setCancel(getString(R.string.live_video_exit));
                            mDialog.setContent(getString(R.string.network_notify_live_video));
                            break;
                        case 2:
                            AppUtils.showToast(NewsDetailActivity.this, getString(R.string.network_disable_exit));
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    /**
     * Bridge counterpart of JsBridge.appShare; a null payload sets the share flag but keeps the
     * previous model.
     */
    private void jsAppShare() {
        mWebContent.registerHandler("appShare", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Logger.log(tag, " appshare  " + data);
                final JSONObject json = data;
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        hasSharedBtn = true;
                        try {
                            if (json != null) {
                                h5ShareModel = JSON.parseObject(json.toJSONString(), H5ShareModel.class);
                            }

                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the login screen without jump or refresh flags; the reload after login comes from the
     * LoginStub event.
     */
    private void jsLogin() {
        mWebContent.registerHandler("goUserLogin", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Intent intent = new Intent(NewsDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    private void jsShare() {
        mWebContent.registerHandler("share", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // Sharing needs metadata for the link and title, so the request is ignored until
                // it has loaded; an unknown or missing platform does nothing.
                if (mDescModel == null) {
                    return;
                }
                String platform = "";
                try {
                    platform = (data.getString("platform"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (platform) {
                    case "facebook":
                        shareFacebook();
                        break;
                    case "twitter":
                        shareTwitter();
                        break;
                    case "whatsapp":
                        shareWhatsapp();
                        break;
                    case "google":
                        shareGoogle();
                        break;
                    case "wechat":
                        shareWeChat();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Saves the captured bitmap off the main thread; the share screen opens first, and the saved
     * path follows as a SaveImageEvent on the default EventBus.
     */
    private void savePicture(final Bitmap captureView) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return saveInBackground(params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                handleSaved(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ShareActivity.startShare(NewsDetailActivity.this, getString(R.string.product_share_title), null, null, null, null,
                        "article_pic", newsId, true);
            }

            protected String saveInBackground(Void... params) {
                Bitmap bitmap = captureView;
                // Returns whatever path BitmapUtils2 reports for the saved image.
                return BitmapUtils2.saveBitmap(getApplicationContext(), bitmap);
            }

            protected void handleSaved(String result) {
                SocialShareActivity.SaveImageEvent event = new SocialShareActivity.SaveImageEvent();
                event.imagePath = result;
                EventBus.getDefault().post(event);
            }
        }.execute();
    }

    /**
     * twitter 分享
     */
    public void shareTwitter() {
        model = new ShareFeedbackModel();
        model.type = "article_pic";
        model.id = newsId;
        model.platform = "twitter";
        if (!AppUtils.isAppInstalled(NewsDetailActivity.this, "com.twitter.android")) {
            AppUtils.showToast(getString(R.string.not_intalled_twitter));
        } else {
            TweetComposer.Builder builder = new TweetComposer.Builder(NewsDetailActivity.this);
            try {
                // A malformed share link is logged and the tweet is composed without a URL.
                builder.url(new URL(mDescModel.getShare()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Intent intent = builder.createIntent();
            try {
                startActivityForResult(intent, TWITTER_REQUEST);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            AppsFlyerLib.getInstance().trackEvent(NewsDetailActivity.this, "share_twitter_tapped", null);
        }
    }

    CallbackManager callbackManager;
    private ShareDialog mFacebookShareDialog;

    /**
     * FaceBook 分享
     */
    public void shareFacebook() {
        model = new ShareFeedbackModel();
        model.type = "article_pic";
        model.id = newsId;
        model.platform = "facebook";
        if (!AppUtils.isAppInstalled(NewsDetailActivity.this, "com.facebook.katana")) {
            AppUtils.showToast(getString(R.string.not_installed_facebook));
        } else {
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            if (mFacebookShareDialog == null) {
                mFacebookShareDialog = new ShareDialog(NewsDetailActivity.this);
                mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {

                    @Override
                    public void onCancel() {
                        AppUtils.showToast("share cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppUtils.showToast("share fail");
                        if (model != null) {
                            model.status = "fail";
                            AppService.sendShareFeedback(NewsDetailActivity.this, model);
                            AppService.sendShareStat(NewsDetailActivity.this, model);
                        }
                    }

                    @Override
                    public void onSuccess(com.facebook.share.Sharer.Result result) {
                        if (model != null) {
                            model.status = "succ";
                            AppService.sendShareFeedback(NewsDetailActivity.this, model);
                            AppService.sendShareStat(NewsDetailActivity.this, model);
                        }
                    }
                });
            }

            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("" + mDescModel.getShare())).build();
            // The link is shown only when the SDK reports the share dialog can be displayed.
            if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
                ShareDialog.show(NewsDetailActivity.this, content);
            }
            AppsFlyerLib.getInstance().trackEvent(NewsDetailActivity.this, "share_facebook_tapped", null);
        }
    }

    public void shareWhatsapp() {
        model = new ShareFeedbackModel();
        model.type = "article_pic";
        model.id = newsId;
        model.platform = "whatsapp";
        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        // Sends the title followed directly by the share link as plain text to the messaging app's
        // package; if it is missing, a toast says so.
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, mDescModel.getTitle() + mDescModel.getShare());
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showToast(getString(R.string.not_intalled_whatsapp));
        }

        AppsFlyerLib.getInstance().trackEvent(NewsDetailActivity.this, "share_whatsapp_tapped", null);
    }

    public void shareGoogle() {
        model = new ShareFeedbackModel();
        model.type = "article_pic";
        model.id = newsId;
        model.platform = "google+";
        // Opens the share builder only when Google Play services are available, started for a
        // result so onActivityResult reports the outcome; otherwise a toast asks for the services.
        int availableCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(NewsDetailActivity.this);
        if (availableCode == ConnectionResult.SUCCESS) {
            Intent shareIntent = new PlusShare.Builder(this).setContentUrl(Uri.parse("" + mDescModel.getUrl())).setContentDeepLinkId("/pages/",
                    null, null, null).setText(mDescModel.getTitle()).getIntent();
            startActivityForResult(shareIntent, GOOGLE_REQUEST);
        } else {
            AppUtils.showToast(getString(R.string.install_google_service));
        }
        AppsFlyerLib.getInstance().trackEvent(NewsDetailActivity.this, "share_google_tapped", null);
    }

    /**
     * Builds a web page message with the share link, title and a shortened description plus the
     * "shared from" suffix, and sends it to a chat session through the registered API.
     */
    public void shareWeChat() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_wechat);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webSource = new WXWebpageObject();
        webSource.webpageUrl = mDescModel.getShare();

        // 初始化一个WXMediaMessage对象

        WXMediaMessage msg = new WXMediaMessage(webSource);
        msg.title = mDescModel.title;
        msg.description = (!TextUtils.isEmpty(mDescModel.getDescription()) && mDescModel.getDescription().length() > 50)
                ? mDescModel.getDescription().substring(0, 49)
                : mDescModel.getDescription();
        msg.description += getString(R.string.share_from);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time serves as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用api接口发送数据到微信
        wxapi.sendReq(req);
        if (model != null) {
            AppService.sendShareFeedback(NewsDetailActivity.this, model);
            AppService.sendShareStat(NewsDetailActivity.this, model);
        }
    }
}
