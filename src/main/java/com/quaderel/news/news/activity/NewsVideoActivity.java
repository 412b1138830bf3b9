/*
 * Shows a news video detail screen: a 16:9 player area above a WebView with the article, plus a
 * comment, favourite and share bar. onCreate reads the route and intent extras, builds the views
 * and WebView, and asks the presenter for the video info. The presenter answers through the
 * newsVideo*, favourite* and body* callbacks, which pick the play mode and choose a page source.
 * The page is either a cached local template with an HTML body injected over the JS bridge, or a
 * remote URL. Shared state, such as mVideoEntity, mHtmlBody, mIsPageFinish and mVideoFragment,
 * ties these callbacks together and the lifecycle methods.
 */
package com.quaderel.news.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.fragment.VideoPlayerFragment;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.JsPayDicModel;
import com.quaderel.news.entity.JsPayModel;
import com.quaderel.news.entity.NewsVideoEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.service.AppService;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.ActivityTracker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.util.SwipeGestureDetector;
import com.quaderel.news.view.AppWebView;
import com.quaderel.news.view.H5ProgressDialog;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.VideoConfirmDialog;
import com.quaderel.news.view.WebEmptyView;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebChromeClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.analytics.MobclickAgent;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import feed.RelatedFeedEvent;

import app.config2.DeepLink;
import app.config3.AppState;
import app.config3.ServerUrls;
import app.event.BlankHolderQ;
import app.event.FavouriteChangedEvent;
import app.event.TitledNewsListHolder;
import app.jsbridge.JsBridgeHelper;

import app.route.CreateCommentRoute;
import app.route.NewsVideoRoute;
import app.route.OnlineVideoScheme;
import app.route.WebRoute;

import news.presenter.VideoPresenter;

import news.contract.NewsVideoPresenter;
import news.contract.NewsVideoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Works as the MVP view for NewsVideoPresenter and as the click listener for its own bottom bar,
 * play button and refresh button, so one onClick branches on view id.
 */
public class NewsVideoActivity extends LeftRightActivity<NewsVideoView, NewsVideoPresenter> implements NewsVideoView, View.OnClickListener {
    public static final String TAG = "NewsVideoActivity";
    public static final String STAT_POINT = ServerUrls.statHost + "video_detail?type=";
    private static final String METHOD_GET = "get";
    private static final String METHOD_POST = "post";
    public static final String PARAMS_NEWS_KILL_WHEN_EXIT = "news_kill_wehn_exit";
    private final String tag = "NewsVideoActivity";
    /**
     * Prefix for the Referer header sent with first-party page loads; load() appends
     * mSchemer.referer to it.
     */
    private final String REFER = DeepLink.schemePrefix() + "v1/main/home/tablist/";
    /**
     * Pending action to run on the next onResume once the user is logged in: 0 opens the comment
     * composer, 1 toggles the favourite, -1 means none; onResume always resets it to -1.
     */
    private int jump = -1;
    /**
     * 所点击的视频所在的位置
     */
    private int mClickPosition;
    /**
     * True while the WebView's custom (fullscreen) view is shown; onResume uses it to re-add the
     * keep-screen-on flag.
     */
    private boolean isFullScreen = false;
    /**
     * When set, the next onResume reloads the page if the user is logged in, then clears the flag.
     */
    private boolean isNeedRefresh = false;
    /**
     * Reset by load() and set by any WebView error; onPageFinished only hides the empty view when
     * it is still false.
     */
    private boolean receiverError;
    private final int TWITTER_REQUEST = 17;
    private final int GOOGLE_REQUEST = 18;
    private FrameLayout mContainer;
    private RelativeLayout mBottomLayout;
    private View mVideoLayout;
    /**
     * Player area height in pixels, computed once in init() as a 16:9 box.
     */
    private int mVideoHeight;
    private WebEmptyView mEmptyView;
    private TextView mEditComment;
    private TextView mCommentCount;
    private ImageView mBack;
    private TitleView mTitleView;
    /**
     * Set once the page asks over the bridge to disable sliding; from then on dispatchTouchEvent
     * no longer feeds the swipe detector.
     */
    private boolean mBanSlide;
    private String mOwner;
    public ArrayList<String> mImageList;
    private SwipeGestureDetector mFlingLeftHelper;
    private H5ProgressDialog mH5ProgressDialog;
    private NewConfirmDialog mDialog;
    private VideoConfirmDialog mBroswerDialog;
    private VideoChromeClient mWebChromeClient;
    private ShareDialog mFacebookShareDialog;
    private CallbackManager callbackManager;
    private VideoPlayerFragment mVideoFragment;
    /**
     * False from the moment a player fragment starts and after onPause; onResume hides the play
     * button only while it is false.
     */
    private boolean mHasVideoCompleted = true;
    private String mPlayingUrl;
    private View mFavLayout;
    private View mCustomView;
    private ImageView mFavView;
    /**
     * Share record for the share in progress; shareWhatsapp and shareFacebook create it, and the
     * Twitter result and Facebook callbacks fill in its status and report it.
     */
    private ShareFeedbackModel model;

    /**
     * Handler used only to post runnables and to clear them in onDestroy; handleMessage ignores
     * messages. The weak reference lets posted code check whether the activity is gone or
     * finishing.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<NewsVideoActivity> activityRef;

        public ActivityHandler(NewsVideoActivity activity) {
            activityRef = new WeakReference<NewsVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private final ActivityHandler mHandler = new ActivityHandler(this);
    private JsBridgeHelper mJsBridgeHelper;
    public static final int REQUEST_CODE_SCHEME = 0x1003;
    private boolean mIsFlingEnable = true;
    private String mPageFont = "";
    private String mPageServer = "";
    private String mPageImage = "";
    private String mPageUsername = "";
    private boolean mCanShowDialog = false;
    private boolean mIsFromBaseSplash = false;
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x1001;
    public static final int REQUEST_CODE_CREATE_COMMENT = 0x1002;
    /**
     * Back arrow listener: closes the screen, then reports the click to the analytics
     * auto-tracker.
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Swipe actions work only in portrait and only when the gesture did not start over the player:
     * left opens the comment list, right closes the screen.
     */
    private SwipeGestureDetector.SwipeListener mFlingLeftListener = new SwipeGestureDetector.SwipeListener() {
        @Override
        public void onSwipeLeft() {
            if (mIsFlingEnable && NewsVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                gotoComment();
            }
        }

        @Override
        public void onSwipeRight() {
            Logger.debug(tag, "onLeftTrigger:" + mIsFlingEnable);
            if (mIsFlingEnable && NewsVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                finish();
            }
        }
    };

