/*
 * Shows one account-published news article in a web view under a collapsing header of account
 * details, and hosts its video, comment, favourite, share and report actions. onCreate parses the
 * launch scheme, derives page parameters and asks the presenter for article info. Presenter
 * callbacks store the description model and the HTML body. The page is loaded either from a
 * downloaded local template, into which the body is injected once both page and body are ready, or
 * from a remote URL through load(). Page script reaches native code through JsInterface and the
 * JsBridgeHelper listener, and ten seconds after a page finishes a one-shot reading report is
 * sent.
 */
package com.quaderel.news.news.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.fragment.VideoPlayerFragment;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.JsPayDicModel;
import com.quaderel.news.entity.JsPayModel;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.listener.JsListeners;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.AfhModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.entity.ReadArchiveCoinsDataModel;
import com.quaderel.news.news.entity.ReportModel;
import com.quaderel.news.news.view.NewsReportDialog;
import com.quaderel.news.service.AppService;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.SocialShareHelper;
import com.quaderel.news.util.SwipeGestureDetector;
import com.quaderel.news.view.AppWebView;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.H5ProgressDialog;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.VideoConfirmDialog;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import android.os.AsyncTask;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebChromeClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.analytics.MobclickAgent;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import de.greenrobot.event.EventBus;

import app.jsbridge.JsBridgeHelper;

import app.intent.OtherAppPlayVideoHelper;

import com.facebook.CallbackManager;

import app.event.AudioFocusLostEvent;
import app.event.CloseVideoEvent;
import app.event.FavouriteChangedEvent;
import com.alnodor.news.core.event.NewsRefreshEvent;
import event.WebReloadEvent;

import app.config2.DeepLink;
import app.config3.AppState;
import app.config3.ServerUrls;

import news.presenter.NewsDetailPresenter;

import news.contract.NewsDetailContract;
import news.contract.NewsDetailView;

import statusbar.StatusBarTintHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.route.AccountNewsScheme;
import app.route.CreateCommentRoute;
import app.route.Login;
import app.route.OnlineVideoScheme;
import app.route.ShowPicRoute;
import app.route.WebBrowserRoute;
import app.route.WebRoute;

/**
 * Implements NewsDetailView so NewsDetailPresenter can push article info, body, favourite, report
 * and share-progress results back into this screen. It is also the click listener for the
 * bottom-bar buttons wired in setupViews.
 */
public class AcountNewsDetailActivity extends LeftRightActivity<NewsDetailView, NewsDetailContract> implements NewsDetailView, View.OnClickListener {
    public static final String EXTRA_URL = "URL";
    private static final String METHOD_GET = "get";
    private static final String METHOD_POST = "post";
    private static final String tag = "NewsDetailActivity";

    private final boolean isFirst = true;
    private final DisplayMetrics outMetrics = new DisplayMetrics();
    /**
     * When set, it receives every activity result before this class handles the request codes
     * itself.
     */
    CallbackManager callbackManager;
    /**
     * Set once the page asks to disable sliding. From then on dispatchTouchEvent stops feeding
     * touches to the swipe detector, so neither swipe gesture fires for the rest of the activity's
     * life.
     */
    boolean mBanSlide;
    private BridgeWebView mWebContent;
    /**
     * Article description from the presenter, null until onCacheDesc or onResponseDesc delivers
     * one. It supplies the comment count, account header, share link, favourite state and the
     * fallback URL and template name used by handData.
     */
    private NewsDescModel mDescModel;
    /**
     * Template name from the launch intent. saveTemplatePath resolves it to a local file, and
     * handData records it in the template statistics event.
     */
    private String mTemplate;
    /**
     * Parsed launch parameters. Its url field is rewritten by the page (jumpInnerPage,
     * connectBridgeForReload) and by handData, and load() always reads the current value through
     * getUrl().
     */
    private AccountNewsScheme mNewsSchemer;
    private JsBridgeHelper mJsBridgeHelper;
    private VideoChromeClient mWebChromeClient;
    /**
     * Pending action to run on resume after login; the value 0 opens the comment composer. It is
     * reset to -1 on every resume, whether or not the action ran.
     */
    private int jump = -1;
    /**
     * Mirrors the custom-view full-screen state set by fullScreen(). onResume uses it to re-add
     * the keep-screen-on flag that onPause clears.
     */
    private boolean isFullScreen = false;
    /**
     * Cleared at the start of each load() and set by onReceivedError. onPageFinished checks it so
     * an error view shown for a failed load is not hidden when that failed page reports it has
     * finished.
     */
    private boolean receiverError;
    /**
     * When set, onResume reloads the page if the user is logged in; it is reset to false after
     * every resume.
     */
    private boolean isNeedRefresh = false;


    /**
     * Main-thread handler created together with the activity. It runs the reading timer and the
     * bridge reload runnables, and onDestroy clears everything still queued on it.
     */
    private final WeakActivityHandler mHandler = new WeakActivityHandler(this);
    /**
     * Last share payload pushed by the page through the bridge share callback. Both share buttons
     * pass it to shareNews, and it stays null until the page sends one.
     */
    @SuppressLint("HandlerLeak")
    private AFH5ShareModel h5ShareModel;
    /**
     * Article HTML injected into a template page; it can come from the intent, the cache or the
     * network. Injection happens in whichever of onPageFinished and onResponseBody/onNotModifyBody
     * runs second.
     */
    private String mHtmlBody;
    private EmptyView mEmptyView;
    private String mReceiveTitle;
    private TextView mCommentCount;
    /**
     * Referer extra from the intent. It is passed to the info request and appended to REFER for
     * the Referer header of first-party page loads.
     */
    private String mReferer;
    /**
     * Timestamps handed to the timing report in onErrorDesc.
     */
    private long mStart, mEnd;
    /**
     * Handler that holds the activity only through a WeakReference, so queued messages and
     * runnables do not keep a finished activity reachable. It is built on the thread that creates
     * the activity, so posted work runs there.
     */
    public static class WeakActivityHandler extends Handler {
        public WeakReference<AcountNewsDetailActivity> activityRef;

        public WeakActivityHandler(AcountNewsDetailActivity a) {
            activityRef = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(final Message msg) {
            // get() returns null once the activity has been collected, so the body only runs while
            // the activity is still alive.
            AcountNewsDetailActivity a = activityRef.get();
            if (a != null) {
                BridgeWebView webView = a.mWebContent;
            }

        }
    }

    ;

    /**
     * Of these two request codes, only TWITTER_REQUEST is checked in onActivityResult, where it
     * reports share feedback.
     */
    private final int TWITTER_REQUEST = 0x11;
    private final int GOOGLE_REQUEST = 0x12;
    /**
     * Prefix of the Referer header sent with first-party loads. load() appends mReferer to it, so
     * a missing Referer extra leaves the literal text null at the end.
     */
    private final String REFER = DeepLink.schemePrefix() + "v1/main/home/tablist/";
    /**
     * Pending file-chooser callbacks from the web page. onActivityResult for request 4097 answers
     * whichever one is set; the array form is stored by onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private AudioManager mAudioManager;
    /**
     * Posts AudioFocusLostEvent only on permanent audio focus loss; transient losses and gains
     * fall to the default branch and are ignored. closeVideo abandons focus with this same
     * listener instance.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    EventBus.getDefault().post(new AudioFocusLostEvent());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Page parameters: a font size letter, the API host without its scheme, the image mode and the
     * username. They are all filled in onCreate before setupViews, so getUrl and the JSON builders
     * can use them even on the first load.
     */
    private String mPageFont = "";
    private String mPageServer = "";
    private String mPageImage = "";
    private String mPageUsername = "";
    /**
     * The confirmation dialog for external playback that is currently open; a new request cancels
     * the previous one before creating its own.
     */
    private VideoConfirmDialog mBroswerDialog;
    /**
     * Video metadata from the intent; size and duration are passed as text to the inline player
     * fragment.
     */
    private NewsVideoInfoModel mVideoInfo;
    private String mVideoSize;
    private String mVideoTime;
    /**
     * Guards the bottom comment button against double taps. It is set when the comment list opens
     * and cleared in onResume.
     */
    private boolean hasGoCreate = false;

