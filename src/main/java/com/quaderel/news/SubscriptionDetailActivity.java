/*
 * Shows one article in an embedded WebView, with a header of account name, banner and comment
 * count filled from an article-info request, plus favourite, share, comment entry and an inline
 * video player. onCreate reads the id, URL, title and headline extras and builds the WebView,
 * which loads at once if a URL was passed; otherwise the info response supplies the URL and then
 * calls load(). Page script calls back through the JsBridge registered as "Android" to hide the
 * loading view, collect gallery images, send reports and start video. Fields such as mDescModel,
 * jump, isNeedRefresh and mVideoIsFullScreen carry state between click handlers, lifecycle
 * callbacks and EventBus events. A global layout listener resizes the parent view for the soft
 * keyboard and for full-screen video.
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
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.config.ApiConstants;
import app.config3.AppState;
import com.quaderel.news.common.ToastUtils;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.fragment.VideoFragment;
import com.quaderel.news.listener.bridge.JsBridgeBase;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.common.activity.PlayerOnLineVideoActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.FlingLeftHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.WebEmptyView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.statusbar.helper.StatusBarHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.network.BaseRequest;

public class SubscriptionDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Extra key set to false on intents that in-page links route to news or video screens; this
     * class writes it but never reads it.
     */
    public static final String PARAMS_NEWS_KILL_WHEN_EXIT = "news_kill_wehn_exit";

    private static final String tag = "SubscriptionDetailActivity";

    private DisplayMetrics outMetrics = new DisplayMetrics();


    /**
     * True between fullScreen(true) and fullScreen(false), that is while the WebView's HTML5
     * custom view is shown; onResume uses it to take the wake lock again.
     */
    private boolean isFullScreen = false;
    private View lineView;
    /**
     * Created lazily by the first fullScreen(true) as a screen-dim lock, and released by
     * fullScreen(false).
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * After onCreate this is never null or empty: a missing or empty extra becomes "0". It is put
     * into request URLs as text and parsed to a long for the comment screens.
     */
    private String newsId;
    /**
     * Read once by requestNewsDesc, which adds a Referer header when it is true and then resets
     * it, so a later request goes without the header.
     */
    private boolean headline;
    /**
     * May be null after onCreate; the info response then fills it from its url field before
     * loading the page.
     */
    private String newsUrl;
    private String newsTitle;
    /**
     * 跳转标记，1：收藏功能中流程。 0： 评论功能中流程
     */
    private int jump = -1;
    private NewConfirmDialog mDialog;
    /**
     * Set when an in-page link opens the login screen; onResume reloads the page if the user came
     * back logged in, then clears the flag either way.
     */
    private boolean isNeedRefresh = false;

    /**
     * EventBus event; onEventMainThread runs the page's refresh() only when targetNewsId equals
     * this screen's newsId.
     */
    public static class RefreshEvent {

        // 需要刷新Web的新闻Id
        public String targetNewsId;
    }

    /**
     * EventBus event with no data; onEvent(ReloadEvent) reloads the page through load().
     */
    public static class ReloadEvent {

    }

    /**
     * Null until the info request answers. Until then the favourite click does nothing, share
     * starts nothing, and gotoComment passes a null model.
     */
    private NewsDescModel mDescModel;
    private ImageView favButton;
    private ImageView shareButton;
    private RelativeLayout mParent;
    /**
     * Observer of the parent layout, taken in setupViews and taken again in playVideo before the
     * layout listener is added.
     */
    private ViewTreeObserver mVto;
    private RelativeLayout mTitleBar;
    private RelativeLayout mTitleLayoutAll;
    private SimpleDraweeView mBannerIv;
    private TextView mCommentCount;
    private TextView mTitleNameTv;
    private TextView mFeedNameDecTv;
    private ImageView mBackIv;
    private TextView mEditComment;
    private WebView mWebContent;
    /**
     * Non-null while the WebView's full-screen custom view sits in customViewContainer;
     * inCustomView() tests exactly this.
     */
    private View mCustomView;
    private FrameLayout customViewContainer;
    private CustomWebChromeClient mWebChromeClient;
    private UrlWebViewClient mWebViewClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebEmptyView mEmptyView;
    /**
     * File-chooser callbacks answered in onActivityResult; onShowFileChooser stores the array
     * form, and each one is set to null after it has been given a result.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Request code 4097, matched in onActivityResult to tell the chooser result apart from other
     * results.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x1001;
    /**
     * Gallery image URLs added by setGalleries; entries pile up across calls and are never
     * removed, and gallery() shows them in insertion order.
     */
    public ArrayList<String> mImageList;
    /**
     * 分享链接地址
     */
    private String mSharePath;
    private FlingLeftHelper mFlingLeftHelper;
    /**
     * Cleared while a finger is down on the video frame so a swipe over the player neither closes
     * the screen nor opens comments.
     */
    private boolean mIsFlingEnable = true;
    private FrameLayout mVideoLayout;
    private VideoFragment mFrag;
    /**
     * Source id of the inline video, sent back to the page through callJsFunction when playback
     * starts and when it is closed.
     */
    private String mSrc;
    private AudioManager mAudioManager;
    private View mBottomLayout;
    /**
     * True while the inline video fills the screen; the layout listener then keeps the full root
     * height, and the back key returns to portrait instead of leaving.
     */
    private boolean mVideoIsFullScreen;
    /**
     * Lets the layout listener remove itself after its first pass only; listeners added later by
     * playVideo or a screen change stay until removeTreeObserver runs.
     */
    private boolean isFirst = true;
    private GlobalLayoutListener mOnGlobalLayoutListener = new GlobalLayoutListener(this);

    /**
     * Held through a WeakReference so the view tree observer cannot keep a finished activity
     * reachable; every pass first checks that the activity is still there.
     */
    private static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

        private WeakReference<SubscriptionDetailActivity> activityRef;

        public GlobalLayoutListener(SubscriptionDetailActivity activity) {
            activityRef = new WeakReference<SubscriptionDetailActivity>(activity);
        }

        @Override
        public void onGlobalLayout() {

            FrameLayout.LayoutParams params;

            if (activityRef == null || activityRef.get() == null){
                return;
            }

            // Soft keyboard height is the root height minus the visible frame height, for example
            // root 1920 and visible frame top 72, bottom 1100 give 1920 - 1028 = 892.
            Rect r = new Rect();
            activityRef.get().mParent.getWindowVisibleDisplayFrame(r);
            int rootHeight = activityRef.get().mParent.getRootView().getHeight();
            int softInputHeight = rootHeight - (r.bottom - r.top);
            if (activityRef.get().mVideoIsFullScreen) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight);
            } else {
                // No keyboard showing (zero or negative difference) means the parent takes the
                // full root height.
                if (softInputHeight <= 0) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight);
                } else {
                    // With the keyboard up the parent shrinks to root minus keyboard plus status
                    // bar; with the numbers above and a 72 px status bar that is 1920 - 892 + 72 =
                    // 1100, the bottom of the visible frame.
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight - softInputHeight + activityRef.get().getStatusHeight(activityRef.get().getApplicationContext()));
                }
            }
            activityRef.get().mParent.setLayoutParams(params);
            // Only the first pass removes the listener and clears isFirst, so later registrations
            // keep resizing on every layout until removeTreeObserver.
            if (activityRef.get().mParent.getViewTreeObserver().isAlive() && activityRef.get().isFirst) {
                activityRef.get().mParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                activityRef.get().isFirst = false;
            }
        }
    }

    /**
     * Left fling closes the screen and right fling opens comments; both are ignored while the
     * video frame is being touched or when the requested orientation is not portrait.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {
        @Override
        public void onLeftTrigger() {
            if (!mIsFlingEnable) {
                return;
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return;
            }
            finish();
        }

        @Override
        public void onRightTrigger() {
            if (!mIsFlingEnable) {
                return;
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return;
            }
            gotoComment();
        }
    };


    /**
     * 进入页面
     *
     * @param context
     * @param id
     */
    public static void start(Context context, String id) {
        // Puts the id under NEWS_ID_KEY as a String, the type onCreate reads first.
        Intent intent = new Intent(context, SubscriptionDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", id);
        context.startActivity(intent);
    }

    /**
     * Base of the getIntent overloads, which all write the same keys: NEWS_ID_KEY, URL,
     * NEWSDATA_TITLE_KEY and headline.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, SubscriptionDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", id);
        return intent;
    }

    public static Intent getIntent(Context context, String id, String url) {
        Intent intent = getIntent(context, id);
        Logger.log("getIntent", "       " + url);
        // An empty URL is left out so onCreate gets null and the page address comes from the info
        // response instead.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("URL", url);
        }
        return intent;
    }

    public static Intent getIntent(Context context, String id, String url, String newsTitle) {
        Intent intent = getIntent(context, id, url);
        intent.putExtra("NEWSDATA_TITLE_KEY", newsTitle);
        return intent;
    }

    public static Intent getIntent(Context context, String id, String url, String newsTitle, boolean headline) {
        Intent intent = getIntent(context, id, url, newsTitle);
        intent.putExtra("headline", headline);
        return intent;
    }

    public static Intent getIntent(Context context, String id, String url, boolean headline) {
        Intent intent = getIntent(context, id, url);
        intent.putExtra("headline", headline);
        return intent;
    }

    /**
     * Numeric ids are turned into text so they land under NEWS_ID_KEY as a String, like the String
     * overloads.
     */
    public static Intent getIntent(Context context, long i) {
        Intent intent = new Intent(context, SubscriptionDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", String.valueOf(i));
        return intent;
    }

    public static Intent getIntent(Context context, long i, String url) {
        return getIntent(context, String.valueOf(i), url);
    }

    /**
     * Here the URL extra is stored as a long; onCreate reads URL with getStringExtra, which gives
     * null for a non-String value, so the address then comes from the info response.
     */
    public static Intent getIntent(Context context, String id, long i, String title) {
        Intent intent = new Intent(context, SubscriptionDetailActivity.class);
        intent.putExtra("NEWS_ID_KEY", id);
        intent.putExtra("NEWSDATA_TITLE_KEY", title);
        intent.putExtra("URL", i);
        return intent;
    }

    public static Intent getIntent(Context context, long i, long u, String title) {
        return getIntent(context, String.valueOf(i), u, title);
    }

    public static Intent getIntent(Context context, long i, String url, String newsTitle, boolean headline) {
        return getIntent(context, String.valueOf(i), url, newsTitle, headline);
    }

    public static Intent getIntent(Context context, long i, String url, String newsTitle) {
        return getIntent(context, String.valueOf(i), url, newsTitle);
    }

    public static Intent getIntent(Context context, long i, String url, boolean headline) {
        return getIntent(context, String.valueOf(i), url, headline);
    }

    /**
     * Order matters here: views are looked up before the info request is sent because its
     * listeners write to them, and the WebView is set up before the title is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(getApplicationContext());
        setContentView(R.layout.activity_subscription_detail);
        try {
            newsId = getIntent().getStringExtra("NEWS_ID_KEY");
        } catch (Exception e) {
            long intentLongExtra = getIntent().getLongExtra("NEWS_ID_KEY", 0L);
            newsId = String.valueOf(intentLongExtra);
        }
        // Empty or missing id becomes "0", so later string concatenation and equals checks never
        // meet null.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "0";
        }
        headline = getIntent().getBooleanExtra("headline", false);
        newsUrl = getIntent().getStringExtra("URL");
        setupViews();
        newsTitle = getIntent().getStringExtra("NEWSDATA_TITLE_KEY");
        // Falls back to the app share string so sharing and the inner video player always have
        // some title text.
        if (TextUtils.isEmpty(newsTitle)) {
            newsTitle = getString(R.string.app_share);
        }
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mImageList = new ArrayList<String>();
        // Registers for RefreshEvent, ReloadEvent and the VideoFragment events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setImmersionType(this);
        initFling();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The keyboard resize listener is used only on Lollipop and above, matching the guard in
        // removeTreeObserver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        initCoordinator();
        requestNewsDesc();
        AppUtils.setupActivity(this);
        // newsId is non-empty at this point, so every opened article is marked read, including the
        // "0" placeholder.
        if (!TextUtils.isEmpty(newsId)) {
            BaseApplication.markNewsRead(getApplicationContext(), newsId);
        }
    }

    /**
     * Looks up the header views and routes the back arrow, comment count and feed name taps to
     * onClick.
     */
    private void initCoordinator() {
        mTitleLayoutAll = (RelativeLayout) findViewById(R.id.title_layout);
        mTitleBar = (RelativeLayout) findViewById(R.id.title_bar);
        mBannerIv = (SimpleDraweeView) findViewById(R.id.iv_banner);
        mCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mTitleNameTv = (TextView) findViewById(R.id.toolbar_title);
        mFeedNameDecTv = (TextView) findViewById(R.id.feed_name_dec);
        mBackIv = (ImageView) findViewById(R.id.back);
        mBackIv.setOnClickListener(this);
        mCommentCount.setOnClickListener(this);
        mFeedNameDecTv.setOnClickListener(this);
        AppUtils.setupActivity(this);
    }

    private void initFling() {
        mFlingLeftHelper = new FlingLeftHelper(this);
        mFlingLeftHelper.setFlingLeftListener(mFlingLeftListener);
    }

    /**
     * Builds the WebView first, since it may already start loading, then wires the comment entry,
     * favourite, share, error view, video frame and parent layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        initWebView();

        mEditComment = (TextView) findViewById(R.id.news_detail_edit_comment);
        mEditComment.setHint(getString(R.string.hint_create_comment));

        mEditComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login with jump set to 0; onResume then opens the
                // comment editor once they return logged in.
                if (!AppUtils.isLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("jump_when_success", false);
                    jump = 0;
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SubscriptionDetailActivity.this, CreateCommentActivity.class);
                    try {
                        // A non-numeric newsId fails the parse and the click opens nothing.
                        intent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    intent.putExtra("source", "news");
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_up, 0);
                }
            }
        });
        favButton = (ImageView) findViewById(R.id.news_detail_fav);
        // During onCreate mDescModel is still null, so the not-collected icon is shown until the
        // info response corrects it.
        if (mDescModel != null && mDescModel.collected) {
            favButton.setImageResource(R.drawable.fav_collected);
        } else {
            favButton.setImageResource(R.drawable.fav_collect);
        }
        favButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current collected state picks the request: collected sends a destroy
                // request, not collected sends create. Logged-out users go to login with jump set
                // to 1 so onResume repeats the toggle.
                if (AppUtils.isLogin(context)) {
                    if (mDescModel != null) {
                        requestFavourite(newsId, mDescModel.collected);
                        // A service intent with this action is started on every toggle attempt,
                        // before the favourite request has answered.
                        Intent intent = new Intent(SubscriptionDetailActivity.this, AppService.class);
                        intent.setAction("collect_state_chagne");
                        startService(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("jump_when_success",
                        false);
                    jump = 1;
                    startActivity(intent);
                }
            }
        });

        shareButton = (ImageView) findViewById(R.id.news_detail_top_share);
        shareButton.setOnClickListener(this);
        mEmptyView = (WebEmptyView) findViewById(R.id.view_web_empty_layout);
        lineView = findViewById(R.id.line);
        mBottomLayout = findViewById(R.id.bottom);
        mVideoLayout = (FrameLayout) findViewById(R.id.video);
        // Every touch on the video frame is forwarded to the fragment and consumed; the fling
        // listener is detached on down and put back on up or cancel.
        mVideoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIsFlingEnable = false;
                        mFlingLeftHelper.setFlingLeftListener(null);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mFlingLeftHelper.setFlingLeftListener(mFlingLeftListener);
                        mIsFlingEnable = true;
                        break;
                }
                if (mFrag != null){
                    mFrag.onTouchEvent(motionEvent);
                }
                return true;
            }
        });

        mParent = (RelativeLayout) findViewById(R.id.parent);
        mVto = findViewById(R.id.parent).getViewTreeObserver();
    }

    /**
     * Fetches article info from BASE_URL/articles/info/{newsId}; the network listener, a cache
     * listener and an error listener each fill the header.
     */
    private void requestNewsDesc() {
        GsonRequest<NewsDescModel> request = new GsonRequest<NewsDescModel>(ApiConstants.BASE_URL + "/articles/info/" + newsId, NewsDescModel.class, AppUtils.getHeaders(getApplicationContext()), new Response.Listener<NewsDescModel>() {

            @Override
            public void onResponse(NewsDescModel response) {
                SubscriptionDetailActivity.this.mDescModel = response;
                if (mDescModel != null) {
                    mCommentCount.setText(mDescModel.comments_total + getString(R.string.number_comment));
                    mTitleNameTv.setText(TextUtils.isEmpty(mDescModel.account_name) ? "" : mDescModel.account_name);
                    mBannerIv.setImageURI(AppUtils.getImageUri(mDescModel.account_bg_image));
                    if (mDescModel.collected) {
                        favButton.setImageResource(R.drawable.fav_collected);
                    } else {
                        favButton.setImageResource(R.drawable.fav_collect);
                    }
                    mSharePath = mDescModel.share;
                } else {
                    // A null response still shows a count of zero instead of leaving the view
                    // empty.
                    mCommentCount.setText("0" + getString(R.string.number_comment));
                }
                if (TextUtils.isEmpty(newsUrl)) {
                    newsUrl = response != null ? response.url : null;
                    load();
                }
            }
        }, new BaseRequest.CacheListener<NewsDescModel>() {

            // The cache listener fills only the header; it does not store the model or load the
            // page, so buttons stay inactive until the network answer.
            @Override
            public void onResponse(NewsDescModel response) {
                if (response != null) {
                    mBannerIv.setImageURI(AppUtils.getImageUri(response.account_bg_image));
                    mCommentCount.setText(response.comments_total + getString(R.string.number_comment));
                    mTitleNameTv.setText(TextUtils.isEmpty(response.account_name) ? "" : response.account_name);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the count reads zero and the page is not loaded from here.
                mCommentCount.setText("0" + getString(R.string.number_comment));
            }
        });

        Map<String, String> headers = AppUtils.getHeaders(getApplicationContext());
        // The headline Referer is sent once; clearing the flag keeps it off any later call to this
        // method.
        if (headline) {
            headers.put("Referer", "http://app.newsportal.example/navite?headline");
            headline = false;
        }
        request.setHeaders(headers);
        // Caching flags on the request decide whether a stored copy reaches the cache listener
        // above.
        request.setShouldCache(true);
        request.setNeedCacheFirst(true);
        addRequest(request);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        mWebContent = (WebView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_webview, null);
        ViewGroup layoutNew = (ViewGroup) findViewById(R.id.webview_layout);
        layoutNew.addView(mWebContent);

        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        // Acts only below API 10.
        enterTextSelection();
        mWebViewClient = new UrlWebViewClient();
        mWebContent.setWebViewClient(mWebViewClient);

        mWebChromeClient = new CustomWebChromeClient();
        mWebContent.setWebChromeClient(mWebChromeClient);
        WebSettings settings = mWebContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File access, DOM storage, app cache and plugins are switched on before any load starts,
        // since settings apply to later loads.
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        // Mixed-content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        try {
            // The web cache folder is created when missing; the app cache and database paths are
            // set only if it exists afterwards, and any failure is logged and ignored.
            String tempPath = AppUtils.getWebCachePath(this);
            if (!TextUtils.isEmpty(tempPath)) {
                File temp = new File(tempPath);
                if (temp != null) {
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }
                    if (temp.exists()) {
                        settings.setAppCachePath(temp.getAbsolutePath());
                        settings.setDatabasePath(temp.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(tag, e.getMessage());
        }
        // User agent becomes "news/<version> <default agent> NewsApp/<version> NetType/", adding
        // the app version before and after the WebView's own string.
        settings.setUserAgentString("news/" + AppState.appVersionName + " " + settings.getUserAgentString() + " NewsApp/" + AppState.appVersionName + " NetType/");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Page script reaches JsBridge as window.Android.
        mWebContent.addJavascriptInterface(new JsBridge(), "Android");
        if (!TextUtils.isEmpty(newsUrl)) {
            load();
        }
    }

    /**
     * Resets receiverError so onPageFinished can hide the loading view again, then loads getUrl()
     * with app headers, Origin and lang when online, or without them from cache first when
     * offline.
     */
    public void load() {
        receiverError = false;
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Map<String, String> extraHeaders = AppUtils.getHeaders(getApplicationContext());
            extraHeaders.put("Origin", ApiConstants.BASE_URL);
            extraHeaders.put("lang", AppUtils.getLanguage(this));
            mWebContent.loadUrl(getUrl(), extraHeaders);
        } else {
            // Offline loads switch the cache mode to cache-else-network; onReceivedError checks
            // this mode to stay silent for articles already stored.
            mWebContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebContent.loadUrl(getUrl());
        }
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press on API 17 and below; above that it
                // returns false so the WebView's own handling goes on.
                return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // Completes the action that was interrupted by login: jump 0 opens the comment editor,
        // jump 1 repeats the favourite toggle if the model is loaded.
        if (jump != -1 && AppUtils.isLogin(this)) {
            if (jump == 0) {
                try {
                    Intent intent = new Intent(this, CreateCommentActivity.class);
                    intent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
                    intent.putExtra("source", "news");
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_up, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (jump == 1) {
                if (mDescModel != null) {
                    requestFavourite(newsId, mDescModel.collected);
                }
            }
        }
        // Cleared on every resume, so the pending action runs at most once and is dropped if the
        // user came back still logged out.
        jump = -1;
        mWebContent.onResume();
        // The wake lock is taken again after returning while a custom full-screen view is still
        // marked as showing.
        if (isFullScreen && mWakeLock != null) { // 视频播放的时候不休眠
            if (!mWakeLock.isHeld()) {
                 mWakeLock.acquire();
                 }
        }
        // Reloads the page after a login started from a page link so the page can reflect the new
        // session.
        if (isNeedRefresh && AppUtils.isLogin(this)) {
            load();
        }
        isNeedRefresh = false;
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * Passes the id as a long with the current model, which may be null; a non-numeric id is
     * caught and nothing opens.
     */
    private void gotoComment() {
        Intent intent = new Intent(SubscriptionDetailActivity.this, BaseCommentActivity.class);
        try {
            intent.putExtra("NEWS_ID_KEY", Long.parseLong(newsId));
            intent.putExtra("DETAIL_MODEL", mDescModel);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
        // Goes through the chrome client so leaving the custom view also restores portrait,
        // visibility and the wake lock.
        mWebChromeClient.onHideCustomView();
    }

    // ! 后台的时候，退出全屏视频
    @Override
    protected void onStop() {
        // Hiding the custom view here also calls fullScreen(false), releasing the wake lock and
        // returning to portrait.
        super.onStop();
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        mWebContent.onPause();
        if ("draw_coupon_login".equals(getIntent().getStringExtra("NEWS_ID_KEY"))) {
            mWebContent.loadUrl(newsUrl);
        }
        abandonAudioFocus();
    }

    @SuppressLint("Wakelock")
    @Override
    protected void onDestroy() {
        Logger.logMessage(tag, "onDestroy");
        super.onDestroy();

        if (mWebContent != null) {
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            if (parent != null) {
                parent.removeView(mWebContent);
            }
            mWebContent.loadUrl("about:blank");
            mWebContent.removeAllViews();
            mWebContent.destroy();

        }// end if
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (inCustomView()) {
            hideCustomView();
        } else if (mWebContent != null && mWebContent.canGoBack()) {
            mWebContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (mUploadMessage == null && mUploadMessageArray == null) {
                return;
            }
            // No data, as on cancel, answers both callbacks with null and clears them, so the page
            // can open the chooser again.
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
                // Multiple picks come as ClipData on API 16 and above, one URI per item, so three
                // chosen images give an array of three.
                ClipData clipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? intent.getClipData() : null;
                Uri[] results = null;
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else if (intent.getData() != null) {
                    // A single pick without ClipData becomes a one-element array through
                    // AppUtils.getUriFromIntent.
                    results = new Uri[] { AppUtils.getUriFromIntent(getApplicationContext(), intent) };
                }
                mUploadMessageArray.onReceiveValue(results);
                mUploadMessageArray = null;
            } else if (mUploadMessage != null) {
                Uri result = intent.getData();
                if (result != null) {
                    // For the single-URI callback a media content URI is turned into a file URI by
                    // reading the first row's DATA column; when that column is empty the original
                    // URI is kept.
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(result, proj, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                String adUri = cursor.getString(0);
                                if (!TextUtils.isEmpty(adUri)) {
                                    result = Uri.fromFile(new File(adUri));
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                mUploadMessage.onReceiveValue(result);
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
        case R.id.news_detail_send_comment:
            // Blank or whitespace-only comment text shows a toast.
            if (mEditComment.getText().toString().trim().equals("")) {
                ToastUtils.showToast(this, getString(R.string.unable_nocontent));
            } else {
                try {
                    Intent intent = new Intent(SubscriptionDetailActivity.this, CreateCommentActivity.class);
                    intent.putExtra("NEWS_ID_KEY", Long.valueOf(Long.parseLong(newsId)));
                    overridePendingTransition(R.anim.activity_up, 0);
                } catch (Exception e) {

                }
            }
            break;
        case R.id.refresh:
            // Refresh clears history so back does not return to the failed page, hides the error
            // state and loads again.
            mWebContent.clearHistory();
            mEmptyView.showNetworkNotGoodStatus(false);
            load();
            break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_comment_count:
                gotoComment();
                break;
            case R.id.feed_name_dec:
                FeedNewsMoreActivity.start(this);
                break;
        case R.id.news_detail_top_share:
            getIntent().getIntExtra("t", 0);
            // Share link is the server share path when present, else articleShareUrl followed by
            // the id; the text is the description, else the title.
            String path = TextUtils.isEmpty(mSharePath) ? AppState.articleShareUrl + newsId : mSharePath;
            StringBuffer content = new StringBuffer();
            if (mDescModel != null && !TextUtils.isEmpty(mDescModel.description)) {
                content.append(mDescModel.description);
            } else {
                content.append(newsTitle);
            }
            // Sharing starts only once the info model has arrived; a missing model title falls
            // back to newsTitle and an empty thumb is sent as null.
            if (mDescModel != null) {
                String title = mDescModel != null && !TextUtils.isEmpty(mDescModel.title) ? mDescModel.title : newsTitle;
                String thumb = !TextUtils.isEmpty(mDescModel.thumb) ? mDescModel.thumb : null;
                SocialShareActivity.startShare(SubscriptionDetailActivity.this, title, content.toString(), path, thumb, "article", newsId, null);
            }
            break;
        }
    }

    private void enterTextSelection() {
        // Runs only below API 10; each reflective call that throws falls through to the next
        // attempt, and the last failure is swallowed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            try { // 实现文本选择，但不复制
                Method selectText = WebView.class.getMethod("selectText");
                selectText.invoke(this);
            } catch (Exception e) {
                try { // 实现文本选择，能复制
                    Method emulateShiftHeld = WebView.class.getMethod("emulateShiftHeld");
                    emulateShiftHeld.invoke(this);
                } catch (Exception e2) {
                    KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
                    shiftPressEvent.describeContents();
                }
            }
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    // //h5 js method
    // /////////////////////////////////////////////////////////////////////////////////////
    class JsBridge extends JsBridgeBase {

        /**
         * Bridge methods are called from page script off the main thread, so view changes are
         * posted to the view or run through runOnUiThread.
         */
        @JavascriptInterface
        @Override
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
        @Override
        public void setGalleries(String json) {
            try {
                JSONObject aJson = new JSONObject(json);
                JSONArray array = aJson.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    SubscriptionDetailActivity.this.mImageList.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @Override
        public void gallery(String json) {
            try {
                JSONObject aJson = new JSONObject(json);
                int index = aJson.getInt("index");
                if (mImageList != null && mImageList.size() > 0) {
                    String[] aArray = mImageList.toArray(new String[mImageList.size()]);
                    ShowPicActivity.showPictures(SubscriptionDetailActivity.this, aArray, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void postReport(String json) {
            if (!AppUtils.isLogin(getApplicationContext())) {
                return;
            }
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(json);
                int id = jsonObj.getInt("id");
                String reasonId = jsonObj.getString("reason_id");
                AppService.report(SubscriptionDetailActivity.this, id, reasonId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @Override
        public void play(String uploadid, String mpptv_url, String url) {
            play(uploadid, mpptv_url, url, null);
        }

        @JavascriptInterface
        @Override
        public void play(final String type, final String src, String stream, final String title) {
            Logger.log(tag, "type  =  "+ type + "  src  =" + src + "  stream  = " + stream);
            String stringUrl = stream;
            if (!TextUtils.isEmpty(stream)) {
                if (!stream.startsWith("http")) {
                    stringUrl = ApiConstants.BASE_URL + "/video/play/" + stream;
                    if (stringUrl.startsWith("https")) {
                        stringUrl = stringUrl.replaceAll("https", "http");
                    }
                }
            }

            // Network type 1 asks for confirmation before playing, 0 plays at once, 2 shows a
            // no-network toast, and any other value does nothing.
            switch (AppUtils.getNetworkType(getApplicationContext())) {
            case 1: ///移动网
                final String finalUrl = stringUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // Any dialog still showing is cancelled first because mDialog is shared with the
                // other prompts.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm(View view) {
                        mDialog.cancel();
                        playVideo(type, src, finalUrl, title);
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
            case 0:
                playVideo(type, src, stringUrl, title);
                break;
            case 2: ///无网
                AppUtils.showToast(context, getString(R.string.network_disable_exit));
                break;
            default:
                break;
            }
        }

        @JavascriptInterface
        @Override
        public void startBrowser(final String url, final int adinView, final String title) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            switch (AppUtils.getNetworkType(getApplicationContext())) {
                case 1: ///移动网
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onConfirm(View view) {
                            mDialog.cancel();
                            playVideoByBrowser(url, adinView, title);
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
                case 0:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playVideoByBrowser(url, adinView, title);
                        }
                    });
                    break;
                case 2: ///无网
                    AppUtils.showToast(context, getString(R.string.network_disable_exit));
                    break;
                default:
                    break;
            }
        }
    }// end js interface

    // 隐藏状态栏
    private void fullScreen(boolean enable) {
        // Enabling sets the full-screen window flag, takes the wake lock, switches to landscape
        // and hides view_relativelayout and the line; disabling reverses each step and returns to
        // portrait.
        if (enable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mWakeLock == null) {
                mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getSimpleName());
            }
            // Wake lock errors are logged and ignored so entering full screen still changes the
            // layout.
            try {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.logMessage(tag, e.getMessage());
            }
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
                    Logger.logMessage(tag, e.getMessage());
                }
            }
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this, R.color.transparent);
            }
        }
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.view_relativelayout).setVisibility(enable ? View.GONE : View.VISIBLE);
        lineView.setVisibility(enable ? View.GONE : View.VISIBLE);
        this.isFullScreen = enable;
    }

    @Override
    public void finish() {
        // The IS_LOCAL_MESSAGE extra defaults to true; only an explicit false opens MainActivity
        // before closing.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
        // The keyboard layout listener is removed on finish so it does not resize a closing
        // screen.
        removeTreeObserver();
    }

    class UrlWebViewClient extends WebViewClient {
        private boolean pageErrored = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logMessage(tag, "shouldOverrideUrlLoading:" + url);
            if (url != null) {

                Logger.log("Url", url);
                Intent intent = UrlRouter.getIntent(context, url, newsTitle, true);
                if (intent != null) {
                    String type = UrlRouter.getType(url);
                    if (type != null && (type.equals("news") || type.equals("video"))) {
                        intent.putExtra(PARAMS_NEWS_KILL_WHEN_EXIT, false);
                    }
                    // Routed intents to the comment screen start with no extra handling; a route
                    // to the login screen marks the page for reload on resume.
                    if (intent.getComponent() != null && intent.getComponent().compareTo(new ComponentName(context, BaseCommentActivity.class)) == 0) {

                    } else {
                        if (intent.getComponent() != null && intent.getComponent().compareTo(new ComponentName(context, LoginActivity.class)) == 0) {
                            isNeedRefresh = true;
                        }
                    }
                    context.startActivity(intent);
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    String filename = shouldBefore(url, "#");
                    filename = shouldBefore(filename, "?");
                    filename = shouldBefore(filename, "!");

                    // Without a dot, lastIndexOf gives -1 and the whole remaining string is
                    // treated as the extension.
                    String fileExtension = filename.substring(filename.lastIndexOf(".") + 1);
                    fileExtension = fileExtension.toLowerCase();
                    // 判断是否是apk文件
                    boolean isApk = fileExtension.equals("apk");
                    if (isApk) {
                        AppUtils.downloadApk(context, url);
                    } else {
                        // Links to the hard-coded player host open the in-app video screen when
                        // the inner player preference is on, else any installed app for video/mp4,
                        // else a toast.
                        if (url.contains("k.youku.com/player")) {
                            if (AppSharePreferences.isInnerPlayerEnabled(getApplicationContext())) {
                                Intent videoIntent = new Intent(context, VideoActivity.class);
                                videoIntent.putExtra("url", url);
                                videoIntent.putExtra("title", mDescModel != null && !TextUtils.isEmpty(mDescModel.title) ? mDescModel.title : newsTitle);

                                context.startActivity(videoIntent);
                            } else {
                                Intent intentview = new Intent(Intent.ACTION_VIEW);
                                intentview.setDataAndType(Uri.parse(url), "video/mp4");
                                try {
                                    if (intentview != null && AppUtils.isIntentAvailable(context, intentview)) {
                                        context.startActivity(intentview);
                                    } else {
                                        AppUtils.showToast(context, getString(R.string.no_player));
                                    }
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null hit test or UNKNOWN_TYPE, as with redirects and script
                            // navigation, returns false so the WebView loads the URL itself.
                            WebView.HitTestResult hitTestResult = view.getHitTestResult();
                            if (hitTestResult == null) {
                                return false;
                            }
                            int hitTestResultType = hitTestResult.getType();
                            Logger.log(tag, "shouldOverrideUrlLoading:" + url + "   " + hitTestResultType);
                            if (hitTestResultType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                return false;
                            }
                            Map<String, String> extraHeaders = AppUtils.getHeaders(getApplicationContext());
                            extraHeaders.put("Origin", ApiConstants.BASE_URL);
                            extraHeaders.put("lang", AppUtils.getLanguage(SubscriptionDetailActivity.this));
                            // A tapped link issues two loads in a row: the article URL with app
                            // headers, then the link URL without them, last.
                            mWebContent.loadUrl(getUrl(), extraHeaders);
                            mWebContent.loadUrl(url);
                        }
                    }
                } else if (url.toLowerCase().startsWith("taobao")) {
                    // The shopping-app scheme opens the hard-coded app activity when that app is
                    // installed; otherwise false lets the WebView try the URL.
                    if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        Intent intentview = new Intent();
                        intentview.setAction("android.intent.action.VIEW");
                        Uri uri_id = Uri.parse(url);
                        intentview.setData(uri_id);
                        intentview.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                        startActivity(intentview);
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns the text before the first occurrence of spcharacter, or the input unchanged when
         * it is absent.
         */
        private String shouldBefore(String url, String spcharacter) {
            if (url.indexOf(spcharacter) != -1) {
                int index = url.indexOf(spcharacter);
                return url.substring(0, index);
            }
            return url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.log(tag, "onPageFinished:" + url);
            if (!receiverError) {
                if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.show(false);
                }
            }
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            // Errors are ignored when all of these hold: code -6, cache-else-network mode, the
            // failing URL equals getUrl(), and the article was recorded before; getUrl() is
            // rebuilt, so its font and theme parts must match exactly.
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 无网且已有缓存的文章不提示错误
            if (!((errorCode == -6 && view.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK && getUrl().equals(failingUrl)) && BaseApplication.hasRecordedNews(newsId))) {
                // -6 connect, -8 timeout and -2 host lookup show the network error view; other
                // codes only flag the error, keeping the loading view.
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    showEmptyViewWithError();
                    receiverError = true;
                } else {
                    receiverError = true;
                }
                Logger.log(tag, "文章请求失败：" + description);
            }
        }

        // //https处理
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // Builds a message from the primary certificate error and asks the user; confirm calls
            // proceed after 500 ms, cancel stops the load.
            String message = "SSL Certificate error.";

            switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            default:
                break;
            }

            message += " Do you want to continue anyway?";

            // The SSL prompt replaces any other dialog because mDialog is shared.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm(View view) {
                    mDialog.cancel();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            handler.proceed();
                        }
                    }, 500);

                }

                @Override
                public void onCancel(View view) {
                    mDialog.cancel();
                    handler.cancel();
                }
            });
            mDialog.show();
            mDialog.setConfirm(getString(R.string.live_video_continue));
            mDialog.setCancel(getString(R.string.cancel));
            mDialog.setContent("SSL Certificate Error \n" + message);
        }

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
                } else {
                    if (url.toLowerCase().startsWith("taobao") && AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        Intent intentview = new Intent();
                        intentview.setAction("android.intent.action.VIEW");
                        Uri uri_id = Uri.parse(url);
                        intentview.setData(uri_id);
                        intentview.setClassName("com.taobao.taobao", "com.taobao.tao.shop.router.ShopUrlRouterActivity");
                        startActivity(intentview);
                        return null;
                    }
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage().toString());
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Manages the HTML5 full-screen view, video loading view, load progress and the file chooser
     * for the page.
     */
    class CustomWebChromeClient extends WebChromeClient {

        private View loadingView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            // The orientation-aware form delegates to the two-argument one, ignoring the requested
            // orientation.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second custom view while one is showing is dismissed at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                // Full screen is entered first, then the WebView is hidden and the custom view
                // placed in the container, keeping the callback for hiding later.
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
            // The loading view is inflated once and reused for later videos.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(SubscriptionDetailActivity.this).inflate(R.layout.video_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Reverses onShowCustomView and clears mCustomView, so a repeat call does nothing.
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
            // Progress is passed on only when it rises, so 60 followed by 40 leaves the bar at 60.
            if (mEmptyView != null && mEmptyView.getProgress() < newProgress) {
                mEmptyView.onProgressChanged(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Replaces any earlier waiting callback and opens a chooser for openable images; the
            // answer comes back in onActivityResult.
            mUploadMessageArray = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_title)), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }
    }

    /**
     * Set by onReceivedError and cleared by load(); onPageFinished reads it to keep the error view
     * up.
     */
    private boolean receiverError;

    /**
     * The flag is the current collected state, so true sends destroy and false sends create to
     * BASE_URL/favourites/{type}/{id}. Callers check that mDescModel is non-null because both
     * listeners write to it.
     */
    private void requestFavourite(String newsId, final boolean increase) {

        String type_tmp = "";
        if (!increase) {
            type_tmp = "create";
        } else {
            type_tmp = "destroy";
        }
        final String type = type_tmp;
        GsonRequest<FavouriteEntity> request = new GsonRequest<FavouriteEntity>(ApiConstants.BASE_URL + "/favourites/" + type + "/" + newsId, FavouriteEntity.class, AppUtils.getHeaders(context), new Response.Listener<FavouriteEntity>() {

            @Override
            public void onResponse(FavouriteEntity response) {
                if (response != null) {
                    if (type.equals("create")) {
                        mDescModel.setCollected(true);
                        favButton.setImageResource(R.drawable.fav_collected);
                        AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));

                    } else {
                        // A destroy answer marks the article uncollected only when the server
                        // reports "true"; any other value keeps it collected without a toast.
                        if (response.getDestroy().equals("true")) {
                            mDescModel.setCollected(false);
                            AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                            favButton.setImageResource(R.drawable.fav_collect);
                        } else {
                            mDescModel.setCollected(true);
                        }
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null) {
                    // Error code 41201 is handled like a successful create, marking the article
                    // collected; otherwise a server message is shown if present, else a generic
                    // failure toast.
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
            }
        });
        addRequest(request);
    }

    /**
     * EventBus delivers this on the main thread; a null target id or another article's id is
     * ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.targetNewsId == null) {
            return;
        }

        if (newsId != null && newsId.equals(event.targetNewsId)) {
            mWebContent.loadUrl("javascript:refresh()");
        }
    }

    /**
     * EventBus delivers this on the posting thread and reloads through load().
     */
    public void onEvent(ReloadEvent event) {
        if (event != null) {
            SubscriptionDetailActivity.this.load();
        }
    }

    private String getUrl() {
        // Font size 75 maps to "s", 150 to "l", and any other value to "m".
        String size = "m";
        int mode_value = AppSharePreferences.getFontSize(this);
        if (mode_value == 75) {
            size = "s";
        } else if (mode_value == 150) {
            size = "l";
        }
        String url = null;
        // Without an http URL the page falls back to BASE_URL/article/{id}.html with no display
        // options.
        if (TextUtils.isEmpty(newsUrl) || !newsUrl.startsWith("http")) {
            url = ApiConstants.BASE_URL + "/article/" + newsId + ".html";
        } else {
            url = newsUrl + "#_font=" + size + (AppState.themeMode == 2 ? "&_day=night" : "") + (AppUtils.isNoImageMode(context) ? "&_img=off" : "");
        }
        Logger.log(tag, "getUrl:" + url);
        return url;
    }

    @Override
    public String initRequestTag() {
        return this.getUniqueRequestTag();
    }

    /**
     * Posted to the error view, which shows the bad-network state and wires its refresh button to
     * onClick each time.
     */
    private void showEmptyViewWithError() {
        mEmptyView.post(new Runnable() {

            @Override
            public void run() {
                mEmptyView.showNetworkNotGoodStatus(true);
                findViewById(R.id.refresh).setOnClickListener(SubscriptionDetailActivity.this);
            }
        });
    }

    /**
     * Stores the source, shows the video frame, replaces its fragment, tells the page 100 ms later
     * that this source is playing, and asks for audio focus.
     */
    private void initVideo(String stream, String src, String title, String type) {
        mSrc = src;
        mVideoLayout.post(new Runnable() {

            @Override
            public void run() {
                mVideoLayout.setVisibility(View.VISIBLE);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mFrag = VideoFragment.newIntance(stream, src, title, type, false, true);
        transaction.replace(R.id.video, mFrag);
        transaction.show(mFrag);
        // Allowing state loss lets playback start even if the activity state has already been
        // saved.
        transaction.commitAllowingStateLoss();
        Logger.log("SubscriptionDetailActivity", "-==src" + mSrc);
        mVideoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                callJsFunction(mSrc, true);
            }
        }, 100);
        requestAudioFocus();

    }

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            // Focus is requested as transient gain on the music stream.
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss tells the video fragment to give up audio; transient
            // losses are ignored here.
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
     * Reads the status bar height from the system's internal dimension resource by reflection; a
     * failed lookup or non-positive result gives 50 pixels.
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
        return statusHeight <= 0 ? 50 : statusHeight;
    }

    /**
     * 请求音频焦点
     *
     * @param event
     */
    public void onEvent(VideoFragment.RequestAudioFocusEvent event) {
        requestAudioFocus();
    }

    /**
     * 横竖屏切换
     *
     * @param event
     */
    public void onEvent(VideoFragment.ScreenChangeEvent event) {
        // Layout is applied before the orientation request, and the keyboard listener is added
        // again so the parent height is recomputed for the new orientation.
        setVideoFullScreen(event.orientation);
        setRequestedOrientation(event.orientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    /**
     * 关闭视频
     *
     * @param event
     */
    public void onEvent(VideoFragment.CloseVideoEvent event) {
        // Removes the inline player when the fragment asks to close.
        closeVideo();
    }

    private void removeTreeObserver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same Lollipop guard as registration; removal is skipped when the observer is no
            // longer alive.
            if (mParent.getViewTreeObserver().isAlive() && mOnGlobalLayoutListener != null) {
                mParent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
    }

    private void closeVideo() {
        // Does nothing without a fragment; otherwise removes it, hides the frame, tells the page
        // the source stopped, gives up audio focus and removes the layout listener.
        if (mFrag != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(mFrag);
            transaction.commitAllowingStateLoss();
            mVideoLayout.setVisibility(View.GONE);
            callJsFunction(mSrc, false);
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusListener);
            }
            removeTreeObserver();
        }
    }

    private void setVideoFullScreen(int orientation) {
        RelativeLayout.LayoutParams params;
        if (mFrag == null) {
            return;
        }
        // Portrait gives a 220 dp frame with header and bottom bar shown and a close button; any
        // other orientation fills the screen with a title and a semi-transparent black controller
        // bar.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mTitleLayoutAll.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 220.0F));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoLayout.setLayoutParams(params);
            mVideoIsFullScreen = false;
            mFrag.showCloseButton(true);
            mFrag.showReturnButton(false);
            mFrag.showTitle(false);
            mFrag.setControllerTitlebarBackground(Color.TRANSPARENT);
            mFrag.showBottomLine(false);
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this, R.color.transparent);

            }
        } else {
            mTitleLayoutAll.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoLayout.setLayoutParams(params);
            mVideoIsFullScreen = true;
            mFrag.showCloseButton(false);
            mFrag.showReturnButton(true);
            mFrag.showTitle(true);
            mFrag.setControllerTitlebarBackground(0xB3000000);
            mFrag.showBottomLine(true);
            if (AppState.themeMode == 2) {
                AppUtils.setStatusBarColor(this, R.color.transparent);
            }
        }

    }

    private void callJsFunction(String src, boolean status) {
        // A null src drops the key, since org.json put with a null value removes it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("src", src);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls the page's videoIsPlaying with {"src":...,"status":true|false}.
        String url = "javascript: videoIsPlaying( " + jsonObject.toString() + ")";
        mWebContent.loadUrl(url);
    }

    public void playVideo(String type, String src, String stream, String title) {
        // A non-empty stream plays inline after adding the keyboard layout listener; an empty one
        // opens the full-screen player with src and type.
        if (!TextUtils.isEmpty(stream)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mVto = mParent.getViewTreeObserver();
                mVto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
            initVideo(stream, src, title, type);
        } else {
            startActivity(PlayerOnLineVideoActivity.getIntent(context,src,type));
        }

    }

    private void playVideoByBrowser(String url, int openModel, String title) {
        // Mode 0 opens the in-app browser and any other value the system viewer; the inline video
        // is closed in both cases.
        if (openModel == 0) {  ////内置浏览器
            WebActivity.start(this, url, title);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
        closeVideo();
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fling helper sees each touch first and consumes it when it reacts to a fling.
        if (mFlingLeftHelper != null && mFlingLeftHelper.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSystemProcess = true;
        // Back during full-screen video switches to portrait and returns true, so the screen stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoIsFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isSystemProcess = super.onKeyDown(keyCode, event);
        }
        return isSystemProcess;
    }

    /**
     * 设置状态栏 图标颜色和文字颜色
     */
    public static void setImmersionType(Activity activity) {
        // Lollipop and above clears translucency, draws the status bar in the title colour and
        // tints it transparent; KitKat sets translucent status with tinted status and navigation
        // bars; older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.title));
            StatusBarHelper helper = new StatusBarHelper(activity);
            helper.setStatusBarTintEnabled(true);
            helper.setStatusBarTintResource(R.color.transparent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
            //  系统大于4.4后，支持状态栏变色
            // 激活状态栏设置
            StatusBarHelper helper = new StatusBarHelper(activity);
            helper.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            helper.setNavigationBarTintEnabled(true);
            // 设置一个颜色给系统栏
            helper.setStatusBarTintColor(activity.getResources().getColor(R.color.transparent));
        }
    }
}
