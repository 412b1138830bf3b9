/*
 * Shows one team's page: a collapsing header with the team name, logo and description, four
 * swipeable tabs, and a follow button. The team id from the launch intent is checked first; only
 * then are the views, the tab fragments and two network requests set up, because the response
 * handlers write straight into those views. The team info response fills the header, and the
 * follow-state response sets the shared followed flag. That flag decides whether the next button
 * press sends a follow or an unfollow. A successful toggle flips the flag, updates local
 * favourites and posts EventBus events to other screens; the description text arrives separately
 * as an EventBus event.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.NewsFeedFragment;
import com.quaderel.news.fragment.NormalFeedFragment;
import com.quaderel.news.fragment.TeamDataFragment;
import com.quaderel.news.fragment.TeamPlayerFragment;
import com.quaderel.news.fragment.TeamScheduleFragment;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.stats.entity.TeamBaseInfoModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.universalimageloader.core.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TabItemLayout;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TeamInfoActivity extends BaseFragmentActivity {

    private static final String tag = "TeamInfoActivity";
    private TextView titleTextView;
    private TabItemLayout tabItemLayout;
    private FlingLeftViewPager viewPager;
    private FloatingTextView floatTextView;
    private Toolbar toolbar;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;

    private View mTitleLayout;
    private RelativeLayout mRelativeLayout;
    private TextView teamInfoTextView;
    private TextView teamDescTextView;
    SimpleDraweeView teamIco;
    public ImageLoader imageLoader ;
    /**
     * Intent extra key for the team id; start() writes it and getIntentValue() reads it.
     */
    private static final String TEAM_ID = "teamId";
    /**
     * Intent extra key that opens the schedule tab first. start() never sets it, so pages launched
     * that way open on the first tab.
     */
    private static final String IS_GAME_ROUND = "isGameround";

    private Button mFollowBtn;
    TeamBaseInfoModel mModel;
    private String teamId;
    /**
     * Whether the user follows this team. It starts false and changes only in the follow-state and
     * follow/unfollow responses; requestFollow() reads it to choose which endpoint to call.
     */
    private boolean followed;
    private boolean mIsGameRound;
    public DisplayImageOptions options ;
    /**
     * Launches the page for one team; an id that is null, empty or "0" is rejected later by
     * getIntentValue().
     */
    public static void start(Context context,String teamId) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra(TEAM_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        // Views and requests are built only for a valid id, since the requests put the id in their
        // URLs and their callbacks touch views that setupView() creates.
        if (getIntentValue()) {
            setupView();
            setModel();
        }

        // Registered on every launch, even when the id was rejected, so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);

        MobclickAgent.onEvent(BaseApplication.getContext(), "team_page_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so EventBus stops delivering DescriptionEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void setupView() {

         teamIco = (SimpleDraweeView) getImageView(R.id.teamIco);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderHelper.getConfig(this));//初始化ImageLoader

        teamInfoTextView = (TextView) findViewById(R.id.team_name);
        teamDescTextView = (TextView) findViewById(R.id.team_desc);

        // Placeholder and failure drawables plus memory and disk caching; RGB_565 stores 2 bytes
        // per pixel instead of ARGB_8888's 4, halving bitmap memory.
        options = new  DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_ico_small)
                .showImageOnFail(R.drawable.team_icon_null)
                .showImageForEmptyUri(R.drawable.team_icon_null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        tabItemLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        tabItemLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // Tab labels in the same order as the fragments in TeamPagerAdapter, so tab index n always
        // means page n; index 1 is the schedule tab used by mIsGameRound.
        tabItemLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.dynamic));
                add(getString(R.string.top_toolbar_label_gameround));
                add(getString(R.string.top_toolbar_player));
                add(getString(R.string.top_toolbar_label_data));
            }
        }, 0);


        viewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);
        // With 4 pages, a limit of 5 keeps every page alive, so switching tabs never rebuilds a
        // fragment.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        viewPager.setAdapter(new TeamPagerAdapter(getSupportFragmentManager()));


        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        mFollowBtn.setOnClickListener(onClickListener);

        floatTextView = (FloatingTextView) findViewById(R.id.title);
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onPaddingChanged(int padding) {

            }

            @Override
            public void onButtonVisibleChanged(boolean visible) {

            }

            // The toolbar shows the team name only after the team info has loaded; before that,
            // and whenever the floating title is hidden, it shows the generic team label.
            @Override
            public void onTitleVisibleChanged(boolean visible) {
                Logger.d(tag, "onTitleVisibleChanged:" + visible);
                if (visible) {
                    if(mModel !=null && !TextUtils.isEmpty(mModel.team_name))
                        titleTextView.setText(mModel.getTeam_name());

                } else {
                    titleTextView.setText(getString(R.string.top_toolbar_team));
                }
            }
        });

        titleTextView = (TextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posted so it runs after layout, when the toolbar's on-screen rectangle is known. A
            // top at or above 0 means the toolbar sits under the status bar; it then takes the
            // system-window inset and is pulled up by the status bar height to stay in place.
            toolbar.post(new Runnable() {
                @Override
                @TargetApi(14)
                public void run() {
                    Rect rect = new Rect();
                    toolbar.getGlobalVisibleRect(rect);
                    if (rect.top <= 0) {
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        params.topMargin  = -AppUtils.getStatusBarHeight(context);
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
        mTitleLayout =  findViewById(R.id.title);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int height = mTitleLayout.getHeight();
                if (height >= 0) {
                    int gap = -verticalOffset + mTitleLayout.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext());
                    if (gap >= appBarLayout.getHeight()) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.system_statusbar_title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar_title));
                    }
                    else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }
                }
            }
        });

        mRelativeLayout = (RelativeLayout) findViewById(R.id.icon_layout);
        // The header icon area leaves room above it for the title bar (32dp plus design_title). On
        // KitKat and later the status bar height is added to that top padding. Example at density
        // 2: the sides get 24dp = 48px each.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRelativeLayout.setPadding(AppUtils.dipToPx(this, 24.0f), AppUtils.dipToPx(this, 32.0f) + getResources().getDimensionPixelSize(R.dimen.design_title) + AppUtils.getStatusBarHeight(this), AppUtils.dipToPx(this, 24.0f), AppUtils.dipToPx(this, 32.0f));
        } else {
            mRelativeLayout.setPadding(AppUtils.dipToPx(this, 24.0f), AppUtils.dipToPx(this, 32.0f) + getResources().getDimensionPixelSize(R.dimen.design_title), AppUtils.dipToPx(this, 24.0f), AppUtils.dipToPx(this, 32.0f));
        }

        // Applied after the adapter is set, because setCurrentItem needs a populated pager.
        if (mIsGameRound) {
            tabItemLayout.setItemSelected(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void finish() {
        // The extra defaults to true, so MainActivity is started only when a caller explicitly
        // passes false. The result is that closing this page then leads to the main screen rather
        // than to nothing.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        // A 0 enter animation with a slide-right exit, run after super.finish() so it replaces the
        // default close transition.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Starts the two independent requests; they may complete in either order, since each updates
     * only its own views and fields.
     */
    public void setModel() {
        request();
        requestFollowState();
    }

    //判断页面传过来的参数是否正确
    public boolean getIntentValue() {

        // Rejects a null, empty or "0" id. On rejection it shows a toast, backs out and returns
        // false so onCreate skips all setup.
        if ((getIntent().getStringExtra(TEAM_ID) != null) && (!getIntent().getStringExtra(TEAM_ID).equals("")) && (!getIntent().getStringExtra(TEAM_ID).equals("0"))) {

            teamId = getIntent().getStringExtra(TEAM_ID);
            mIsGameRound = getIntent().getBooleanExtra(IS_GAME_ROUND, false);
            return true;
        } else {
            AppUtils.showToast(context,getString(R.string.notfind_team_info));
            onBackPressed();
            return false;
        }
    }

    private void setupBaseInfo(TeamBaseInfoModel model) {
        teamInfoTextView.setText(model.team_name);
        // Each image is skipped when its URL is null or empty, so a partial model leaves the
        // default icon and title colour in place.
        if (!TextUtils.isEmpty(model.team_img)) {
            teamIco.setImageURI(Uri.parse(model.team_img));
        }

        if (!TextUtils.isEmpty(model.country_img)) {
            // The country image is fetched only to tint the team name by its colours; a failed or
            // cancelled load leaves the colour unchanged.
            imageLoader.loadImage(model.country_img, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String url, View view) {
                }

                @Override
                public void onLoadingFailed(String url, View view, FailReason reason) {
                }

                @Override
                public void onLoadingComplete(String url, View view, Bitmap bmp) {
                    if (teamInfoTextView != null) {
                       AppUtils.setTitleColorByBitmap(getApplicationContext(), teamInfoTextView, bmp);
                    }
                }

                @Override
                public void onLoadingCancelled(final String url,
                                               final View view) {
                }
            });
        }
    }

    private void request() {
        // GET of the team's base info, parsed into TeamBaseInfoModel; the same headers helper is
        // used by the follow requests.
        GsonRequest<TeamBaseInfoModel> request = new GsonRequest<TeamBaseInfoModel>(ApiConfig.BASE_URL + "/data/sample/team/" + teamId, TeamBaseInfoModel.class, AppUtils.getHeaders(getApplicationContext()), new Response.Listener<TeamBaseInfoModel>() {
            @Override
            public void onResponse(TeamBaseInfoModel model) {
                onModelLoaded(model);
            }

            public void onModelLoaded(TeamBaseInfoModel model) {
                // A null parsed model is treated like a network error: a toast appears and mModel
                // stays null, so the title and analytics code keep their fallbacks.
                if (model != null) {
                    mModel = model;
                    setupBaseInfo(mModel);
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
            }
        });
        addRequest(request);
    }


    private void requestFollowState() {
        // Fetches whether this user already follows the team; the response body is parsed by hand
        // with fastjson rather than by the request class.
        StringRequest request = new StringRequest(ApiConfig.USER_BASE_URL + "/team/followed/" + teamId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                onFollowStateLoaded(s);
            }

            public void onFollowStateLoaded(String model) {
                if (model != null) {
                    Logger.d(tag, "requestFollowState:" + model);
                    try {
                        FollowModel datas = JSON.parseObject(model,FollowModel.class);
                        if(datas !=null){
                            // A non-zero code with a message is shown as a toast, and the method
                            // returns without touching the button.
                            if(datas.code != 0 && !TextUtils.isEmpty(datas.message)){
                                AppUtils.showToast(datas.message);
                                return;
                            }
                            // Only a true answer is copied into followed; a false or missing value
                            // leaves the earlier value, which starts as false.
                            if(datas.data !=null && datas.data.followed){
                                followed = datas.data.followed;
                                AppUtils.setFollowButtonState(context,mFollowBtn,followed);
                            }
                        }

                    } catch (Exception o){
                        o.printStackTrace();
                    }

                    // Runs after a success, a parse failure or a missing data block, so the button
                    // always reflects the current flag whenever the body was non-null.
                    AppUtils.setFollowButtonState(context, mFollowBtn, followed);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the button just shows the flag as it stands, which is "not
                // followed" if nothing has loaded yet.
                AppUtils.setFollowButtonState(context, mFollowBtn, followed);
            }
        });
        request.setHeaders(AppUtils.getHeaders(getApplicationContext()));
        addRequest(request);
    }

    private void requestFollow() {
        // POSTs to unfollow when currently followed and to follow otherwise, so the flag must be
        // correct before the button is pressed.
        StringRequest request = new StringRequest(Request.Method.POST, ApiConfig.USER_BASE_URL + "/team/" + (followed ? "unfollow" : "follow") + "/" + teamId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                onFollowResult(s);
            }

            public void onFollowResult(String model) {
                FollowModel datas = null;
                if (model != null) {
                    Logger.d(tag, "requestFollowState:" + model);
                    try {
                        datas = JSON.parseObject(model, FollowModel.class);
                        if(datas !=null){
                            // A server error with a message, or a successful code with no data
                            // block, returns early, so the flag is not flipped. A parse exception
                            // does not stop the flow: processing goes on as if the call succeeded.
                            if(datas.code != 0 && !TextUtils.isEmpty(datas.message)){
                                AppUtils.showToast(datas.message);
                                return;
                            }
                            if(datas.data ==null){
                                return;
                            }
                        }

                    }catch (Exception o){
                        o.printStackTrace();
                    }
                }

                // Asks news feed screens to refresh, since the followed team changes what they
                // show.
                NewsFeedFragment.RefreshEvent event = new NewsFeedFragment.RefreshEvent();
                EventBus.getDefault().post(event);
                Logger.d(tag, "requestFollow:" + model);
                // Passes 1 when this call was an unfollow and 0 when it was a follow, read before
                // the flag is flipped below; a true result starts a sync through AppService.
                if(AppUtils.updateFollowState(getApplicationContext(), followed ? 1: 0)){
                    AppService.startSync(getApplicationContext());
                }
                // The flag is flipped only here, after a response, so the button never shows a
                // state the server has not confirmed.
                followed = !followed;
                AppUtils.setFollowButtonState(context, mFollowBtn, followed);
                if (model != null) {

                    List<FavModel> add = null;
                    List<FavModel> delete = null;
                    // Favourite lists from the response are applied to local storage: new entries
                    // are inserted and removed ones deleted. Either list may be null or empty and
                    // is then skipped.
                    if (datas!= null && datas.data != null) {
                        add = datas.data.add;
                        delete = datas.data.delete;
                    }
                    if (add !=null && add.size() > 0) {
                        UserDao.insertFavList(TeamInfoActivity.this, add);
                    }
                    if (delete !=null && delete.size() > 0) {
                        UserDao.deleteFavList(TeamInfoActivity.this, delete);
                    }
                }
                // After an unfollow of the team stored as the major team, subscription screens are
                // told through two events. One carries action 101; the other carries whether
                // major-team push is on.
                if (!followed) {
                    MajorTeamGsonModel majorTeamModel = AppSharePreferences.getMajorTeam(getApplicationContext());
                    if (majorTeamModel != null && String.valueOf(majorTeamModel.team_id).equals(teamId)) {
                        EventBus.getDefault().post(new SubscriptionEditActivity.ActionEvent(101));
                        if (AppSharePreferences.isMajorTeamPushOn(getApplicationContext())) {
                            EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(true));
                        } else {
                            EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        }
                    }
                }
                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_successed", null);
                if (mModel != null) {
                    // The per-team event name is built as
                    // favorite_team_player_<name>_<id>_successed and is sent only once the team
                    // info has loaded.
                    AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_" + mModel.getTeam_name() + "_" + mModel.getTeam_id() + "_successed", null);

                    AppEventsLogger.newLogger(getApplicationContext())
                            .logEvent("favorite_team_player_" + mModel.getTeam_name() + "_" + mModel.getTeam_id() + "_successed");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Starts from a generic failure text. If the error response has a body, that body
                // is decoded with the platform default charset and parsed as ErrorEntity, and any
                // non-empty message replaces the generic text. A body that fails to parse is
                // ignored.
                String message = context.getString(R.string.threadl_failed);
                if ((volleyError.networkResponse != null) && (volleyError.networkResponse.data != null))
                    try {
                        ErrorEntity entity = JSON.parseObject(new String(volleyError.networkResponse.data), ErrorEntity.class);
                        if ((entity != null) && (!TextUtils.isEmpty(entity.getMessage()))) {
                            message = entity.getMessage();
                        }
                    } catch (Exception localException) {
                    }
                AppUtils.showToast(context, message);
            }
        });
        request.setHeaders(AppUtils.getHeaders(getApplicationContext()));
        addRequest(request);
    }
                // ******************adapters**********************

    class TeamPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * All four fragments are built once, when the adapter is constructed, so teamId must
         * already be set; setupView() runs only after getIntentValue() succeeds.
         */
        Fragment []fragments = { NormalFeedFragment.newInstance("team",teamId),TeamScheduleFragment.newInstance(teamId),TeamPlayerFragment.newInstance(teamId),TeamDataFragment.newInstance(teamId)};

        TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Fixed at 4 to match the fragments array and the four tab labels.
            return 4;
        }
    }

    // ******************listeners**********************

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step with swipes and logs which tab index was shown.
            tabItemLayout.setItemSelected(position);
            MobclickAgent.onEvent(BaseApplication.getContext(), "team_tab_show_" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        @Override
        public void onItemClicked(int index) {
            // Moving the pager also fires onPageSelected, which selects the same tab again and
            // logs the view.
            viewPager.setCurrentItem(index);
            tabItemLayout.setItemSelected(index);
        }
    };

    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            // A left fling past the pager's edge closes the page through finish(), so the
            // MainActivity redirect and exit animation still apply.
            finish();
        }
    };

    // ******************other events**********************

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    private int index = 0;

    /**
     * Reads Toolbar's private mTitleTextView by reflection. getDeclaredField searches only the
     * exact runtime class, so a Toolbar subclass, a renamed field or a refused access all return
     * null.
     */
    private TextView getActionBarTextView(Toolbar toolbar) {
        Field f;
        TextView textView;
        try {
            f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            textView = (TextView) f.get(toolbar);
            return textView;
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
        return null;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // Unfollowing is sent at once; following first asks for confirmation in a single-button
           // dialog, whose text is set after show().
           if (followed) {
                    requestFollow();

            } else {
                NewConfirmDialog dialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View view) {
                        requestFollow();
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                dialog.show();
                dialog.setContentAndPadding(getString(R.string.follow_team_info));
                dialog.setSingleButtonStyle(TeamInfoActivity.this.context.getString(R.string.ok));
            }
            // Logged on every press, whether or not the follow is later confirmed.
            MobclickAgent.onEvent(TeamInfoActivity.this, "team_subscirbe_click");
        }
    };


    

    
    /**
     * Invoked on the main thread by EventBus by its method name. A null event or empty text keeps
     * the description already shown.
     */
    public void onEventMainThread(DescriptionEvent event){
         if(event !=null){
             if(!TextUtils.isEmpty(event.text)){
                 teamDescTextView.setText(event.text);
             }
         }
    }
    
    /**
     * Carries the team description to this page; the text is read directly from the
     * package-private field.
     */
    public static class DescriptionEvent {

        String text;

        public DescriptionEvent(String text){
            this.text = text;
        }
        
    }
}