    /**
     * Callbacks invoked by the page through the JS bridge helper; each one runs the matching
     * native action on this screen.
     */
    private JsBridgeHelper.JsBridgeListener mJsBridgeCallback = new JsBridgeHelper.JsBridgeListener() {
        @Override
        public void setTitle2(String title) {
            mTitleView.setTitle(title);
        }

        @Override
        public void openBrowser(String url, String type, int orientation) {
            // Network states 0 and 1 both open the URL through playVideoByBrowser; state 2 only
            // shows a toast, and any other value does nothing.
            int state = AppUtils.getNetworkState(NewsVideoActivity.this.getApplicationContext());
            switch (state) {
                case 0:
                    playVideoByBrowser(url, orientation, type);
                    break;
                case 1:
                    playVideoByBrowser(url, orientation, type);
                    break;
                case 2:
                    AppUtils.showToast(NewsVideoActivity.this, NewsVideoActivity.this.getString(R.string.network_disable_exit));
                    break;
            }
        }

        @Override
        public void showPayDialog(JsPayDicModel payModel) {

        }

        @Override
        public void closeChatroom() {
            finish();
        }

        @Override
        public void startPay(JsPayModel payModel) {
        }

        @Override
        public void resetHeight(int height) {
        }

        @Override
        public void hideLoading() {
            // Hides the empty or loading view only if it is currently showing.
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void share(AFH5ShareModel shareModel) {
            // Keeps the page-supplied share data; the share buttons in onClick pass it to the
            // presenter's shareVideo.
            h5ShareModel = shareModel;
        }

        @Override
        public void replyComment(String news_id, String comment_id) {
            // Opens the comment composer as a reply: the article id comes from the route, while
            // the page's news_id and comment_id go in as review name and review id.
            Intent intent1 = new CreateCommentRoute.Builder().setNewsId(mSchemer.id).
                    setShowImage(1).
                    setReviewName(news_id).
                    setReviewId(comment_id).
                    setSource("news_comment").
                    setDetail(true).
                    build().
                    buildIntent(NewsVideoActivity.this);
            startActivity(intent1);
            overridePendingTransition(R.anim.activity_up, 0);
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "comment_reply_others_click");
        }

        @Override
        public void playVideo(String url, String id, String videoUrl, String site) {
            // Delegates to the activity's own playVideo, which embeds the player or opens an
            // online video route depending on videoUrl.
            NewsVideoActivity.this.playVideo(url, id, videoUrl, site);
        }

        @Override
        public void showReport() {

        }

        @Override
        public void disableSlide() {
            // Turns off parallax back swiping and sets mBanSlide so custom swipes stop too.
            ParallaxHelper.disableParallaxBack(NewsVideoActivity.this);
            mBanSlide = true;
        }
    };

    /**
     * Size and duration strings passed to the player fragment; they start from the intent's video
     * model and are overwritten by non-empty values from the loaded entity.
     */
    private String mVideoSize;
    private String mVideoTime;
    private NewsVideoInfoModel mVideoInfo;
    private AFH5ShareModel h5ShareModel;
    private NewsVideoEntity mVideoEntity;
    private LinearLayout mVideoFailedLayout;
    private UnifyImageView mVideoThumb;
    private TextView mVideoDuration;
    private ImageView mPlayButton;
    /**
     * Parsed route for this screen; holds the article id, page URL, title, referer and offline
     * flag used throughout.
     */
    private NewsVideoRoute mSchemer;
    /**
     * HTML body injected into the local template once the page has finished loading; it comes from
     * the intent or from the body* callbacks.
     */
    private String mHtmlBody;
    private String mTemplate;
    /**
     * Local file path of a downloaded article template; when set, the WebView loads it instead of
     * the remote URL.
     */
    private String mTemplatePath;
    private boolean isFromHeadline;
    /**
     * Set when the WebView finishes a page; the body callbacks inject mHtmlBody only after this,
     * otherwise onPageFinished does it.
     */
    private boolean mIsPageFinish;

