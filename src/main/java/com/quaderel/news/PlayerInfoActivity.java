/*
 * Shows one player's profile screen: a collapsing header filled from a player-data request, a
 * follow button backed by a social service, and four paged tabs kept in step with a tab strip.
 * onCreate binds the views and reads the player id from the launching intent or its route link.
 * Only when an id is found does it build the pager and start the profile and follow-state
 * requests. The profile response is stored in a field that the collapsed title, the stats tab and
 * the follow analytics read later. Sharing captures the header block, the stats tab's web view and
 * a footer, joins them into one bitmap, saves it on a background thread and hands the file to a
 * share helper.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingTextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.NewsFeedFragment;
import com.quaderel.news.fragment.NormalFeedFragment;
import com.quaderel.news.fragment.PlayerInfoFragment;
import com.quaderel.news.fragment.PlayerMatchDataFragment;
import com.quaderel.news.fragment.PlayerStarsFragment;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.model.PlayerInfoModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.universalimageloader.core.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quaderel.news.util.BitmapUtils2;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TabItemLayout;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.os.AsyncTask;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import app.route.PlayerScheme;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PlayerInfoActivity extends BaseFragmentActivity {
    private static final String tag = "PlayerInfoActivity";

    TextView mPlayerDesc;
    Button mFollowBtn;
    RelativeLayout mShareLayoutTitle;
    TextView mPlayerExperience;
    FlingLeftViewPager mViewPager;
    RelativeLayout mShareLayout;
    SimpleDraweeView mPlayerIcon;
    ImageView mHead;
    TabItemLayout mTabLayout;
    LinearLayout mShareLayoutBottom;
    TextView mPlayerName;
    /**
     * Index of the stats tab, the third title added in onCreate; the share handler casts the
     * adapter item at this index to PlayerStarsFragment, so it must match the fragment order in
     * PlayerPageAdapter.
     */
    private int SHARE_TAB = 2;// 做额外的操作的TAB，分享图片。
    private ProgressDialog dialog;
    private PlayerInfoModel model;
    private PlayerPageAdapter mAdapter;
    private FloatingTextView floatTextView;
    private ImageView titleImageView;
    private TextView titleTextView;
    private Toolbar toolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private View mTitleLayout;
    private RelativeLayout mRelativeLayout;
    /**
     * Last known follow state; it picks the follow or unfollow endpoint, is flipped after a toggle
     * is accepted, and is redrawn on the button after every state request.
     */
    private boolean followed;

    /**
     * Share taps work only once the stats fragment exists and has a web view; otherwise nothing
     * happens and no dialog is shown.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlayerStarsFragment item = (PlayerStarsFragment) mAdapter.getItem(SHARE_TAB);
            if (item != null) {
                final WebView webView = (WebView) item.getWebView();
                if (webView != null) {
                    show();
                    // Posting to a Handler on the main looper defers the blocking capture to a
                    // later pass, after show() has returned, instead of running it inside the
                    // click callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            createShareImage(webView);
                        }
                    });
                }
            }
        }
    };

    public DisplayImageOptions options;
    public DisplayImageOptions teamOptions;
    public ImageLoader imageLoader;
    /**
     * Set by getIntentValue; it must be set before any PlayerPageAdapter is built, because the
     * adapter's fragment array reads it when it is constructed.
     */
    String personId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        mPlayerDesc = (TextView) findViewById(R.id.player_desc);
        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        mShareLayoutTitle = (RelativeLayout) findViewById(R.id.share_layout_title);
        mPlayerExperience = (TextView) findViewById(R.id.player_experience);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);
        mShareLayout = (RelativeLayout) findViewById(R.id.layout_share);
        mPlayerIcon = (SimpleDraweeView) findViewById(R.id.player_icon);
        mHead = (ImageView) findViewById(R.id.head);
        mTabLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        mShareLayoutBottom = (LinearLayout) findViewById(R.id.layout_share_bottom);
        mPlayerName = (TextView) findViewById(R.id.player_name);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // Tab titles are added in the same order as the adapter's fragments: feed, match data,
        // stats (the share tab) and material; index 0 starts selected.
        mTabLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.dynamic));
                add(getString(R.string.match_data));
                add(getString(R.string.stats));
                add(getString(R.string.material));
            }
        }, 0);
        // When no id is found, getIntentValue has already shown a toast and backed out, so only
        // the page-show analytics event below still runs.
        if (getIntentValue()) {
            setupView();
            // This adapter is the instance kept in mAdapter, which the share click and the profile
            // response query through getItem.
            mAdapter = new PlayerPageAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOnPageChangeListener(onPageChangeListener);
            mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
            // With four pages and a limit of 4, every page stays instantiated, so the stats
            // fragment stays alive for loading and capture from any tab.
            mViewPager.setOffscreenPageLimit(4);
            request();
            requestFollowState();
        }
        MobclickAgent.onEvent(BaseApplication.getContext(), "player_page_show");
    }

    public void setupView() {
        // Initialises the shared ImageLoader singleton with this app's configuration before any
        // displayImage or loadImage call in the profile response.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderHelper.createConfiguration(this));
        // Player head options use one placeholder for loading, an empty URI and failure, and cache
        // in memory and on disk; RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_default_head)
                .showImageForEmptyUri(R.drawable.player_default_head)
                .showImageOnFail(R.drawable.player_default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Team icon options show a separate small placeholder while loading and a "no team" icon
        // for an empty URI or failure.
        teamOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_ico_small)
                .showImageForEmptyUri(R.drawable.team_icon_null)
                .showImageOnFail(R.drawable.team_icon_null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mViewPager.setAdapter(new PlayerPageAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        mFollowBtn.setOnClickListener(mFollowOnClickListener);
        floatTextView = (FloatingTextView) findViewById(R.id.title);
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onButtonVisibleChanged(boolean isButtonVisible) {

            }

            // When the collapsed title becomes visible, the title image is swapped for the
            // player's name text, but only once a model with a non-empty name has loaded; when the
            // title hides, the image returns.
            @Override
            public void onTitleVisibleChanged(boolean isTitleVisible) {
                if (isTitleVisible) {
                    if (model != null && !TextUtils.isEmpty(model.name)) {
                        titleImageView.setVisibility(View.INVISIBLE);
                        titleTextView.setText(model.getName());
                        titleTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleTextView.setVisibility(View.GONE);
                    titleImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPaddingChanged(int paddingTop) {

            }
        });
        titleTextView = (TextView) findViewById(R.id.toolbar_title);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // On Lollipop and later, after layout, a toolbar whose top sits at or above the screen's
        // top edge is made to fit system windows and pulled up by a negative top margin equal to
        // the status bar height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar.post(new Runnable() {
                @Override
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                public void run() {
                    Rect rect = new Rect();
                    toolbar.getGlobalVisibleRect(rect);
                    if (rect.top <= 0) {
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        params.topMargin = -AppUtils.getStatusBarHeight(context);
                        toolbar.setLayoutParams(params);
                    }
                }
            });
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mTitleLayout = findViewById(R.id.title_bar);
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses, so the left side grows with scrolling; for example, with a 56px title bar, a
        // 24px status bar and a 300px app bar, the title colour applies once the offset reaches
        // -220 or lower.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mTitleLayout.getHeight() < 0)
                    return;
                //处理toolbar的背景色
                if ((mTitleLayout.getHeight() - verticalOffset + AppUtils.getStatusBarHeight(getApplicationContext())) >= appBarLayout.getHeight()) {
                    // Near collapse both the content scrim and the status bar scrim take the title
                    // colour; otherwise both use the plain status bar colour.
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.system_statusbar_title);
                    mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar_title));
                } else {
                    mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                    mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                }
            }
        });
        // The header share block is itself the share button; the same layout is the first strip
        // captured into the share image.
        mShareLayout.setOnClickListener(onShareClick);
        titleImageView = (ImageView) findViewById(R.id.view_titlebar_title_img);
        // Padding is 24dp at the sides and 32dp at the bottom; the top is 32dp plus the design
        // title height, plus the status bar height on KitKat and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mShareLayoutTitle.setPadding(AppUtils.dpToPx(this, 24), AppUtils.dpToPx(this, 32) + getResources().getDimensionPixelSize(R.dimen.design_title) + AppUtils.getStatusBarHeight(this), AppUtils.dpToPx(this, 24), AppUtils.dpToPx(this, 32));
        } else {
            mShareLayoutTitle.setPadding(AppUtils.dpToPx(this, 24), AppUtils.dpToPx(this, 32) + getResources().getDimensionPixelSize(R.dimen.design_title), AppUtils.dpToPx(this, 24), AppUtils.dpToPx(this, 32));
        }
    }

    /**
     * Returns true and stores personId when an id is found; otherwise it shows a "player not
     * found" toast, calls onBackPressed and returns false.
     */
    public boolean getIntentValue() {
        Intent intent = getIntent();
        // The "player" route carries the id in its link.
        PlayerScheme scheme = new PlayerScheme.PlayerSchemeBuilder().build().parseIntent(intent);
        if (scheme != null && !TextUtils.isEmpty(scheme.playerId)) {
            intent.putExtra("playerId", scheme.playerId);
        }
        // A null or empty extra counts as missing.
        if (intent.getStringExtra("playerId") != null && !intent.getStringExtra("playerId").equals("")) {
            this.personId = intent.getStringExtra("playerId");
            return true;
        } else {
            AppUtils.showToast(this.context, getString(R.string.notfind_playerinfo));
            onBackPressed();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // The extra defaults to true, so MainActivity is started under this screen only when a
        // launcher explicitly passes false.
        boolean isFromNotification = this.getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true);
        if (!isFromNotification) {
            Intent intent = new Intent(PlayerInfoActivity.this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        // Called after super.finish so the closing animation is a slide out to the right with no
        // enter animation.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * 请求球员数据
     */
    private void request() {
        // Fetches the player profile by id and parses it straight into PlayerInfoModel; both
        // failure paths show the same toast.
        String url = ApiConfig.BASE_URL + "/data/sample/person/" + personId;

        GsonRequest request = new GsonRequest<PlayerInfoModel>(url, PlayerInfoModel.class, AppUtils.getRequestHeaders(getApplicationContext()), new Response.Listener<PlayerInfoModel>() {
            @Override
            public void onResponse(PlayerInfoModel playerInfoModel) {
                showPlayerInfo(playerInfoModel);
            }

            public void showPlayerInfo(PlayerInfoModel model) {
                // A null body leaves any earlier model in place, so the title and analytics keep
                // using the previous data.
                if (model == null) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.failed_request_player_info));
                    return;
                } else {
                    PlayerInfoActivity.this.model = model;
                }

                // The ability page URL from the profile is loaded into the stats fragment at index
                // 2, the same tab used for sharing.
                if (!TextUtils.isEmpty(model.ability_url)) {
                    PlayerStarsFragment item = (PlayerStarsFragment) mAdapter.getItem(2);
                    if (item != null) {
                        item.load(model.ability_url);
                    }
                }

                if (!TextUtils.isEmpty(model.getName())) {
                    mPlayerName.setText(model.getName());
                }
                if (!TextUtils.isEmpty(model.getEn_name())) {
                    mPlayerDesc.setText(model.getEn_name());
                }
                // Builds a slash-joined summary of age, team, shirt number and position, skipping
                // empty parts; a shirt number of -1 shows "~".
                StringBuilder builder = new StringBuilder();

                if (!TextUtils.isEmpty(model.date_of_birth)) {
                    builder.append(getString(R.string.age_unit) + DateUtil.formatAge(model.date_of_birth) + "/");
                }
                if (!TextUtils.isEmpty(model.getTeam_name())) {
                    builder.append(model.getTeam_name() + "/");
                }
                builder.append(model.getShirtnumber() == -1 ? "~/" : getString(R.string.player_number_unit) + model.getShirtnumber() + "/");
                if (!TextUtils.isEmpty(model.getPosition())) {
                    builder.append(model.getPosition());
                }
                // Only one trailing slash is removed; for example a team of "Lions", shirt number
                // 10 and no position gives "Lions/" plus the number unit and "10/", which is shown
                // without its final slash.
                mPlayerExperience.setText(builder.toString().endsWith("/") ? builder.toString().substring(0, builder.length() - 1) : builder.toString());

                if (!TextUtils.isEmpty(model.person_img)) {
                    imageLoader.displayImage(model.person_img, mHead, options);
                }
                // The team icon is always set, whatever team_img holds, unlike the head and flag,
                // which are skipped when their URL is empty.
                mPlayerIcon.setImageURI(AppUtils.getImageUri(model.team_img));

                if (!TextUtils.isEmpty(model.nationality_img)) {
                    // The nationality flag is loaded as a bitmap rather than into a view so that
                    // setNameBitmap can attach it to the name text; failed or cancelled loads
                    // leave the name as it is.
                    imageLoader.loadImage(model.nationality_img, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (mPlayerName != null) {
                                AppUtils.setNameBitmap(getApplicationContext(), mPlayerName, loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.failed_request_player_info));
            }
        });
        addRequest(request);
    }

    /**
     * 判断是否已关注
     */
    private void requestFollowState() {
        // Asks the social service whether the user follows this player and redraws the follow
        // button from the result.
        String url = ApiConfig.SOCIAL_URL + "/player/followed/" + personId;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleFollowResult(s);
            }

            public void handleFollowResult(String s) {
                if (s != null) {
                    Logger.log(tag, "requestFollowState:" + s);
                    try {
                        FollowModel model = JSON.parseObject(s, FollowModel.class);
                        if (model != null) {
                            // A zero code or an empty message counts as success; followed is only
                            // ever set here when the server reports true, so a false reply keeps
                            // the current value.
                            if (model.code == 0 || TextUtils.isEmpty(model.message)) {
                                if (model.data != null && model.data.followed) {
                                    followed = model.data.followed;
                                    AppUtils.updateFollowButton(context, mFollowBtn, followed);
                                }
                            } else {
                                // A failure with a message shows it and returns before the button
                                // is redrawn.
                                AppUtils.showToast(model.message);
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Reached after a success or a parse exception, so the button always reflects
                    // the current field value in those cases.
                    AppUtils.updateFollowButton(context, mFollowBtn, followed);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the button is still drawn from the current state so it never
                // stays undrawn.
                AppUtils.updateFollowButton(context, mFollowBtn, followed);
            }
        });
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);
    }

    /**
     * 关注
     */
    private void requestFollow() {
        // The endpoint follows the current state: "unfollow" when followed is true, "follow" when
        // it is false, both sent as POST.
        String url = ApiConfig.SOCIAL_URL + "/player/" + (followed ? "unfollow" : "follow") + "/" + personId;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleFollowToggleResult(s);
            }

            public void handleFollowToggleResult(String s) {
                if (s != null) {
                    Logger.log(tag, "requestFollowState:" + s);
                    try {
                        FollowModel model = JSON.parseObject(s, FollowModel.class);
                        if (model != null) {
                            if (model.code == 0 || TextUtils.isEmpty(model.message)) {
                                // On a success code, the toggle is only applied when data.ret is
                                // "success"; any other reply returns without changing state.
                                if (model.data == null || !model.data.ret.equals("success")) {
                                    return;
                                }
                            } else {
                                AppUtils.showToast(model.message);
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                // Reached when the reply is accepted, or when the body is null, fails to parse or
                // parses to null; feed screens are told to refresh.
                EventBus.getDefault().post(new NewsFeedFragment.RefreshEvent());
                Logger.log(tag, "requestFollow:" + s);
                // shouldSyncFollow receives the state from before the flip: 1 when the player was
                // followed and is now being unfollowed, 0 otherwise.
                if (AppUtils.shouldSyncFollow(getApplicationContext(), followed ? 1 : 0))
                    AppService.startFollowSync(getApplicationContext());
                followed = !followed;
                AppUtils.updateFollowButton(context, mFollowBtn, followed);
                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_successed", null);
                // This model is the activity's profile field, since the parsed reply is scoped to
                // the try block; named events are logged only once the profile has loaded.
                if (model != null) {
                    AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
                    logger.logEvent("favorite_team_player_" + model.getName() + "_" + model.getPlayer_id() + "_successed");
                    AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_" + model.getName() + "_" + model.getPlayer_id() + "_successed", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Starts from a generic failure message and replaces it with the server's error
                // message when the error body parses into an ErrorEntity with a non-empty message;
                // parse failures keep the generic text.
                String msg = context.getString(R.string.threadl_failed);
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    try {
                        String temp = new String(volleyError.networkResponse.data);
                        ErrorEntity entity = JSON.parseObject(temp,
                                ErrorEntity.class);
                        if (entity != null) {
                            if (!TextUtils.isEmpty(entity.getMessage())) {
                                msg = entity.getMessage();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                AppUtils.showToast(context, msg);
            }
        });
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);
    }

    /**
     * A left fling at the pager closes the screen through finish, so the MainActivity rule for
     * explicitly non-local launches applies here too.
     */
    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step with swipes; the analytics event name carries the page
            // index, for example "player_tab_show_2" for the stats tab.
            mTabLayout.setItemSelected(position);
            if (position == SHARE_TAB && model != null && !TextUtils.isEmpty(model.ability_url)) {
            }
            MobclickAgent.onEvent(BaseApplication.getContext(), "player_tab_show_" + position);
        }

    };

    private View.OnClickListener mFollowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request direction is decided from followed at the moment of the tap.
            requestFollow();
            MobclickAgent.onEvent(BaseApplication.getContext(), "player_coach_subscirbe_click");
        }
    };

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        @Override
        public void onItemClicked(int index) {
            // A tab tap moves the pager; the page-change listener then selects the same tab again,
            // which leaves the strip unchanged.
            mViewPager.setCurrentItem(index);
            mTabLayout.setItemSelected(index);
        }
    };

    /**
     * Holds a fixed array of four fragments built from personId when the adapter is created, so
     * getItem returns the same instance each time instead of a new one; this is what lets the
     * share and profile code reach the live stats fragment.
     */
    class PlayerPageAdapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore FragmentStatePagerAdapter may return a restored fragment
            // instead of calling getItem; writing it back into the array keeps getItem pointing at
            // the fragment actually attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the fragment array length and the number of tab titles.
            return 4;
        }

        Fragment[] fragments = {
                NormalFeedFragment.newInstance("player", personId),
                PlayerMatchDataFragment.newInstance(personId),
                PlayerStarsFragment.newInstance(ApiConfig.BASE_URL + "/data/person_ability/" + personId),
                PlayerInfoFragment.newInstance(personId, 0),
        };

        PlayerPageAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public String initRequestTag() {
        return super.getUniqueRequestTag();
    }


    /**
     * Safe to call at any time; it does nothing when no dialog has been created or it is already
     * hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused; outside touches do not cancel it, and calling show
     * again while it is visible does nothing.
     */
    public void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(PlayerInfoActivity.this);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Runs on the main thread because it draws live views; the three strips are stacked top to
     * bottom as header block, stats web view and footer.
     */
    private void createShareImage(WebView currentWebView) {
        Bitmap bitmap = BitmapUtils2.captureView(mShareLayoutTitle);
        Bitmap webViewBitmap = BitmapUtils2.captureView(currentWebView);
        Bitmap bottomBitmap = BitmapUtils2.captureView(mShareLayoutBottom);
        Bitmap topBitmap = BitmapUtils2.combineVertical(bitmap, webViewBitmap);
        final Bitmap shareBitmap = BitmapUtils2.combineVertical(topBitmap, bottomBitmap);
        savePicture(shareBitmap);
    }

    private void savePicture(final Bitmap shareBitmap) {
        AsyncTask<Void, Void, String> loadShareImage = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Saving runs in the background; the combined bitmap is recycled afterwards
                // because nothing reads it again, and the saved path, or an empty or null value on
                // failure, goes to onPostExecute.
                String url = BitmapUtils2.saveToFile(getApplicationContext(), shareBitmap);
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                }
                return url;
            }

            @Override
            protected void onPostExecute(String filePath) {
                onShareImageSaved(filePath);
            }

            protected void onShareImageSaved(String filePath) {
                super.onPostExecute(filePath);
                dismiss();
                // The dialog shown by the share click is dismissed first, then an empty or null
                // path gives a failure toast instead of the share sheet.
                if (TextUtils.isEmpty(filePath)) {
                    AppUtils.showToast(PlayerInfoActivity.this, getString(R.string.share_fail));
                } else {
                    AppUtils.shareImageFile(PlayerInfoActivity.this, filePath);
                }
            }
        };
        loadShareImage.execute();
    }
}