    /**
     * Receives page lifecycle callbacks from AppWebView. It ends the loading state, injects a
     * waiting body and restores the saved scroll position.
     */
    AppWebView.WebViewClientListener mAppWebViewListener = new AppWebView.AppWebViewListener() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error(tag, "onPageFinished:" + url);
            // The loading view is hidden only when no error was recorded during this load, so an
            // error view from onReceivedError stays up.
            if (!receiverError && mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.show(false);
            }

            // Marks the template page as ready. onResponseBody and onNotModifyBody check this flag
            // before injecting a body that arrives later.
            mIsPageFinish = true;
            // If the body arrived first, it is injected now and author info is pushed. Otherwise
            // the later body callback does both steps.
            if (!TextUtils.isEmpty(mHtmlBody) && mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(mHtmlBody, true);
                callHandler();
            }
            // Restores the scroll offset saved by finish() for this article; zero means the page
            // starts at the top.
            if (mScrollPosition > 0) {
                mWebContent.scrollTo(0, mScrollPosition);
            }
            // Starts the ten-second reading timer. It is restarted on every page finish, including
            // reloads, until a report has been sent.
            startTiming();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A connection error (-6, WebViewClient.ERROR_CONNECT) on the article's own URL during
            // a cache-first load, for an article already in the read list, falls into the empty
            // branch. In that case no error view is shown and receiverError stays false.
            if (errorCode == -6 &&
                    view.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK &&
                    getUrl().equals(failingUrl) && NewsReadIdHelper.getInstance().hasReadId(mNewsSchemer.accountId)) {

            } else if (errorCode == -6 || errorCode == -8 ||
                    errorCode == -2 || errorCode == -5) {
                showEmptyViewWithError();
                receiverError = true;
            } else {
                receiverError = true;
            }
        }
    };
    private String mSrc;
    /*--------------------------视频播放全屏相关----------------------*/
    private boolean mVideoIsFullScreen;
    private FrameLayout mVideoLayout;
    private FrameLayout customViewContainer;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FloatingTextView floatTextView;
    private ImageView mFavView;
    private TextView mEditComment;
    private NewConfirmDialog mDialog;
    private H5ProgressDialog mH5ProgressDialog;
    private String mSharePath;
    private String mImageFilePath;
    private TextView mCommentEdit;
    private Toolbar toolbar;
    private AppBarLayout mAppBarLayout;
    private View mBottomLayout;
    private UnifyImageView mAcountBg;
    private UnifyImageView mAcountLogo;
    private TextView mAcountTitle;
    private TextView mAcountContent;
    private VideoPlayerFragment mFrag;
    private boolean mIsVideoViewShow;
    private SwipeGestureDetector mFlingLeftHelper;
    private boolean mIsFlingEnable = true;
    private View lineView;
    private CoordinatorLayout mCoordinatorLayout;
    private boolean isRequestReadNewsCoins;
    private TitleView mTitleView;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    public ArrayList<String> mImageList;
    private String mTemplatePath;
    private ShareFeedbackModel model;
    private ShareDialog mFacebookShareDialog;

    /**
     * Assigns the final swipe listener. A left swipe opens the comment list and logs a slide
     * event; a right swipe finishes the activity. Both are ignored in landscape and while
     * mIsFlingEnable is false, which dispatchTouchEvent sets for touches inside the video frame.
     */
    public AcountNewsDetailActivity() {
        mFlingLeftListener = new SwipeGestureDetector.SwipeListener() {
            @Override
            public void onSwipeLeft() {
                if (mIsFlingEnable && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    gotoComment();
                    sensorEvent("news_comment_click", "slide", "slide");
                }
            }

            @Override
            public void onSwipeRight() {
                Logger.debug(tag, "onLeftTrigger:" + mIsFlingEnable);
                if (mIsFlingEnable && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
        };
    }

    private final SwipeGestureDetector.SwipeListener mFlingLeftListener;

    /**
     * Callbacks that JsBridgeHelper invokes for page requests. The resize and pay hooks have empty
     * bodies here.
     */
    private final JsBridgeHelper.JsBridgeListener mJsBridgeCallback = new JsBridgeHelper.JsBridgeListener() {
        // Only stores the payload; it takes effect when one of the share buttons is clicked.
        public void share(final AFH5ShareModel model) {
            h5ShareModel = model;
        }

        // Network types 0 and 1 both go to playVideoByBrowser, with stream passed as the page
        // title. Type 2 shows the network_disable_exit toast, and any other value does nothing.
        public void openBrowser(String src, String stream, int isAF) {
            int type = AppUtils.getNetworkType(getApplicationContext());
            switch (type) {
                case 0:
                    playVideoByBrowser(src, isAF, stream);
                    break;
                case 1:
                    playVideoByBrowser(src, isAF, stream);
                    break;
                case 2:
                    AppUtils.showToast(AcountNewsDetailActivity.this, getString(R.string.network_disable_exit));
                    break;
            }
        }

        @Override
        public void resetHeight(int height) {

        }

        @Override
        public void startPay(JsPayModel model) {

        }

        @Override
        public void showPayDialog(JsPayDicModel payDicModel) {

        }

        @Override
        public void showReport() {
            // Report reasons are fetched once and cached in preferences. Later requests open the
            // dialog straight from the cache; the first request opens it from
            // onResponseRepontListOk.
            if(TextUtils.isEmpty(AppSharePreferences.getNewsReportList(AcountNewsDetailActivity.this))){
                getMvpPresenter().loadReportOptions();
            }else {
                showReportDialog();
            }
        }

        @Override
        public void closeChatroom() {
            finish();
        }

        @Override
        public void setTitle2(String title) {
            mTitleView.setTitle(title);
        }

        @Override
        public void replyComment(String username, String commentId) {
            // Opens the composer prefilled as a reply to the given comment, sliding up from the
            // bottom.
            Intent intent = new CreateCommentRoute.Builder()
                    .setNewsId(mNewsSchemer.accountId)
                    .setShowImage(1)
                    .setReviewName(username)
                    .setReviewId(commentId)
                    .setSource("news_comment")
                    .setDetail(true)
                    .build().buildIntent(AcountNewsDetailActivity.this);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_up, 0);
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "comment_reply_others_click");
        }

        @Override
        public void disableSlide() {
            // Turns off both the parallax back gesture and, through mBanSlide, the swipe detector.
            ParallaxHelper.disableParallaxBack(AcountNewsDetailActivity.this);
            mBanSlide = true;
        }

        @Override
        public void hideLoading() {
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void playVideo(String beginandroidsubplay, String src, String stream, String endandroidsubplay) {
            // Routes to the activity's playVideo, which chooses between the inline player and an
            // external video scheme.
            AcountNewsDetailActivity.this.playVideo(beginandroidsubplay, src, stream, endandroidsubplay);
        }

    };

    /**
     * The order of steps matters here. The scheme and intent extras must be read and page
     * parameters set before setupViews, because initWebView inside it may already call load() and
     * getUrl().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a parsable scheme, only a widget launch carrying NEWS_ID_KEY is accepted. It
        // becomes a scheme holding just that account id; any other launch closes the activity.
        mNewsSchemer = new AccountNewsScheme.AccountNewsSchemeBuilder().build().parse(getIntent());
        if (mNewsSchemer == null) {
            if (getIntent() == null || !getIntent().getBooleanExtra("from_widget", false)
                    || TextUtils.isEmpty(getIntent().getStringExtra("NEWS_ID_KEY"))) {
                finish();
                return;
            }
            mNewsSchemer = new AccountNewsScheme.AccountNewsSchemeBuilder().setAccountId(getIntent().getStringExtra("NEWS_ID_KEY")).build();
        }
        // An empty id or the literal 0 means there is no article. The user sees a toast and the
        // activity closes before any view is set up.
        if (TextUtils.isEmpty(mNewsSchemer.accountId) || "0".equals(mNewsSchemer.accountId)) {
            AppUtils.showShortToast(getString(R.string.news_inexistence));
            finish();
            return;
        }
        mReferer = getIntent().getStringExtra("Referer");
        mTemplate = getIntent().getStringExtra("news_template");
        mHtmlBody = getIntent().getStringExtra("body");
        mVideoInfo = (NewsVideoInfoModel) getIntent().getParcelableExtra("video");
        if (mVideoInfo != null) {
            mVideoSize = mVideoInfo.video_size;
            mVideoTime = mVideoInfo.video_duration;
        }
        // Resolves mTemplatePath before the web view exists, so initWebView can load the local
        // template directly.
        saveTemplatePath(mTemplate);
        int fontSize = AppSharePreferences.getFontSize(this);
        // Maps the stored font size to the page's size letter: 75 gives s, 150 gives l, and any
        // other value, for example 100, gives m.
        mPageFont = fontSize == 75 ? "s" : fontSize == 150 ? "l" : "m";
        mPageImage = AppUtils.isNoPictureMode(this) ? "off" : "";
        mPageServer = ServerUrls.apiHost.startsWith("https://") ? ServerUrls.apiHost.substring(8) : ServerUrls.apiHost.substring(7);
        UserEntity entity = AppUtils.getUserInfo(this);
        if (AppUtils.isValidUser(entity)) {
            mPageUsername = entity.getUsername();
        }
        setupViews();
        String hideBottomBar = getIntent().getStringExtra("hide_bottom_bar");
        // The bottom bar is hidden for offline articles or when the intent says hide_bottom_bar is
        // true. handData can also hide it later from the description.
        if (mNewsSchemer.offline || hideBottomBar != null && hideBottomBar.equals("true")) {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mNewsSchemer.shareText)) {
            mNewsSchemer.shareText = getString(R.string.app_share);
        }
        mImageList = new ArrayList<>();
        // Registers for CloseVideoEvent, WebReloadEvent and NewsRefreshEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                AcountNewsDetailActivity.this.finish();
            }

            @Override
            public void onRight1Clicked() {
                super.onRight1Clicked();
                changeQuickView();
            }

            @Override
            public void onRightClicked() {
                gotoComment();
                sensorEvent("news_comment_click", "top", "top");
            }
        });
        mTitleView.hideTitle();
        mEmptyView.show(true);
        // Keeps the loading view at least as tall as the screen minus 120 dp. For a 1920 px screen
        // where 120 dp is 360 px, that is 1560 px.
        int minHeight = AppUtils.getScreenSize(this)[1] - AppUtils.dpToPx(this, 120.0F);
        mEmptyView.setMinimumHeight(minHeight);
        mTitleView.setBackgroundColor(Color.TRANSPARENT);
        mFavView = (ImageView) findViewById(R.id.fav);
        // Starts the info request. Results come back through onCacheDesc, onResponseDesc,
        // onNotModifyDesc or onErrorDesc.
        getMvpPresenter().loadArticleInfo(mNewsSchemer.accountId, mReferer, null);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (!TextUtils.isEmpty(mNewsSchemer.accountId)) {
            // Reads the saved scroll offset before the first page finish uses it, and adds the
            // article to the read list.
            mScrollPosition = AppSharePreferences.getScrollPosition(this, mNewsSchemer.accountId);
            NewsReadIdHelper.getInstance().addReadId(getApplicationContext(), mNewsSchemer.accountId);
        }
        initFling();
        mCommentCount = (TextView) findViewById(R.id.comment_count);
        // The comment count stays invisible until the description or its error callback fills it.
        mCommentCount.setVisibility(View.INVISIBLE);
        // A non-empty extra named extra marks a video launch, so the logged event is
        // video_read_news; otherwise it is article_read_news.
        String eventPrefix = TextUtils.isEmpty(getIntent().getStringExtra("extra")) ? "article" : "video";
        AppEventsLogger.newLogger(getApplicationContext()).logEvent(eventPrefix + "_read_news");
        Window window = getWindow();
        // Lays the content out under transparent system bars. The last setSystemUiVisibility call
        // replaces the earlier flag set with layout-fullscreen alone.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarTintHelper tintHelper = new StatusBarTintHelper(this);
        tintHelper.setTintEnabled(true);
        tintHelper.setTintResource(com.quaderel.news.businessbase.R.color.title);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        request();
    }

    /**
     * The bottom comment button only navigates once until the next onResume clears hasGoCreate,
     * but its analytics event is sent on every tap.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.news_detail_top_share) {

            getMvpPresenter().shareNews(this, mWebContent, mDescModel, h5ShareModel, "");
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "article_share_click");

        } else if (v.getId() == R.id.news_detail_comment) {

            if (!hasGoCreate){
                hasGoCreate = true;
                gotoComment();
            }
            sensorEvent("news_comment_click", "bottom", "bottom");

        } else if (v.getId() == R.id.btn_fav) {

            // Requests collecting when the article is not known to be collected, including when no
            // description has arrived yet, and removal otherwise.
            getMvpPresenter().setFavourite(mNewsSchemer.accountId, !(mDescModel != null && mDescModel.isCollected()));

        } else if (v.getId() == R.id.btn_share2) {

            // Same share flow as the top button, with whatsapp as the target platform.
            getMvpPresenter().shareNews(this, mWebContent, mDescModel, h5ShareModel, "whatsapp");

        } else if (v.getId() == R.id.news_detail_edit_comment) {
            // Opens the composer for a result under code 4098. A result code of 1 from it makes
            // onActivityResult open the comment list.
            startActivityForResult(
                    new CreateCommentRoute.Builder()
                            .setNewsId(mNewsSchemer.accountId)
                            .setShowImage(1)
                            .setDetail(true)
                            .build().buildIntent(this),
                    4098);
            overridePendingTransition(R.anim.activity_up, com.quaderel.news.businessbase.R.anim.activity_no);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 播放自己的视频
    private void initVideo(String stream, String src, String endandroidsubplay, String beginandroidsubplay) {
        if (mVideoLayout.getVisibility() != View.GONE) {
            return;
        }
        mSrc = src;
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                mVideoLayout.setVisibility(View.VISIBLE);
                mAppBarLayout.setVisibility(View.GONE);
                mIsVideoViewShow = true;
            }
        });
        // commitAllowingStateLoss lets the fragment swap happen even after the activity state has
        // been saved, but the change is then lost if that state is restored.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        mFrag = VideoPlayerFragment.newIntance(src, endandroidsubplay, beginandroidsubplay,
                false, true, mVideoSize,
                mVideoTime, mDescModel == null ? "" : mDescModel.title);
        beginTransaction.replace(R.id.video, mFrag);
        beginTransaction.show(mFrag);
        beginTransaction.commitAllowingStateLoss();
        Logger.error(tag, mSrc);
        // Tells the page 100 ms later, through callJsFunction, that this src is now playing.
        mVideoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                callJsFunction(mSrc, true);
            }
        }, 100l);
    }


    /**
     * Calls the page's videoIsPlaying function with a JSON argument such as
     * {"src":"a.mp4","status":true}. closeVideo sends status false for the same src.
     */
    private void callJsFunction(String src, boolean value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("src", src);
            jsonObject.put("status", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "javascript: videoIsPlaying( " + jsonObject + ")";
        // Lets the analytics hook see the URL before the web view loads it; every loadUrl call in
        // this class is preceded by this same pairing.
        JSHookAop.loadUrl(mWebContent,url);
        mWebContent.loadUrl(url);
    }



    /**
     * Vertical offset restored on page finish; onCreate reads it from preferences for each
     * article.
     */
    private int mScrollPosition;

    /**
     * With isAF 0, opens the URL in the in-app web route, titled with title. Otherwise it asks for
     * confirmation first, then opens the URL in the in-app browser route or an external app,
     * depending on a stored preference. Any inline video is closed in both cases.
     */
    private void playVideoByBrowser(final String url, int isAF, final String title) {
        if (isAF == 0) {
            Intent intent = new WebRoute.Builder().setUrl(url).setTitle(title).build().toIntent(AcountNewsDetailActivity.this);
            startActivity(intent);
        } else {
            // Cancels a dialog that is already showing so two confirmations never stack.
            if (mBroswerDialog != null && mBroswerDialog.isShowing()) {
                mBroswerDialog.cancel();
            }
            mBroswerDialog = new VideoConfirmDialog(AcountNewsDetailActivity.this, new VideoConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel(View v) {
                    mBroswerDialog.cancel();
                }

                @Override
                public void onConfirm(View v) {
                    try {
                        if (AppSharePreferences.isNewsFakeBrowser(AcountNewsDetailActivity.this)) {
                            Intent intent = new WebBrowserRoute.Builder().setUrl(url).build().toIntent(AcountNewsDetailActivity.this);
                            startActivity(intent);
                        } else {
                            OtherAppPlayVideoHelper.openUrl(AcountNewsDetailActivity.this, url);
                        }
                    } catch (ActivityNotFoundException e) {

                        e.printStackTrace();
                    }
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
     * Removes the inline player, restores the app bar, tells the page the src stopped, abandons
     * audio focus and releases the shared player. It does nothing if no fragment was ever created.
     */
    private void closeVideo() {
        if (mFrag == null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.remove(mFrag);
        beginTransaction.commitAllowingStateLoss();
        mVideoLayout.setVisibility(View.GONE);
        mAppBarLayout.setVisibility(View.VISIBLE);
        mIsVideoViewShow = false;
        callJsFunction(mSrc, false);
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    /**
     * Set on the first page finish and never cleared. It also lets onStart restart the reading
     * timer.
     */
    private boolean mIsPageFinish;

    /**
     * Pushes author info to the page. It runs after each body injection and at the end of
     * handData, so the info arrives whichever of body and description comes last; it only has an
     * effect once mDescModel carries afh_info.
     */
    private void callHandler() {
        setAuthor();
    }

    private void setAuthor() {
        if (mDescModel != null && mDescModel.afh_info != null) {
            AfhModel model = mDescModel.afh_info;
            mJsBridgeHelper.setAuthorInfo(model);
        }
    }

    /**
     * Creates the AppWebView, attaches it to webview_layout and installs the chrome client,
     * JsInterface under the name Android, and the bridge helper. With a known template path it
     * loads the template file with request headers and fetches the body if the intent had none.
     * Otherwise it loads only when the scheme carries a URL, leaving the rest to handData.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        AppWebView appWebView = new AppWebView(this);
        appWebView.setWebViewClientListener(mAppWebViewListener);
        mWebContent = appWebView.getBridgeWebView();
        ViewGroup parent = (ViewGroup) findViewById(R.id.webview_layout);
        parent.addView(appWebView);
        // 视频全屏
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        enterTextSelection();
        mWebChromeClient = new VideoChromeClient(mWebContent);
        mWebContent.setWebChromeClient(mWebChromeClient);
        mWebContent.addJavascriptInterface(new JsInterface(), "Android");
        mJsBridgeHelper = new JsBridgeHelper(this, mWebContent, mJsBridgeCallback, mNewsSchemer.offline);
        if (!TextUtils.isEmpty(mTemplatePath)) {
            String url = "file://" + mTemplatePath;
            Map<String,String> map = AppUtils.getRequestHeaders(AcountNewsDetailActivity.this);
            JSHookAop.loadUrl(mWebContent, url, map);
            mWebContent.loadUrl(url, map);
            if (TextUtils.isEmpty(mHtmlBody)) {
                getMvpPresenter().loadBody(mNewsSchemer.accountId);
            }
        } else {
            if (!TextUtils.isEmpty(mNewsSchemer.url)) {
                load();
            }
        }
    }

    private void enterTextSelection() {
    }

    /**
     * Switches the window for custom-view video. Full screen adds the full-screen and
     * keep-screen-on flags, turns landscape on and hides the title bar and divider; leaving it
     * reverses each step. Landscape also makes dispatchTouchEvent skip the swipe detector.
     */
    private void fullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the full-screen bit through the window attributes and leaves the other
            // flags as they are.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTitleView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        lineView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        this.isFullScreen = isFullScreen;
    }


    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Builds the web view first, then binds the bottom-bar views and sizes the video frame.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        initWebView();
        findViewById(R.id.news_detail_edit_comment).setOnClickListener(this);
        findViewById(R.id.news_detail_comment).setOnClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        lineView = findViewById(R.id.line);
        mCommentEdit = (TextView) findViewById(R.id.news_detail_edit_comment);
        mCommentEdit.setText(getString(R.string.publish_edit_comment));
        mBottomLayout = findViewById(R.id.bottom);
        mVideoLayout = (FrameLayout) findViewById(R.id.video);
        int screenWidth[] = AppUtils.getScreenSize(this);
        // The video frame is 16:9 with integer division; for example, a 1080 px wide screen gives
        // 1080 * 9 / 16 = 607 px.
        int videoHeight = screenWidth[0] * 9 / 16;
        mVideoLayout.getLayoutParams().height = videoHeight;
    }

    /**
     * Applies a description: comment counts, share path, bottom-bar visibility, account header and
     * favourite icon, or a count of 0 when there is none. If neither a URL nor a template path is
     * known yet, it takes URL, source and template from the description, loads the template or the
     * remote page, and reports which path was taken. It runs for every fresh or not-modified
     * description.
     */
    private void handData() {
        if (mDescModel != null) {
            if (!mNewsSchemer.offline) {
                mTitleView.setRightButtonForAcountNews(getShowCommentTotal(mDescModel.comments_total));
            }
            mCommentCount.setText(getShowCommentTotal(mDescModel.getComments_total()));
            mCommentCount.setVisibility(View.VISIBLE);
            mSharePath = mDescModel.share;
            if (mDescModel.hide_bottom_bar != null && mDescModel.hide_bottom_bar.equals("true")) {
                mBottomLayout.setVisibility(View.GONE);
            }

            if (mDescModel.afh_info != null){
                mAcountBg.setImageURI(AppUtils.toUri(mDescModel.afh_info.bg_img));
                mAcountLogo.setImageURI(AppUtils.toUri(mDescModel.afh_info.avatar));
                mAcountTitle.setText(mDescModel.afh_info.name);
                mAcountContent.setText(mDescModel.afh_info.desc);
            }
            if (mDescModel.isCollected()) {
                mFavView.setImageResource(R.drawable.fav_collected);
            } else {
                mFavView.setImageResource(R.drawable.fav_collect);
            }

        } else {
            // Offline articles get no comment button.
            if (!mNewsSchemer.offline)
            mTitleView.setRightButtonForAcountNews("0");
        }
        if (mDescModel != null) {
            mNewsSchemer.display = mDescModel.display_url;
        }
        if (TextUtils.isEmpty(mNewsSchemer.url) && TextUtils.isEmpty(mTemplatePath)) {
            if (mDescModel != null) {
                mNewsSchemer.url = mDescModel.url;
                mNewsSchemer.source = mDescModel.source_url;
            }
            mEmptyView.show(true);

            // Event payload, for example {"template_name":"x","from":"news","is_use_template":1}.
            // template_name holds the intent's template name, while the lookup below uses the
            // description's template.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("template_name", mTemplate);
                jsonObject.put("from", "news");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Resolves the description's template. A missing file only queues a download, so this
            // load falls back to the remote page.
            saveTemplatePath(mDescModel != null ? mDescModel.template : null);
            if (!TextUtils.isEmpty(mTemplatePath)) {
                String url = "file://" + mTemplatePath;
                Map<String,String> map = AppUtils.getRequestHeaders(AcountNewsDetailActivity.this);
                JSHookAop.loadUrl(mWebContent, url, map);
                mWebContent.loadUrl(url, map);
                if (TextUtils.isEmpty(mHtmlBody)) {
                    getMvpPresenter().loadBody(mNewsSchemer.accountId);
                }
                try {
                    jsonObject.put("is_use_template", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                load();
                try {
                    jsonObject.put("is_use_template", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "template", jsonObject);
        }
        callHandler();
    }

    /**
     * Uses the scheme URL when it starts with http, otherwise the article page on the API host,
     * then appends the page parameters. For example, font m with images on turns /article/42.html
     * into /article/42.html#_font=m&_img=. A URL that already contains # gets &_font=... appended
     * instead.
     */
    private String getUrl() {
        String url;
        if (!TextUtils.isEmpty(mNewsSchemer.url)&&mNewsSchemer.url.startsWith("http")) {
            url = mNewsSchemer.url;
        } else {
            url = ServerUrls.apiHost + "/article/" + mNewsSchemer.accountId + ".html";
        }
        String query = "_font=" + mPageFont + "&_img=" + mPageImage;
        String result;
        if (url.contains("#")) {
            result = url + "&" + query;
        } else {
            result = url + "#" + query;
        }
        Logger.error(tag, "getUrl:" + result);
        return result;
    }

    /**
     * Page-info object holding platform, a fixed version number, username, an offline flag (1 or
     * an empty string) and hour_clock_12. hour_clock_12 is 1 only when the device does not use a
     * 24-hour clock.
     */
    private com.alibaba.fastjson.JSONObject getInfoJSON() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("platform", "Android");
        jsonObject.put("version", 409);
        jsonObject.put("username", mPageUsername);
        jsonObject.put("offline", mNewsSchemer.offline ? 1 : "");
        jsonObject.put("hour_clock_12", AppUtils.is24HourClock(this) ? "" : "1");
        return jsonObject;
    }

    /**
     * The same font and image values as the URL query, plus the host without its scheme.
     */
    private com.alibaba.fastjson.JSONObject getConfigJSON() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("_server", mPageServer);
        jsonObject.put("_font", mPageFont);
        jsonObject.put("_img", mPageImage);
        return jsonObject;
    }

    /**
     * Back goes to the shared video player first; the activity only handles it when the player
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if(NiceVideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Detaches the web view from its parent, blanks it and destroys it. It then drops queued
     * handler work, including the reading timer, and unregisters from the event bus.
     */
    @Override
    @SuppressLint("Wakelock")
    public void onDestroy() {
        Logger.debug(tag, "onDestroy");
        super.onDestroy();

        View view = mWebContent;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }

            BridgeWebView webView = mWebContent;
            JSHookAop.loadUrl(webView,"about:blank");

            webView.loadUrl("about:blank");
            ((BridgeWebView) view).removeAllViews();

            webView.destroy();
            mJsBridgeHelper = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses the web view and releases the shared player. When the activity was launched with
     * NEWS_ID_KEY set to draw_coupon_login, the page URL is loaded again on every pause.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        mWebContent.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        String id = getIntent().getStringExtra("NEWS_ID_KEY");
        if (id != null && id.equals("draw_coupon_login")) {
            String url = AppUtils.formatUrl(mNewsSchemer.url);
            JSHookAop.loadUrl(mWebContent, url);
            mWebContent.loadUrl(url);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Handles the web file chooser (4097 equals the 0x1001 code used by onShowFileChooser),
     * composer returns and share feedback, then always passes the result on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 4097 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {

            // With no pending callback there is nothing to answer.
            if (null == mUploadMessage && null == mUploadMessageArray)
                return;

            // A cancelled pick still answers the page with null and clears both callbacks;
            // otherwise the page could not open the chooser again.
            if (null == intent) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                if(mUploadMessageArray!=null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessage = null;
                mUploadMessageArray = null;
                return;
            }

            // Multi-select results arrive as ClipData, one Uri per item, and a single pick arrives
            // through getData. If neither is present, null is delivered.
            if(mUploadMessageArray!=null) {
                Uri[] results = null;
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (intent.getData() != null) {
                    results = new Uri[] { AppUtils.getUriFromIntent(getApplicationContext(), intent) };
                }
                mUploadMessageArray.onReceiveValue(results);
                mUploadMessageArray = null;
            } else if (mUploadMessage != null) {
                // For the single-Uri callback, a media-store file path is turned into a file Uri.
                // If the query finds no path, the content Uri is passed through unchanged.
                Uri result = intent.getData();
                if (null != result) {
                    Cursor cursor = getContentResolver().query(result, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(0);
                            if (! TextUtils.isEmpty(path)) {
                                result = Uri.fromFile(new File(path));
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
        } else if ((requestCode == 4098 || requestCode == 4099) && resultCode == 1) {
            // 用户从发帖界面返回
            gotoComment();
        } else if (requestCode == TWITTER_REQUEST) {

            // Share feedback is reported as succ for RESULT_OK and fail for any other result, and
            // only when a feedback model exists.
            if (model != null) {
                if (resultCode == Activity.RESULT_OK) {
                    model.status = "succ";
                    AppService.reportShareFeedback(this, model);
                    AppService.updateShareFeedback(this,model);
                } else {
                    model.status = "fail";
                    AppService.reportShareFeedback(this, model);
                    AppService.updateShareFeedback(this,model);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Closes the inline video when a CloseVideoEvent is posted; EventBus delivers onEvent on the
     * posting thread.
     */
    public void onEvent(CloseVideoEvent event) {
        closeVideo();
    }

    /**
     * Binds the collapsing-header views that handData fills with account details and setListener
     * animates.
     */
    @Override
    public void initView() {
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.parent);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.view_appbar);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAcountBg = (UnifyImageView) findViewById(R.id.iv_feed_bg_normal);
        mAcountLogo = (UnifyImageView) findViewById(R.id.iv_feed_logo_normal);
        mAcountTitle = (TextView) findViewById(R.id.acount_title);
        mAcountContent = (TextView) findViewById(R.id.acount_content);
        floatTextView = (FloatingTextView) findViewById(R.id.view_floating_textview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acount_news_detail;
    }

    /**
     * Saves the current scroll offset under the article id so a later visit resumes there. It also
     * cancels the coins toast so it does not stay on screen after this one closes.
     */
    @Override
    public void finish() {
        if (mWebContent != null) {
            int scrollY = mWebContent.getScrollY();
            if (mNewsSchemer != null && !TextUtils.isEmpty(mNewsSchemer.accountId)) {
                AppSharePreferences.saveScrollPosition(this, mNewsSchemer.accountId, scrollY);
            }
        }
        if (mToast != null) {
            mToast.cancel();
        }
        super.finish();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection. Any failure, or a
     * size of 0 or less, yields 50.
     */
    public int getStatusHeight(Context context) {
        int statusHeight;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = -1;
        }
        return statusHeight <= 0 ? 50 : statusHeight;
    }

    /**
     * Reloads the page when a WebReloadEvent is posted; it is delivered on the main thread.
     */
    public void onEventMainThread(WebReloadEvent msg) {
        if (mWebContent != null) {
            mWebContent.reload();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Clears the comment double-tap guard, runs a pending post-login action and tells the page the
     * logged-in username through the userLoginned bridge handler. It then resumes the web view and
     * reloads if a refresh was requested.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        hasGoCreate = false;
        if (jump != -1 && AppUtils.isLoggedIn(this)) {
            if (jump == 0) {
                Intent intent = new CreateCommentRoute.Builder()
                        .setNewsId(mNewsSchemer.accountId)
                        .build().buildIntent(this);
                startActivity(intent);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_up, 0);
            }
        }
        jump = -1;
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (AppUtils.isLoggedIn(this)) {
            UserEntity entity = AppUtils.getUserInfo(this);
            // A missing user entity returns early, which also skips mWebContent.onResume and the
            // refresh check below.
            if (entity == null) {
                return;
            }
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("username", entity.getUsername());
            mWebContent.callHandler("userLoginned", jsonObject, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
        mWebContent.onResume();
        if (isNeedRefresh && AppUtils.isLoggedIn(this)) {
            load();
        }
        isNeedRefresh = false;
    }

    /**
     * Loads getUrl() into the web view and resets the error flag. On network type 0, URLs on a
     * fixed first-party domain or its subdomains get request headers plus Origin and Referer, and
     * other URLs are loaded bare. Any other network type switches the cache mode to
     * cache-else-network, which stays set for later loads too, and sends the request headers.
     */
    public void load() {
        if (mWebContent == null) {
            return;
        }
        receiverError = false;
        String url = getUrl();
        Logger.error(tag, "url:" + url);
        int state = AppUtils.getNetworkType(getApplicationContext());
        if (state == 0) {
            String host = Uri.parse(url).getHost();
            // The host is lower-cased with a null guard, so the domain test ignores case and a URL
            // without a host fails it.
            host = host == null ? "" : host.toLowerCase();
            // The suffix test includes the leading dot, so it matches real subdomains but not
            // other names that only end in the same letters.
            if ((url.startsWith("https://") || url.startsWith("http://")) && (host.equals("alnodor.com") || host.endsWith(".alnodor.com"))) {
                Map<String, String> headers = AppUtils.getRequestHeaders(getApplicationContext());
                headers.put("Origin", ServerUrls.apiHost);
                headers.put("Referer", REFER + mReferer);
                JSHookAop.loadUrl(mWebContent, AppUtils.formatUrl(url), headers);
                mWebContent.loadUrl(AppUtils.formatUrl(url), headers);
            } else {
                JSHookAop.loadUrl(mWebContent, AppUtils.formatUrl(url));
                mWebContent.loadUrl(AppUtils.formatUrl(url));
            }
        } else {
            // 本地有缓存只需要 cache 是可以加载的
            mWebContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            Map<String, String> headers = AppUtils.getRequestHeaders(this);
            JSHookAop.loadUrl(mWebContent, AppUtils.formatUrl(url), headers);
            mWebContent.loadUrl(AppUtils.formatUrl(url), headers);
        }
    }

    /**
     * Asks the presenter for article info; called as the last step of onCreate.
     */
    private void request() {
        getMvpPresenter().loadArticleInfo(mNewsSchemer.accountId, mReferer, null);
    }

    /**
     * Restarts the 10000 ms countdown unless a reading report was already sent. Removing the
     * runnable first keeps at most one copy pending.
     */
    private void startTiming() {
        if (!isRequestReadNewsCoins) {
            mHandler.removeCallbacks(readNewsTiming);
            mHandler.postDelayed(readNewsTiming, 10000);
        }
    }

    /**
     * Sends the reading report once the user has stayed ten seconds, unless the activity is
     * finishing. After it runs, startTiming and onStart no longer schedule it.
     */
    Runnable readNewsTiming = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            } else {
                getMvpPresenter().readArticle(mNewsSchemer.accountId);
                isRequestReadNewsCoins = true;
            }
        }
    };

    /**
     * Called from onStop, so time spent in the background is not counted.
     */
    private void stopTiming() {
        mHandler.removeCallbacks(readNewsTiming);
    }

    /**
     * Restarts the countdown from zero after the screen returns, but only if the page has already
     * finished loading.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mIsPageFinish && !isRequestReadNewsCoins) {
            startTiming();
        }
    }

    /**
     * Leaves custom-view full screen before stopping, then cancels the pending reading timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (inCustomView()) {
            hideCustomView();
        }
        stopTiming();
    }

    /**
     * If the comment hint is cut off on its first line, it is replaced with the shorter comments
     * text. getLayout() is null before the view is measured, which is why this waits for window
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mCommentEdit != null) {
            Layout l = mCommentEdit.getLayout();
            if (l != null && l.getEllipsisCount(0) > 0) {
                mCommentEdit.setText(getString(R.string.comments));
            }
        }
    }

    /**
     * True while the chrome client shows a full-screen custom video view.
     */
    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    // 自定义的WebChromeClient是为进入网页加载视频时提供视频播放支持
    public class VideoChromeClient extends BridgeWebChromeClient {
        /**
         * Inflated on the first request and reused for later ones.
         */
        public View progressView;

        public VideoChromeClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (progressView == null) {
                LayoutInflater inflater = LayoutInflater.from(AcountNewsDetailActivity.this);
                progressView = inflater.inflate(R.layout.video_progress, null);
            }
            return progressView;
        }

        /**
         * The variant that takes an orientation delegates to the two-argument form and ignores the
         * requested orientation; fullScreen chooses landscape itself.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                                     WebChromeClient.CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        /**
         * Stores the callback and opens an image picker under request code 0x1001, answered in
         * onActivityResult. Returning true tells the web view the chooser is handled; an earlier
         * pending callback is overwritten.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMessageArray = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i,getString(R.string.choose_file_title)), 0x1001);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Enters full screen and swaps the web view for the video view. The callback is kept
            // so onHideCustomView can notify the page later.
            fullScreen(true);
            mCustomView = view;
            mWebContent.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        /**
         * Reverses onShowCustomView step by step. It returns early when no custom view is showing,
         * so the calls from onStop and from the platform do nothing twice.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null)
                return;

            fullScreen(false);
            mWebContent.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();

            // Cleared last, so inCustomView() reports false only after teardown is complete.
            mCustomView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Keeps the page title in mReceiveTitle.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mReceiveTitle = title;
        }

    }

    /* H5与Native交互
     */
    public class JsInterface extends JsListeners.JsBridgeListener {

        /**
         * JavascriptInterface methods run on a background thread of the web view, which is why
         * several below post their work to the main thread. This one opens login only for a
         * logged-out user and only when the route builds an intent.
         */
        @Override
        @JavascriptInterface
        public void goUserLogin() {
            if (!AppUtils.isLoggedIn(AcountNewsDetailActivity.this)) {
                Intent intent = new Login.LoginBuilder().build().createIntent(AcountNewsDetailActivity.this);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }

        @Override
        @JavascriptInterface
        public void openBrowser(String url) {
            // Opens the URL with whichever app handles ACTION_VIEW. If none exists,
            // ActivityNotFoundException propagates out of this call.
            Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.toUri(url));
            startActivity(intent);
        }

        /**
         * Forwards to the four-argument play: its src becomes type, stream becomes src,
         * endAndroidSub becomes stream, and the last argument is null.
         */
        @Override
        @JavascriptInterface
        public void play(final String src, final String stream, String endAndroidSub) {
            play(src, stream, endAndroidSub, null);
        }

        /**
         * Opens the picture viewer on a page-supplied list. For example,
         * {"img_arr":["a.jpg","b.jpg"],"index":1} starts at b.jpg. img_arr is read with getString
         * and parsed again, index defaults to 0, a missing img_arr does nothing, and malformed
         * JSON is only logged.
         */
        @Override
        @JavascriptInterface
        public void singleGallery(String data) {
            try {
                final JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("img_arr")) {
                    String arr = jsonObject.getString("img_arr");
                    final JSONArray jsonArray = new JSONArray(arr);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getString(i));
                    }
                    int index = 0;
                    if (jsonObject.has("index")) {
                        index = jsonObject.getInt("index");
                    }
                    Intent intent = new ShowPicRoute.Builder()
                            .setUrls(list)
                            .setIndex(index)
                            .build()
                            .buildIntent(AcountNewsDetailActivity.this);
                    if (null != intent) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.show_picture_anim_in, 0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty URLs are ignored. The network type is read here, and the dialog or route then runs
         * on the main thread with the same branching as the bridge listener.
         */
        @JavascriptInterface
        @Override
        public void startBrowser(final String url, final int isAF, final String title) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            final int type = AppUtils.getNetworkType(getApplicationContext());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case 0:
                            playVideoByBrowser(url, isAF, title);
                            break;
                        case 1:
                            playVideoByBrowser(url, isAF, title);
                            break;
                        case 2:
                            AppUtils.showToast(AcountNewsDetailActivity.this, getString(R.string.network_disable_exit));
                            break;
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void showToast(String message) {
            if (!TextUtils.isEmpty(message)) {
                AppUtils.showShortToast(message);
            }
        }

        /**
         * Replaces the page URL, shows the loading view and reloads through load(). The work is
         * posted to mHandler so the view calls run on the main thread.
         */
        @Override
        @JavascriptInterface
        public void connectBridgeForReload(final String url) {
            if (!TextUtils.isEmpty(url)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewsSchemer.url = url;
                        mEmptyView.show(true);
                        mEmptyView.onLoading();
                        load();
                    }
                });
            }
        }

        /**
         * Reloads the current page as it is, without rebuilding the URL through getUrl().
         */
        @Override
        @JavascriptInterface
        public void connectBridgeForReload() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyView.show(true);
                    mEmptyView.onLoading();
                    mWebContent.reload();
                }
            });
        }

        /**
         * Opens the viewer on the images collected by setGalleries, at the given index. Nothing
         * happens while the list is empty, and a missing index throws JSONException, which is only
         * logged.
         */
        @Override
        @JavascriptInterface
        public void gallery(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int index = jsonObject.getInt("index");
                if (mImageList != null && mImageList.size() > 0) {
                    Intent intent = new ShowPicRoute.Builder()
                            .setUrls(mImageList)
                            .setIndex(index)
                            .build()
                            .buildIntent(AcountNewsDetailActivity.this);
                    if (null != intent) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.show_picture_anim_in, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Treats data as the new page URL. getUrl uses it directly only if it starts with http;
         * otherwise it falls back to the article page on the API host.
         */
        @Override
        @JavascriptInterface
        public void jumpInnerPage(final String data) {

            mWebContent.post(new Runnable() {
                @Override
                public void run() {
                    mNewsSchemer.url = data;
                    load();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void onWebRendingEnd() {

        }

        /**
         * Appends the images array to mImageList; for example, {"images":["a.jpg"]} adds one entry
         * and keeps the earlier ones.
         */
        @Override
        @JavascriptInterface
        public void setGalleries(String data) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("images");
                for (int i = 0; i < jsonArray.length(); i++) {
                    mImageList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The view change is posted to the empty view because this method is called from the
         * page's script thread.
         */
        @Override
        @JavascriptInterface
        public void hideLoading() {
            Logger.error(tag, "hideLoading");
            if (mEmptyView != null && mEmptyView.isShowing()) {
                mEmptyView.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyView.show(false);
                    }
                });
            }
        }

        /**
         * A stream id that does not start with http becomes apiHost + /video/play/ + id, and every
         * https in the resulting string is replaced by http. Network type 0 plays at once, type 1
         * asks for confirmation on the main thread first, and type 2 shows the network toast.
         */
        @Override
        @JavascriptInterface
        public void play(final String type, final String src, final String stream, final String endAndroidSub) {
            Logger.error(tag, "type  =  " + type + "  src  =" + src + "  stream  = " + stream);
            String streamVideo = stream;
            if (!TextUtils.isEmpty(streamVideo) && !streamVideo.startsWith("http")) {
                streamVideo = ServerUrls.apiHost + "/video/play/" + streamVideo;
                if (streamVideo.startsWith("https")) {
                    streamVideo = streamVideo.replaceAll("https", "http");
                }
            }
            final String url = streamVideo;
            int networkType = AppUtils.getNetworkType(getApplicationContext());
            switch (networkType) {
                case 0:
                    AcountNewsDetailActivity.this.playVideo(type, src, url, endAndroidSub);
                    break;
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = new NewConfirmDialog(AcountNewsDetailActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel(View v) {
                            mDialog.cancel();
                        }

                        @Override
                        public void onConfirm(View v) {
                            mDialog.cancel();
                            AcountNewsDetailActivity.this.playVideo(type, src, url, endAndroidSub);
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
                    AppUtils.showToast(AcountNewsDetailActivity.this, getString(R.string.network_disable_exit));
                    break;
            }
        }
    }

    /**
     * Reading-coins toast, kept so finish() can cancel it.
     */
    private Toast mToast;

    /**
     * Shows a centred long toast with the reward title and an optional description; nothing is
     * shown without success_text. The description view is made visible only when its text is
     * non-empty.
     */
    public void showReadNewsCoinsToast(ReadArchiveCoinsDataModel model) {
        if (model == null
                || model.success_text == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.toast_coins, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView decView = (TextView) view.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(model.success_text.title)) {
            textView.setText(model.success_text.title);
        }
        if (!TextUtils.isEmpty(model.success_text.desc)) {
            decView.setVisibility(View.VISIBLE);
            decView.setText(model.success_text.desc);
        }
        try {
            mToast = new Toast(this);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the empty view's queue. Retry clears the web history, shows the loading state and
     * calls load(), which also resets receiverError.
     */
    private void showEmptyViewWithError() {
        mEmptyView.post(new Runnable() {
            @Override
            public void run() {

                mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_not_good), getString(R.string.refresh_retry));
                mEmptyView.setOnRefresh(new View.OnClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        mWebContent.clearHistory();
                        mWebContent.clearHistory();
                        mEmptyView.show(true);
                        load();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
    }

    /**
     * A cached body is only stored; it is injected later by onPageFinished or onNotModifyBody.
     */
    @Override
    public void onCacheBody(String body) {
        mHtmlBody = body;
    }

    /**
     * A non-empty body other than [] replaces the stored one and is injected at once if the
     * template page has finished. An empty body or [] drops the stored body and falls back to the
     * remote URL, but only when the scheme has one.
     */
    @Override
    @SuppressLint("UseSparseArrays")
    public void onResponseBody(String body) {
        if (!TextUtils.isEmpty(body) && !body.equals("[]")) {
            mHtmlBody = body;
            if (mIsPageFinish && mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(body, true);
                callHandler();
            }
        } else {
            mHtmlBody = null;
            if (!TextUtils.isEmpty(mNewsSchemer.url)) {
                load();
            }
        }
    }

    /**
     * If the body request fails, the remote URL is loaded instead when the scheme has one.
     */
    @Override
    public void onErrorBody(VolleyError error) {
        if (!TextUtils.isEmpty(mNewsSchemer.url)) {
            load();
        }
    }

    /**
     * Only stored here; handData runs on the later fresh or not-modified response.
     */
    @Override
    public void onCacheDesc(NewsDescModel body) {
        mDescModel = body;
    }

    @Override
    public void onResponseDesc(NewsDescModel body) {
        mDescModel = body;
        handData();
    }

    /**
     * The body is unchanged on the server. The stored body is injected if present and the page has
     * finished; with no stored body, the remote URL is loaded instead.
     */
    @Override
    public void onNotModifyBody() {
        if (TextUtils.isEmpty(mHtmlBody)) {
            if (!TextUtils.isEmpty(mNewsSchemer.url)) {
                load();
            }
        } else if (mIsPageFinish) {
            if (mJsBridgeHelper != null) {
                mJsBridgeHelper.injectPage(mHtmlBody, true);
                callHandler();
            }
        }
    }

    /**
     * The stored description is still current, so it is applied as is.
     */
    @Override
    public void onNotModifyDesc() {
        handData();
    }

    /**
     * Shows a comment count of zero so the counters are not left hidden, and reports how long the
     * info request took to fail.
     */
    @Override
    public void onErrorDesc(VolleyError error) {
        mEnd = System.currentTimeMillis();
        AppUtils.reportTiming(this, mStart, mEnd, ServerUrls.apiHost + "/articles/info/" + mNewsSchemer.accountId);

        if (!mNewsSchemer.offline) {
            mTitleView.setRightButtonForAcountNews("0");
        }
        mCommentCount.setText("0");
        mCommentCount.setVisibility(View.VISIBLE);
    }

    @Override
    public NewsDetailContract createMvpPresenter() {
        return new NewsDetailPresenter(getRequestTag());
    }

    public void onResponseH5Ok(String body, CallBackFunction callback) {

    }

    public void onResponseH5Error(VolleyError error, CallBackFunction callback) {

    }

    /**
     * Action create means collected. Any other action means removal, which only counts when
     * destroy is the string true; otherwise the article stays marked collected. Each success posts
     * FavouriteChangedEvent, and a null entity shows a failure toast instead.
     */
    @Override
    public void onResponseFavouriteOk(FavouriteEntity entity, String action) {
        if (entity != null) {
            if (action.equals("create")) {
                mDescModel.setCollected(true);
                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                mFavView.setImageResource(R.drawable.fav_collected);
            } else {
                if (!TextUtils.isEmpty(entity.getDestroy()) && entity.getDestroy().equals("true")) {
                    mDescModel.setCollected(false);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                    mFavView.setImageResource(R.drawable.fav_collect);
                } else {
                    mDescModel.setCollected(true);
                    mFavView.setImageResource(R.drawable.fav_collected);
                }
            }
            EventBus.getDefault().post(new FavouriteChangedEvent());
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
        }
    }

    /**
     * Error code 41201 is handled like a successful collect and marks the article collected.
     * Otherwise the server message is shown, or a generic failure text when there is none.
     */
    @Override
    public void onResponseFavouriteError(VolleyError error) {
        try {
            ErrorEntity entity = AppUtils.parseError(error);
            if (entity != null) {
                if (entity.getErrCode() == 41201) {
                    mDescModel.setCollected(true);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                    return;
                } else if (!TextUtils.isEmpty(entity.getMessage())) {
                    AppUtils.showToast(getApplicationContext(), entity.getMessage());
                    return;
                }
            }
            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Caches the fetched report reasons so later requests skip the network, then shows the dialog.
     */
    @Override
    public void onResponseRepontListOk(String result) {
        AppSharePreferences.setNewsReportList(this,result);
        showReportDialog();

    }

    /**
     * Parses the cached report reasons with fastjson and shows the dialog; a selected tag is
     * submitted for this article. A cache that cannot be parsed is only logged, so no dialog
     * appears.
     */
    private void showReportDialog() {
        String reportList = AppSharePreferences.getNewsReportList(this);
        if(!TextUtils.isEmpty(reportList)){
            try{
                ReportModel model = JSON.parseObject(reportList,ReportModel.class);
                if(model!=null && model.data!=null){
                    NewsReportDialog dialog = new NewsReportDialog(this);
                    dialog.show();
                    dialog.setData(model.data);
                    dialog.setReportCallback(new NewsReportDialog.ReportCallback() {
                        @Override
                        public void onSubmit(String tagID) {
                            getMvpPresenter().reportArticle(mNewsSchemer.accountId,tagID);
                        }
                    });
                }
            }
            catch (com.alibaba.fastjson.JSONException e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResponseRepontListError(VolleyError error) {
        AppUtils.showShortToast(getString(R.string.request_fail));
    }

    /**
     * Switches the collapsing header between its two looks as the app bar scrolls. Nothing changes
     * while the inline video replaces the app bar.
     */
    @Override
    public void setListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (mTitleView.getHeight() < 0) {
                    return;
                }
                if (mIsVideoViewShow){
                    return;
                }
                // The header counts as collapsed once the scrolled distance plus the title height
                // reaches the app bar height. With a 600 px app bar and a 150 px title, an offset
                // of -450 or lower shows the title colour and the account name.
                if (-verticalOffset + mTitleView.getHeight() >= appBarLayout.getHeight()) {
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.title);
                    mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.title));
                    if (mDescModel != null && mDescModel.afh_info != null && !TextUtils.isEmpty(mDescModel.afh_info.name)){
                        mTitleView.setTitle(mDescModel.afh_info.name);
                    }
                } else {
                    mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                    mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    mTitleView.hideTitle();
                }
            }
        });

    }

    /**
     * Offline articles have no comments. Otherwise it opens the comment list and sets hasGoCreate;
     * the click report is sent even when no intent could be built.
     */
    private void gotoComment() {
        if (mNewsSchemer.offline) {
            return;
        }
        Intent intent = new NewsCommentSchemer.Builder()
                .setId(mNewsSchemer.accountId)
                .build()
                .toIntent(this);
        if (intent != null) {
            startActivity(intent);
            hasGoCreate = true;
        }
        AppUtils.reportClick("article_comment_click");
    }

    /**
     * Cancels any open progress dialog before showing a new one, so two never stack; the call is
     * ignored while finishing.
     */
    @Override
    public void showShareProgress(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (show) {
            if (mH5ProgressDialog != null) {
                mH5ProgressDialog.cancel();
            }
            mH5ProgressDialog = new H5ProgressDialog(this);
            mH5ProgressDialog.show();
        } else {
            if (mH5ProgressDialog != null) {
                mH5ProgressDialog.cancel();
            }
        }
    }

    /**
     * Saves the bitmap off the main thread, then shares the saved path to facebook or whatsapp
     * with the article's share link. Any other platform name only dismisses the progress dialog.
     */
    private void savePicture(final Context context, final String platform, final Bitmap bitmap) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (mH5ProgressDialog != null) {
                    mH5ProgressDialog.cancel();
                }
                mH5ProgressDialog = new H5ProgressDialog(AcountNewsDetailActivity.this);
                mH5ProgressDialog.show();
            }

            @Override
            public String doInBackground(Void... params) {
                return BitmapUtils.saveShareImage(context.getApplicationContext(), bitmap);
            }

            @Override
            public void onPostExecute(String path) {
                super.onPostExecute(path);
                if (mH5ProgressDialog != null) {
                    mH5ProgressDialog.cancel();
                }
                mImageFilePath = path;
                switch (platform) {
                    case "facebook":
                        SocialShareHelper.shareToFacebook(AcountNewsDetailActivity.this, mImageFilePath, mDescModel.getShare());
                        break;
                    case "whatsapp":
                        SocialShareHelper.shareToWhatsapp(AcountNewsDetailActivity.this, mDescModel.getTitle(),
                                mDescModel.getShare(), mImageFilePath);
                        break;
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Does nothing unless AppState.autoRefresh is set. A known template whose file exists sets
     * mTemplatePath. An unknown name or a missing file queues a download and leaves mTemplatePath
     * unchanged, so the current load uses the remote page.
     */
    private void saveTemplatePath(String templateName) {
        if (!AppState.autoRefresh) {
            return;
        }
        if (!TextUtils.isEmpty(templateName)) {
            Map<String, String> paths = AppSharePreferences.getArticleTemplatePathMap(this);
            if (paths != null && paths.containsKey(templateName)) {
                String path = paths.get(templateName);
                File file = new File(path);
                if (file.exists()) {
                    mTemplatePath = path;
                    Logger.debug(tag, "template path:" + path);
                } else {
                    downloadTemplate(templateName);
                }
            } else {
                downloadTemplate(templateName);
            }
        }
    }

    /**
     * Downloads the af entry from the stored URL map whatever templateName was asked for; nothing
     * happens if the map has no af key.
     */
    private void downloadTemplate(String templateName) {
        Map<String, String> templateUrls = AppSharePreferences.getArticleTemplateDownloadUrlMap(this);
        if (templateUrls != null && templateUrls.containsKey("af")) {
            String url = templateUrls.get("af");
            AppWorker.enqueueDownloadTemplate(this, url, "af");
        }
    }

    /**
     * A non-empty stream plays inline in the header. Otherwise src is opened through the online
     * video scheme, with beginandroidsubplay as its type.
     */
    public void playVideo(String beginandroidsubplay, String src, String stream, String endandroidsubplay) {
        AppEventsLogger.newLogger(getApplicationContext()).logEvent("play_video");
        if (!TextUtils.isEmpty(stream)) {

            initVideo(stream, src, endandroidsubplay, beginandroidsubplay);
        } else {
            Intent intent = new OnlineVideoScheme.OnlineVideoSchemeBuilder()
                    .setUrl(src)
                    .setType(beginandroidsubplay)
                    .build()
                    .toIntent(AcountNewsDetailActivity.this);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Sends one event with a single key and value; for example, news_comment_click with
     * {"top":"top"}.
     */
    private void sensorEvent(String eventName, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the given activity's status bar transparent and lays its content out beneath it, like
     * the window setup in onCreate but with a transparent tint.
     */
    public void setImmersionType(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 确保下面一行代码有效
        window.setStatusBarColor(activity.getResources().getColor(R.color.transparent));
        StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity); // 创建状态栏的管理实例
        tintHelper.setTintEnabled(true);
        tintHelper.setTintResource(R.color.transparent);
    }

    /**
     * Calls the page's refresh() only when the event text equals this article's id.
     */
    public void onEventMainThread(NewsRefreshEvent msg) {
        if (msg.text != null) {
            if (mNewsSchemer.accountId != null && mNewsSchemer.accountId.equals(msg.text)) {
                JSHookAop.loadUrl(mWebContent,"javascript:refresh()");
                mWebContent.loadUrl("javascript:refresh()");
            }

        }
    }

    /**
     * The detector sends its swipes to mFlingLeftListener; dispatchTouchEvent feeds it the touch
     * events.
     */
    private void initFling(){
        mFlingLeftHelper = new SwipeGestureDetector(this);
        mFlingLeftHelper.setListener(mFlingLeftListener);
    }

    /**
     * In landscape, touches bypass the swipe detector entirely. Otherwise each event first decides
     * whether swipes are allowed (not inside the video frame), then the detector may consume the
     * event unless sliding is banned. A consumed event never reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            return super.dispatchTouchEvent(ev);
        }
        mIsFlingEnable = mVideoLayout == null || !AppUtils.isTouchInView(mVideoLayout, ev);
        if (!mBanSlide && mFlingLeftHelper != null) {
            if (mFlingLeftHelper.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the loading state, refreshes the comment button and reloads the page.
     */
    private void changeQuickView() {
        dealQuickView();
        load();
    }

    /**
     * Moves the video frame down by the status bar height so it starts below the bar.
     */
    private void setVideoViewMargin() {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)mVideoLayout.getLayoutParams();
        lp.topMargin = AppUtils.getStatusBarHeight(this);
        mVideoLayout.setLayoutParams(lp);
    }

    private void dealQuickView() {
        mEmptyView.show(true);
        if (!mNewsSchemer.offline) {
            if (mDescModel != null) {
                mTitleView.setRightButtonForAcountNews(getShowCommentTotal(mDescModel.comments_total));
            } else {
                mTitleView.setRightButtonForAcountNews("");
            }
        }
    }

    /**
     * Counts under 10000 are shown whole, larger ones in thousands with integer division; for
     * example, 12345 gives 12k and 9999 gives 9999.
     */
    private String getShowCommentTotal(int comments_total) {
        return comments_total < 10000 ? "" + comments_total : comments_total / 1000 + "k";
    }

}