    @Override
    public NewsVideoPresenter createMvpPresenter() {
        // The presenter gets this screen's request tag.
        return new VideoPresenter(getRequestTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_video;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parse result means the intent is not a usable video route, so the screen closes
        // before any view setup.
        mSchemer = new NewsVideoRoute.Builder().build().parse(getIntent());
        if (mSchemer == null) {
            finish();
            return;
        }
        NewsReadIdHelper.getInstance().addReadId(this, mSchemer.id);
        StatusBarUtils.setStatusBarColor(this, 0);
        // Lets content draw under the status bar, which is why the back button and title later get
        // padding that includes the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        EventBus.getDefault().register(this);
        mTemplate = getIntent().getStringExtra("news_template");
        mHtmlBody = getIntent().getStringExtra("body");
        mVideoInfo = (NewsVideoInfoModel) getIntent().getParcelableExtra("video");
        mCanShowDialog = getIntent().getBooleanExtra("can_show_dialog", false);
        mIsFromBaseSplash = getIntent().getBooleanExtra("is_from_base_splash", false);
        isFromHeadline = getIntent().getBooleanExtra("headline", false);
        mClickPosition = getIntent().getIntExtra("click_position", 0);
        mOwner = getIntent().getStringExtra("owner");
        // Runs before init() so initWebView already knows whether a local template path is
        // available.
        saveTemplatePath(mTemplate);
        // An empty route title falls back to the app share label.
        if (TextUtils.isEmpty(mSchemer.title)) {
            mSchemer.title = getString(R.string.app_share);
        }
        init();
        initFling();
        if (mSchemer.offline) {
            // Offline routes hide the comment and favourite bar.
            mBottomLayout.setVisibility(View.GONE);
        }
        if (mVideoInfo != null) {
            mVideoSize = mVideoInfo.video_size;
            mVideoTime = mVideoInfo.video_duration;
            // Resumes with the intent's real video URL only when a shared player exists and is
            // paused; the last argument marks the playback as remote.
            if (!TextUtils.isEmpty(mVideoInfo.real_video_url) && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() != null
                    && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isPaused()) {
                play(mVideoInfo.real_video_url, null, getIntent().getStringExtra("title"), mVideoSize, mVideoTime, true);
            }
        }
    }

    private void init() {
        // An empty article id shows a not-found toast and closes, leaving the rest of the views
        // unset.
        if (TextUtils.isEmpty(mSchemer.id)) {
            AppUtils.showToast(this, getString(R.string.news_inexistence));
            finish();
            return;
        }

        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        NewsReadIdHelper.getInstance().addReadId(this, mSchemer.id);
        mVideoLayout = findViewById(R.id.video_layout);
        int[] screenWH = com.quaderel.news.util.AppUtils.getScreenSize(this);
        // Keeps the player area at 16:9 from the first value of getScreenSize; for example 1080
        // gives 1080 * 9 / 16 = 607 px with integer division.
        mVideoHeight = screenWH[0] * 9 / 16;
        mVideoLayout.getLayoutParams().height = mVideoHeight;
        mBottomLayout = (RelativeLayout) findViewById(R.id.view_relativelayout);
        mEditComment = (TextView) findViewById(R.id.news_detail_edit_comment);
        mBack = (ImageView) findViewById(R.id.back);
        mCommentCount = (TextView) findViewById(R.id.comment_count);
        mContainer = (FrameLayout) findViewById(R.id.video_container);
        findViewById(R.id.news_detail_comment).setOnClickListener(this);
        mVideoFailedLayout = (LinearLayout) findViewById(R.id.video_failed_layout);
        mPlayButton = (ImageView) findViewById(R.id.play_btn);
        mVideoThumb = (UnifyImageView) findViewById(R.id.thumb);
        mVideoDuration = (TextView) findViewById(R.id.duration);
        mEmptyView = (WebEmptyView) findViewById(R.id.view_web_empty_layout);
        mPlayButton.setOnClickListener(this);
        mEditComment.setHint(getString(R.string.publish_edit_comment));
        mEditComment.setOnClickListener(this);
        mBack.setOnClickListener(mBackListener);
        // Top padding adds the status bar height to 12 dp because the layout draws under the
        // status bar.
        mBack.setPadding(com.quaderel.news.util.AppUtils.dip2px(this, 12), com.quaderel.news.util.AppUtils.getStatusBarHeight(this) +
                com.quaderel.news.util.AppUtils.dip2px(this, 12), com.quaderel.news.util.AppUtils.dip2px(this, 12), com.quaderel.news.util.AppUtils.dip2px(this, 12));
        mFavView = (ImageView) findViewById(R.id.fav);
        mFavLayout = findViewById(R.id.btn_fav);
        mFavLayout.setOnClickListener(this);
        int sizeType = AppSharePreferences.getFontSize(this);
        mPageFont = sizeType == 75 ? "s" : (sizeType == 150 ? "l" : "m"); // 图文页大字体
        mPageImage = AppUtils.isNoImageMode(this) ? "off" : ""; // 无图模式
        mPageServer = ServerUrls.apiHost.startsWith("https://") ? ServerUrls.apiHost.substring(8) : ServerUrls.apiHost.substring(7); // 服务器
        UserEntity entity = com.quaderel.news.util.AppUtils.getUser(this);
        // The username is filled in only for a valid logged-in user and stays empty otherwise.
        if (com.quaderel.news.util.AppUtils.isValidUser(entity)) {
            mPageUsername = entity.getUsername();
        }
        paddingTitle(AppUtils.getStatusBarHeight(this));
        initWebView();
        // Starts the video info request; the result arrives in newsVideoOk or newsVideoError.
        getMvpPresenter().loadVideoInfo(mSchemer.id);

    }

    private void initFling() {
        // The swipe detector gets its events from dispatchTouchEvent, not from a view.
        mFlingLeftHelper = new SwipeGestureDetector(this);
        mFlingLeftHelper.setListener(mFlingLeftListener);
    }

    private void paddingTitle(int offset) {
    }

    @Override
    public void setListener() {
    }

    /**
     * 初始化网页
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // The custom web view wraps a bridge WebView; its page-finished and error events go to
        // mAppWebViewListener.
        AppWebView webView = new AppWebView(this);
        webView.setTransitionName("SHOW_TEXT_VIEW");
        webView.setWebViewClientListener(mAppWebViewListener);
        mWebContent = webView.getBridgeWebView();
        ViewGroup group = (ViewGroup)findViewById(R.id.webview_layout);
        group.addView(webView);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        enterTextSelection();
        mImageList = new ArrayList<String>();
        // The chrome client is kept in a field and drives fullscreen video, the file chooser and
        // loading progress.
        mWebChromeClient = new VideoChromeClient(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);
        // A local template takes priority; when no body was supplied, the presenter fetches it and
        // bodyOk injects it later. Without a template, the remote URL loads only if the route has
        // one, and otherwise newsVideoOk picks the source.
        if (!TextUtils.isEmpty(mTemplatePath)) {
            String path = "file://" + mTemplatePath;
            // The analytics JS hook receives each URL right before the WebView loads it; the same
            // pairing appears at every load in this class.
            JSHookAop.loadUrl(mWebContent, path);
            mWebContent.loadUrl(path);
            if (TextUtils.isEmpty(mHtmlBody)) {
                getMvpPresenter().loadBody(mSchemer.id);
            }
        } else if (!TextUtils.isEmpty(mSchemer.url)) {
            load();
        }
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Created after the WebView and chrome client exist; mJsBridgeCallback receives the page's
        // calls.
        mJsBridgeHelper = new JsBridgeHelper(this, mWebContent, mJsBridgeCallback, mSchemer.offline);
    }

    private void enterTextSelection() {
    }

    /**
     * Builds the page config with server host, font size code and image mode, the same values
     * getUrl sends as query parameters.
     */
    private JSONObject getConfigJSON() {
        JSONObject configJson = new JSONObject();
        configJson.put("_server", mPageServer);
        configJson.put("_font", mPageFont);
        configJson.put("_img", mPageImage);
        return configJson;
    }

    private JSONObject getInfoJSON() {
        JSONObject infoJson = new JSONObject();
        infoJson.put("platform", "Android");
        infoJson.put("version", Integer.valueOf(409));
        infoJson.put("username", mPageUsername);
        // "1" when the device uses a 12-hour clock, empty for 24-hour.
        infoJson.put("hour_clock_12", AppUtils.is24HourFormat(this) ? "" : "1");
        return infoJson;
    }

    public void load() {
        // Cleared before each load so an error from an earlier attempt does not keep the empty
        // view up.
        receiverError = false;
        String url = getUrl();
        Logger.error(tag, "url:" + url);
        int state = com.quaderel.news.util.AppUtils.getNetworkState(getApplicationContext());
        // In network state 0, first-party http(s) pages (the app's own domain or any subdomain)
        // get the app's request headers plus Origin and Referer. Any other URL loads plain.
        if (state == 0) {
            String host = Uri.parse(url).getHost();
            // A URL without a host becomes "" so the domain checks simply fail instead of
            // throwing.
            host = host == null ? "" : host.toLowerCase();
            if ((url.startsWith("https://") || url.startsWith("http://")) && (host.equals("alnodor.com") || host.endsWith(".alnodor.com"))) {
                Map<String, String> extraHeaders = AppUtils.getRequestHeaders(getApplicationContext());
                extraHeaders.put("Origin", ServerUrls.apiHost);
                extraHeaders.put("Referer", REFER + mSchemer.referer);
                String loadUrl = com.quaderel.news.util.AppUtils.formatUrl(url);
                JSHookAop.loadUrl(mWebContent, loadUrl, extraHeaders);
                mWebContent.loadUrl(loadUrl, extraHeaders);
            } else {
                String loadUrl = com.quaderel.news.util.AppUtils.formatUrl(url);
                JSHookAop.loadUrl(mWebContent, loadUrl);
                mWebContent.loadUrl(loadUrl);
            }

        } else {
            // In any other network state the WebView prefers its cache and only uses the network
            // when nothing is cached.
            mWebContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            String loadUrl = com.quaderel.news.util.AppUtils.formatUrl(url);
            JSHookAop.loadUrl(mWebContent, loadUrl);
            mWebContent.loadUrl(loadUrl);
        }
    }

    private String getUrl() {
        String url = "";
        // Only a route URL starting with "http" is used directly; otherwise the page is built from
        // apiHost and the id, e.g. id 123 gives apiHost + "/article/123.html".
        if (!TextUtils.isEmpty(mSchemer.url) && mSchemer.url.startsWith("http")) {
            url = mSchemer.url;
        } else {
            url = ServerUrls.apiHost + "/article/" + mSchemer.id + ".html";
        }
        String params = "_font=" + mPageFont + "&_img=" + mPageImage;
        // Adds font and image settings with "&" or "?", so with font "m" and images on the end
        // becomes "?_font=m&_img=".
        if (url.contains("?")) {
            url = url + "&" + params;
        } else {
            url = url + "?" + params;
        }
        Logger.error(tag, "getUrl:" + url);
        return url;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In landscape all touches go straight to the normal dispatch, so swipes never fire there.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return super.dispatchTouchEvent(ev);
        }
        // Recomputed on every event: a touch inside the player area disables swipe actions so
        // player gestures are not taken as back or comment swipes.
        mIsFlingEnable = mVideoLayout == null || !com.quaderel.news.util.AppUtils.isTouchInView(mVideoLayout, ev);
        if (!mBanSlide) {
            // A swipe the detector consumes is not passed on to the views.
            if (mFlingLeftHelper != null && mFlingLeftHelper.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void newsVideoError(VolleyError error) {
        // Late results after the screen closes are ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Only a 404 is acted on: it shows the server message if there is one, else a generic
        // failure toast, and shows the failed layout. Other errors leave the screen as it is.
        if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
            ErrorEntity errorEntity = com.quaderel.news.util.AppUtils.getErrorEntity(error);
            if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                AppUtils.showToast(this, errorEntity.getMessage());
            } else {
                AppUtils.showToast(this, getString(R.string.request_fail));
            }
            mVideoFailedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void newsVideoOk(NewsVideoEntity entity) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.mVideoEntity = entity;
        // For screens opened from the headline feed, the related feed goes back over EventBus with
        // the owner and click position.
        if (isFromHeadline && entity != null && entity.related_data_feed != null) {
            EventBus.getDefault().post(new RelatedFeedEvent(entity.related_data_feed, mOwner, entity.related_title, entity.id, mClickPosition));
        }
        if (mVideoEntity != null) {
            if (!TextUtils.isEmpty(mVideoEntity.getVideo_duration())) {
                mVideoTime = mVideoEntity.getVideo_duration();
            }
            if (!TextUtils.isEmpty(mVideoEntity.getVideo_size())) {
                mVideoSize = mVideoEntity.getVideo_size();
            }
            mVideoThumb.setImageURI(AppUtils.parseUri(mVideoEntity.getVideo_thumb()));
            mVideoDuration.setText(TextUtils.isEmpty(mVideoEntity.getVideo_time()) ? "" : mVideoEntity.getVideo_time());
            int state = com.quaderel.news.util.AppUtils.getNetworkState(this);
            // Only network state 0 picks a play mode here; in any other state the thumbnail and
            // play button stay for a manual start.
            switch (state) {
                case 0:
                    // An empty mode or "player" auto-plays in the embedded player, unless a
                    // fragment already exists (for example from the resume in onCreate).
                    if (TextUtils.isEmpty(entity.getVideo_mode()) || "player".equals(entity.getVideo_mode())) {
                        if (mVideoFragment == null) {
                            play(entity.getVideo_src(), entity.getVideo_site(), entity.getTitle(), mVideoSize, mVideoTime, false);
                        }
                    } else {
                        // Other modes, such as h5 or browser, drop any embedded player and show
                        // the thumbnail and play button, which lead to localPlay.
                        if (mVideoFragment != null) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.remove(mVideoFragment);
                            transaction.commit();
                            mVideoFragment = null;
                        }
                        mPlayButton.setVisibility(View.VISIBLE);
                        mVideoDuration.setVisibility(View.VISIBLE);
                        mVideoThumb.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            mCommentCount.setText(TextUtils.isEmpty(mVideoEntity.getComments_total()) ? "0" : mVideoEntity.getComments_total());
            mCommentCount.setVisibility(View.VISIBLE);
            // Only when neither a route URL nor a template was available at startup does the
            // entity choose the page: its template if one is cached, else its URL.
            if (TextUtils.isEmpty(mSchemer.url) && TextUtils.isEmpty(mTemplatePath)) {
                if (mVideoEntity != null) {
                    mSchemer.url = mVideoEntity.getUrl();
                }
                mEmptyView.showNetworkNotGoodStatus(false);
                // May only enqueue a download, in which case mTemplatePath stays empty and the URL
                // branch below loads instead.
                saveTemplatePath(mVideoEntity.getTemplate());
                if (!TextUtils.isEmpty(mTemplatePath)) {
                    String path = "file://" + mTemplatePath;
                    JSHookAop.loadUrl(mWebContent, path);
                    mWebContent.loadUrl(path);
                    if (TextUtils.isEmpty(mHtmlBody)) {
                        getMvpPresenter().loadBody(mSchemer.id);
                    }
                } else {
                    load();
                }
            }
            if (mVideoEntity.isCollected()) {
                mFavView.setImageResource(R.drawable.fav_collected);
            } else {
                mFavView.setImageResource(R.drawable.fav_collect);
            }
        } else {
            mVideoFailedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the container's content for a new player fragment and hides the thumbnail, duration
     * and play button; isRemote is passed through to the fragment.
     */
    private void play(String uri, String site, String title, String size, String time, boolean isRemote) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mVideoFragment = VideoPlayerFragment.newInstance(uri, null, site, AppUtils.getStatusBarHeight(BaseApplication.currentApplication()), false, false, false, tag, 1, size, time, title, isRemote);
        mPlayingUrl = uri;
        transaction.replace(R.id.video_container, mVideoFragment);
        transaction.show(mVideoFragment);
        transaction.commit();
        // Marks playback as running so onResume keeps the play button hidden.
        mHasVideoCompleted = false;
        mPlayButton.setVisibility(View.GONE);
        mVideoDuration.setVisibility(View.GONE);
        mVideoThumb.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // When the screen was not opened from the splash flow and dialogs are allowed, related
        // items go back to the main screen, but only if that screen is directly below this one.
        // The splash case is handled in onDestroy instead.
        if (!mIsFromBaseSplash) {
            Activity activity = ActivityTracker.getInstance().getPreviousActivity();
            boolean isFromMainActivity = false;
            if (activity != null && "com.quaderel.news.activity.MainActivity".equals(activity.getClass().getName())) {
                isFromMainActivity = true;
            }
            if (mCanShowDialog && isFromMainActivity) {
                if (mVideoEntity != null) {
                    EventBus.getDefault().post(new TitledNewsListHolder(mVideoEntity.related_data, mVideoEntity.id + ""));
                }
            }
        }
        super.finish();
    }

    @Override
    public void showShareProgress(boolean isShow) {
        // No dialog work once the activity is finishing.
        if (isFinishing()) return;
        H5ProgressDialog progressDialog = null;
        if (isShow) {
            // An old progress dialog is cancelled before a new one replaces it, so at most one is
            // tracked.
            if (mH5ProgressDialog != null) {
                mH5ProgressDialog.cancel();
            }
            progressDialog = new H5ProgressDialog(this);
            mH5ProgressDialog = progressDialog;
            progressDialog.show();
        } else if (mH5ProgressDialog != null) {
            mH5ProgressDialog.cancel();
        }
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the comment composer opens the comment list.
        if (requestCode == REQUEST_CODE_CREATE_COMMENT && resultCode == 1) {
            gotoComment();
        }
        // Facebook share results are routed to the callback registered in shareFacebook.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The Twitter share result is reported as "succ" for RESULT_OK and as "fail" for any other
        // code, only if a share record exists.
        if (requestCode == TWITTER_REQUEST) {
            if (model != null) {
                if (resultCode == Activity.RESULT_OK) {
                    model.status = "succ";
                    AppService.sendShareFeedback(this, model);
                    AppService.reportShare(NewsVideoActivity.this, model);
                } else {
                    model.status = "fail";
                    AppService.sendShareFeedback(this, model);
                    AppService.reportShare(NewsVideoActivity.this, model);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The shared player handles back first, and the screen closes only if it did not consume
        // it.
        if (NiceVideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Screens opened from splash hand their related items back here instead of in finish().
        if (mIsFromBaseSplash && mVideoEntity != null) {
            EventBus.getDefault().post(new TitledNewsListHolder(mVideoEntity.related_data, mVideoEntity.id + ""));
        }

        // The WebView is detached, blanked and destroyed so it stops running after the screen is
        // gone.
        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            JSHookAop.loadUrl(mWebContent, "about:blank");
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        if (mHandler != null) {
            // Drops any pending showEmptyViewWithError runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(NewsEvent newsEvent) {
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebContent.onPause();
        // For this intent extra value, the route URL is reloaded when the screen pauses.
        String id = getIntent().getStringExtra("NEWS_ID_KEY");
        if (id != null && id.equals("draw_coupon_login")) {
            String url = com.quaderel.news.util.AppUtils.formatUrl(mSchemer.url);
            JSHookAop.loadUrl(mWebContent, url);
            mWebContent.loadUrl(url);
        }
        mHasVideoCompleted = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Playback stops whenever the screen leaves the foreground; onStop releases it again.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jump != -1 && com.quaderel.news.util.AppUtils.isLogin(this)) {
            if (jump == 0) {
                startActivity(new CreateCommentRoute.Builder().setNewsId(mSchemer.id).build().buildIntent(this));
                overridePendingTransition(R.anim.activity_up, 0);
            } else if (jump == 1) {
                // The favourite toggle needs the loaded entity to know its current state.
                if (mVideoEntity != null) {
                    getMvpPresenter().setFavourite(mSchemer.id, !mVideoEntity.isCollected());
                }
            }
        }
        jump = -1;
        // The play button stays hidden if a player exists, the network state is not 2 and playback
        // has not been stopped.
        if (mVideoFragment != null && com.quaderel.news.util.AppUtils.getNetworkState(this) != 2 && !mHasVideoCompleted) {
            mPlayButton.setVisibility(View.GONE);
        }
        // The favourite button is only shown to logged-in users.
        if (com.quaderel.news.util.AppUtils.isLogin(this)) {
            mFavLayout.setVisibility(View.VISIBLE);
        } else {
            mFavLayout.setVisibility(View.GONE);
        }
        mWebContent.onResume();
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (isNeedRefresh && com.quaderel.news.util.AppUtils.isLogin(this)) {
            load();
        }
        isNeedRefresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Chrome client for the bridge WebView that handles HTML5 fullscreen video, the page's file
     * chooser and loading progress.
     */
    public class VideoChromeClient extends BridgeWebChromeClient {
        public View loadingView;

        public VideoChromeClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once and reused.
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(NewsVideoActivity.this);
                loadingView = inflater.inflate(R.layout.video_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The variant with an orientation ignores it and uses the two-argument path.
            onShowCustomView(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Opens a picker for openable images; the result comes back with
            // REQUEST_CODE_FILE_CHOOSER.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_title)),
                    REQUEST_CODE_FILE_CHOOSER);

            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time: a second request is rejected at once through its
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Switches to landscape fullscreen, hides the WebView and shows the video inside
            // customViewContainer; the callback is kept so onHideCustomView can release it.
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo if no custom view is showing.
            if (mCustomView == null) {
                return;
            }
            fullScreen(false);
            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            customViewContainer.removeView(mCustomView);
            // Reverses onShowCustomView in order, then tells the WebView the view is gone and
            // clears the field so a new one can be shown.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mEmptyView != null) {
                // Only forwards increases so the progress shown never goes back.
                if (mEmptyView.getProgress() < newProgress) {
                    mEmptyView.onProgressChanged(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private BridgeWebView mWebContent;

    /**
     * Toggles window fullscreen and keep-screen-on together, locks orientation to landscape or
     * portrait, and hides the title bar while fullscreen. Clearing FLAG_FULLSCREEN is done by
     * editing the window attributes.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The locked orientation is what dispatchTouchEvent and the swipe listener check to block
        // swipes in fullscreen.
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mTitleView != null) {
            mTitleView.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
        isFullScreen = enable;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.news_detail_comment) {
            gotoComment();
        } else if (v.getId() == R.id.refresh) {
            // Clears history and hides the error state before reloading from the URL.
            mWebContent.clearHistory();
            mWebContent.clearHistory();
            mEmptyView.showNetworkNotGoodStatus(false);
            load();
        } else if (v.getId() == R.id.news_detail_edit_comment) {
            // Started for result so a result code of 1 can open the comment list in
            // onActivityResult.
            startActivityForResult(new CreateCommentRoute.Builder().setNewsId(mSchemer.id).
                    setShowImage(1).
                    setDetail(true).
                    build().buildIntent(this), REQUEST_CODE_CREATE_COMMENT);
            overridePendingTransition(R.anim.activity_up, com.quaderel.news.businessbase.R.anim.activity_no);
        } else if (v.getId() == R.id.news_detail_top_share) {
            getMvpPresenter().shareVideo(this, mWebContent, mVideoEntity, h5ShareModel, "");
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "article_share_click");
        } else if (v.getId() == R.id.btn_fav) {
            // With no entity loaded yet, this asks to add the favourite; otherwise it flips the
            // current state.
            getMvpPresenter().setFavourite(mSchemer.id, mVideoEntity == null || !mVideoEntity.isCollected());
        } else if (v.getId() == R.id.btn_share2) {
            getMvpPresenter().shareVideo(this, mWebContent, mVideoEntity, h5ShareModel, "whatsapp");
        } else if (v.getId() == R.id.play_btn) {
            // Browser-mode videos open with orientation 1, which sends them to the external
            // browser.
            if (mVideoEntity != null && mVideoEntity.getVideo_mode() != null && "browser".equals(mVideoEntity.getVideo_mode())) {
                playVideoByBrowser(mVideoEntity.getVideo_src(), 1, null);
                // Tracked here because this branch returns before the shared tracking call at the
                // end.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            localPlay();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the video by entity mode: "h5" opens an in-app web page using the source URL as both
     * URL and title, "browser" opens the external browser if a source exists, and any other mode
     * embeds the player fragment.
     */
    public void localPlay() {
        if (mVideoEntity != null) {
            if ("h5".equals(mVideoEntity.getVideo_mode())) {
                startActivity(new WebRoute.Builder().setUrl(mVideoEntity.getVideo_src()).setTitle(mVideoEntity.getVideo_src()).build().toIntent(this));
            } else if ("browser".equals(mVideoEntity.getVideo_mode())) {
                if (!TextUtils.isEmpty(mVideoEntity.getVideo_src())) {
                    playVideoByBrowser(mVideoEntity.getVideo_src(), 1, null);
                }
            } else {
                mPlayButton.setVisibility(View.GONE);
                mVideoDuration.setVisibility(View.GONE);
                mVideoThumb.setVisibility(View.GONE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                mVideoFragment = VideoPlayerFragment.newInstance(mVideoEntity.getVideo_src(), null, mVideoEntity.getVideo_site(), AppUtils.getStatusBarHeight(BaseApplication.currentApplication()),
                        false, false, false, tag, 1, mVideoSize, mVideoTime, mVideoEntity.getTitle(), false);
                mPlayingUrl = mVideoEntity.getVideo_src();
                transaction.replace(R.id.video_container, mVideoFragment);
                transaction.show(mVideoFragment);
                transaction.commit();
                mHasVideoCompleted = false;
            }
        } else {
            AppUtils.toast(getString(R.string.request_fail));
        }
    }

    public void shareWhatsapp() {
        // Needs a loaded entity with a share link; otherwise it only shows a share-failed toast.
        if (mVideoEntity != null && !TextUtils.isEmpty(mVideoEntity.getShare())) {
            model = new ShareFeedbackModel();
            model.type = "article";
            model.id = mSchemer.id;
            model.platform = "whatsapp";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            // The text is the title followed directly by the share link, with no separator.
            intent.putExtra(Intent.EXTRA_TEXT, "" + mVideoEntity.getTitle() + mVideoEntity.getShare());
            // Without the messaging app installed, starting the intent throws and a not-installed
            // toast is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                AppUtils.toast(getString(R.string.not_installed_whatsapp));
            }
            // The share click is logged even when the app is missing.
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "share_way_whatsapp_click_4_out");
        } else {
            AppUtils.toast(getString(R.string.share_failed));
        }
    }

    private void gotoComment() {
        // The comment route may give no intent, in which case nothing opens but the click is still
        // logged.
        Intent intent = new NewsCommentSchemer.Builder().setId(mSchemer.id).build().toIntent(this);
        if (intent != null) {
            startActivity(intent);
        }
        MobclickAgent.onEvent(BaseApplication.currentApplication(), "article_comment_click");
    }

    public void shareFacebook() {
        if (mVideoEntity != null && !TextUtils.isEmpty(mVideoEntity.getShare())) {
            model = new ShareFeedbackModel();
            model.type = "article";
            model.id = mSchemer.id;
            model.platform = "facebook";
            // The callback manager and dialog are created once and reused; onActivityResult
            // forwards results to the manager.
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            if (mFacebookShareDialog == null) {
                mFacebookShareDialog = new ShareDialog(this);
                mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
                    @Override
                    public void onError(FacebookException error) {
                        AppUtils.toast(NewsVideoActivity.this.getString(R.string.share_failed));
                        if (model != null) {
                            model.status = "fail";
                            AppService.sendShareFeedback(NewsVideoActivity.this, model);
                            AppService.reportShare(NewsVideoActivity.this, model);
                        }
                    }

                    @Override
                    public void onSuccess(com.facebook.share.Sharer.Result result) {
                        if (model != null) {
                            model.status = "succ";
                            AppService.sendShareFeedback(NewsVideoActivity.this, model);
                            AppService.reportShare(NewsVideoActivity.this, model);
                        }
                    }

                    @Override
                    public void onCancel() {
                        AppUtils.toast(NewsVideoActivity.this.getString(R.string.share_cancel));
                    }
                });
            }
            // Shares only the entity's share URL as a link.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("" + mVideoEntity.getShare()))
                    .build();
            // Shown only when the platform reports that link content can be shown.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareDialog.show(this, content);
            }
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "share_way_facebook_click_2_out");
        } else {
            AppUtils.toast(getString(R.string.share_failed));
        }
    }

    @Override
    public void favouriteError(VolleyError error) {
        ErrorEntity errorEntity = com.quaderel.news.util.AppUtils.getErrorEntity(error);
        if (errorEntity != null) {
            // 该错误码按已收藏处理
            if (errorEntity.getErrCode() == 41201) {
                // The server reports the item as already favourited, so local state becomes
                // collected and a success toast shows.
                mVideoEntity.setCollected(true);
                com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                return;
            }
            if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), errorEntity.getMessage());
                return;
            }
        }
        // Falls back to a generic failure toast when the error has no entity or no message.
        com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
    }

    @Override
    public void favouriteOk(FavouriteEntity entity, String name) {
        if (entity != null) {
            // A "create" response means the item is now a favourite; for any other name the
            // server's destroy flag decides whether it was removed.
            if (name.equals("create")) {
                mVideoEntity.setCollected(true);
                mFavView.setImageResource(R.drawable.fav_collected);
                com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
            } else {
                if (entity.getDestroy().equals("true")) {
                    mVideoEntity.setCollected(false);
                    com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                    mFavView.setImageResource(R.drawable.fav_collect);
                } else {
                    mVideoEntity.setCollected(true);
                    mFavView.setImageResource(R.drawable.fav_collected);
                }
            }
            // Tells other screens the favourites changed after any successful response.
            EventBus.getDefault().post(new FavouriteChangedEvent());
        } else {
            com.quaderel.news.util.AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
        }
    }

    AppWebView.WebViewClientListener mAppWebViewListener = new AppWebView.AppWebViewListener() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            Logger.error(tag, "onPageFinished:" + s);
            // After an error the empty view stays visible with its error state.
            if (!receiverError) {
                if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.show(false);
                }
            }
            // Marks the page ready so later body callbacks inject directly; a body that arrived
            // first is injected here.
            mIsPageFinish = true;
            if (!TextUtils.isEmpty(mHtmlBody) && mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(mHtmlBody);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // A connection error (ERROR_CONNECT, -6) is ignored for the main page URL when loading
            // in cache-first mode and the article is already marked read.
            if (errorCode == -6 && webView.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK && getUrl().equals(failingUrl) && NewsReadIdHelper.getInstance().hasReadId(mSchemer.id)) {
                return;
            }
            // Connect (-6), timeout (-8), host lookup (-2) and proxy authentication (-5) errors
            // show the network error view; every error sets receiverError.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2 || errorCode == -5) {
                showEmptyViewWithError();
                receiverError = true;
            } else {
                receiverError = true;
            }
        }
    };

    private void showEmptyViewWithError() {
        // Posted through the handler so the view update runs on the main thread after the current
        // callback returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the update if the handler's activity is gone or finishing.
                if (mHandler == null || mHandler.activityRef == null || (mHandler.activityRef != null && mHandler.activityRef.get() == null) || (mHandler.activityRef != null && (mHandler.activityRef.get() != null && mHandler.activityRef.get().isFinishing()))) {
                    return;
                }
                if (mEmptyView != null) {
                    mEmptyView.showNetworkNotGoodStatus(true);
                    // The refresh button inside the empty view goes to onClick, which reloads the
                    // page.
                    findViewById(R.id.refresh).setOnClickListener(NewsVideoActivity.this);
                }
            }
        });
    }


    public void onEvent(BlankHolderQ event) {
        if (!isFullScreen) {
            throw null;
        }
    }


    private void saveTemplatePath(String postTemplate) {
        // Templates are only used when AppState.autoRefresh is on; otherwise mTemplatePath is
        // never set here.
        if (!AppState.autoRefresh) return;
        if (!TextUtils.isEmpty(postTemplate)) {
            Map<String, String> templatePathMap = AppSharePreferences.getArticleTemplatePathMap(this);
            if (templatePathMap != null && templatePathMap.containsKey(postTemplate)) {
                String path = templatePathMap.get(postTemplate);
                // A mapped path counts only if the file still exists; a missing file or missing
                // mapping triggers a download instead.
                if (new File(path).exists()) {
                    mTemplatePath = path;
                    Logger.debug(tag, "template path:" + path);
                } else {
                    downloadTemplate(postTemplate);
                }
            } else {
                downloadTemplate(postTemplate);
            }
        }
    }

    private void downloadTemplate(String postTemplate) {
        Map<String, String> templateDownloadMap = AppSharePreferences.getArticleTemplateDownloadUrlMap(this);
        // Always enqueues the download URL stored under "af", whatever template was asked for, and
        // leaves mTemplatePath unset.
        if (templateDownloadMap != null && templateDownloadMap.containsKey("af")) {
            String url = templateDownloadMap.get("af");
            AppWorker.enqueueDownloadTemplate(this, url, "af");
        }
    }

    @Override
    public void bodyCache(String body) {
        // Stores a cached body for the next injection without injecting it.
        mHtmlBody = body;
    }

    @Override
    public void bodyNotModify() {
        // If the server says nothing changed and no body is held, the page falls back to the route
        // URL.
        if (TextUtils.isEmpty(mHtmlBody)) {
            if (!TextUtils.isEmpty(mSchemer.url)) {
                load();
            }
        } else {
            if (mIsPageFinish && mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(mHtmlBody);
            }
        }
    }

    @Override
    public void bodyOk(String body) {
        // An empty body or "[]" counts as no content and falls back to the route URL when there is
        // one.
        if (TextUtils.isEmpty(body) || body.equals("[]")) {
            mHtmlBody = null;
            if (!TextUtils.isEmpty(mSchemer.url)) {
                load();
            }
        } else {
            this.mHtmlBody = body;
            // If the page has not finished yet, onPageFinished injects the stored body later.
            if (mIsPageFinish && mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(body);
            }
        }
    }

    @Override
    public void bodyError(VolleyError error) {
        // A body request failure falls back to the route URL when there is one.
        if (!TextUtils.isEmpty(mSchemer.url)) {
            load();
        }
    }

    public void byH5Ok(String json, CallBackFunction callback) {

    }

    public void byH5Error(VolleyError error, CallBackFunction callback) {

    }

    private void playVideoByBrowser(String uri, int orientation, String title) {
        // Orientation 0 opens the URL in the in-app web screen with the given title; any other
        // value opens the external browser.
        if (orientation == 0) {
            startActivity(new WebRoute.Builder().setUrl(uri).setTitle(title).build().toIntent(this));
        } else {
            AppUtils.openBrowser(this, uri);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mEditComment != null) {
                Layout layout = mEditComment.getLayout();
                if (layout != null) {
                    int line = 0;
                    // If the first line of the comment box is ellipsized, it is replaced with the
                    // shorter comments label.
                    int ellipsisCount = layout.getEllipsisCount(line);
                    if (ellipsisCount > 0) {
                        mEditComment.setText(getString(R.string.comments));
                    }
                }
            }
        }
    }

    /**
     * A non-empty url plays in the embedded player with site "af" and records id as the playing
     * URL; an empty url opens the online video route with id as its URL.
     */
    public void playVideo(String type, String id, String url, String site) {
        if (!TextUtils.isEmpty(url)) {
            mPlayButton.setVisibility(View.GONE);
            mVideoDuration.setVisibility(View.GONE);
            mVideoThumb.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mVideoFragment = VideoPlayerFragment.newInstance(url, null, "af", AppUtils.getStatusBarHeight(BaseApplication.currentApplication()), false, false, false, tag, 1,
                    mVideoSize, mVideoTime, mVideoEntity == null ? "" : mVideoEntity.getTitle(), false);
            mPlayingUrl = id;
            transaction.replace(R.id.video_container, mVideoFragment);
            transaction.show(mVideoFragment);
            transaction.commit();
            mHasVideoCompleted = false;
        } else {
            Intent intent = new OnlineVideoScheme.OnlineVideoSchemeBuilder().setUrl(id).setType(type).build().toIntent(this);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public static class NewsEvent {
    }
}
