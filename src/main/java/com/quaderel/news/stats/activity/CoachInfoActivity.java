/*
 * Shows a coach profile page made of a collapsing header, a follow button and a tabbed pager.
 * onCreate parses a CoachScheme from the launching intent and finishes at once if there is none;
 * otherwise it registers with EventBus and passes the coach id to the presenter. initView fills
 * the header from the coach data carried in the scheme, and bindView later fills the rest and
 * builds the tabs when the model carries a tab list. Scroll listeners swap the title bar's style
 * and text as the header collapses. EventBus alerts open a guide screen or a follow dialog, and
 * getFullReferrer appends the current tab's page name.
 */
package com.quaderel.news.stats.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.config3.AppState;
import app.event.TeamGuideAlertHolder;
import app.pagename.PageNameProvider;
import app.presenter.CoachFollowPresenter;
import app.stats.view.PlayerInfoView;
import app.stats.view.ShareView;
import app.route.CoachScheme;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.fragment.WebFragment;
import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.model.TeamGuideFavoriteAlertModel;
import com.quaderel.news.model.TeamMemberModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.PlayerInfoModel;
import com.quaderel.news.stats.entity.PlayerTeamInfoModel;
import com.quaderel.news.stats.fragment.CoachInfoFragment;
import com.quaderel.news.stats.fragment.NormalFeedFragment;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.PopupManager;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TeamGuideAnalytics;
import com.quaderel.news.view.RtlFragmentStatePagerAdapter;
import com.quaderel.news.view.RtlViewPager;
import com.quaderel.news.view.TeamFavoriteDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.tablayout.BaseSecKillTabIndicator;
import com.quaderel.news.view.tablayout.TeamIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CoachInfoActivity extends LeftRightActivity<PlayerInfoView, ShareView> implements PlayerInfoView {
    private AppBarLayout mAppBarLayout;
    private ViewGroup mPlayerInfo;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private boolean mNeedFold; // true while the app bar is expanded
    private TextView mFollowBtn;
    private static final String Tag = "CoachInfoActivity";
    /**
     * Screen width in pixels, read in onCreate and used by setupTabs to size the tab indicator.
     */
    private int mScreenWidth;

    /**
     * Last model passed to bindView; the title-visibility listener reads its name and team.
     */
    private PlayerInfoModel model;

    private TeamIndicator mTabLayout;
    private RtlViewPager mViewPager;
    /**
     * Stays null until setupTabs runs, so getFullReferrer checks it before asking for the current
     * fragment.
     */
    private CoachPagerAdapter adapter;

    private FloatingTextView floatTextView;
    private TitleView mTitleView;

    private UnifyImageView mTeam;
    private UnifyImageView mPlayerIcon;
    private UnifyImageView mCountryIcon;
    private TextView mPlayerName;
    private TextView mPlayerEnName;
    private TextView mPlayerDesc;
    private CoachScheme mSchemer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coach_info;
    }

    @Override
    public String getPageName() {
        // For a scheme with coachId 42 the name is "CoachPage(42)"; without a scheme only
        // "CoachPage" is returned.
        if (mSchemer == null) {
            return "CoachPage";
        } else {
            return "CoachPage(" + mSchemer.coachId + ")";
        }
    }

    @Override
    public ShareView createMvpPresenter() {
        return new CoachFollowPresenter(getRequestTag());
    }

    @Override
    public void initView() {
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = findViewById(R.id.appbar);
        mPlayerInfo = findViewById(R.id.playinfo);
        mPlayerIcon = findViewById(R.id.player_icon);
        mTeam = findViewById(R.id.team_icon);
        mCountryIcon = findViewById(R.id.country_icon);
        mPlayerName = findViewById(R.id.player_name);
        mPlayerEnName = findViewById(R.id.player_en_name);
        mPlayerDesc = findViewById(R.id.player_desc);
        mFollowBtn = findViewById(R.id.follow_btn);
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setIsTabLineBottom(true);
        mViewPager = findViewById(R.id.view_pager);
        floatTextView = findViewById(R.id.title);
        mTitleView = findViewById(R.id.titlebar_layout);
        // The title holds blank spaces and the bar stays transparent while the header is expanded;
        // the scroll listeners set the real title and colours once it collapses.
        mTitleView.setTitle("   ");
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setBackgroundColor(Color.TRANSPARENT);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        // Fills the header from the scheme's coach data so something shows before the presenter
        // delivers the full model.
        setupView();
    }

    /**
     * Copies the scheme's coach fields into a fresh model; nationality_img serves as both
     * nationality and nationality_logo. The model has no tabs, so bindView stops before setupTabs
     * and the pager stays empty for now.
     */
    private void setupView() {
        PlayerInfoModel model = new PlayerInfoModel();
        TeamMemberModel coach = mSchemer == null ? null : mSchemer.coach;
        if (coach != null) {
            model.person_name = coach.name;
            model.nationality = coach.nationality_img;
            model.date_of_birth = coach.date_of_birth;
            model.team_info = new PlayerTeamInfoModel();
            model.team_info.team_name = mSchemer.coach.team_name;
            model.nationality_logo = mSchemer.coach.nationality_img;
            model.person_logo = mSchemer.coach.person_img;
            bindView(model);
        }
    }

    @Override
    public void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the follow button triggers the presenter call and the analytics event, but
                // trackViewOnClick runs for every click this listener receives.
                if (view.getId() == R.id.follow_btn) {
                    getMvpPresenter().shareTo(CoachInfoActivity.this, mSchemer.coachId);
                    MobclickAgent.onEvent(BaseApplication.currentApplication(), "player_coach_subscirbe_click");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        mFollowBtn.setOnClickListener(listener);
        mTabLayout.setOnTabReselectedListener(new BaseSecKillTabIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(View tab, int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentItem(position);
                // mSlideOut is true only on the first page and only when fullSlide() also returns
                // true; it is recomputed on each page change.
                mSlideOut = position == 0 && fullSlide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onButtonVisibleChanged(boolean isVisible) {

            }

            @Override
            public void onPaddingChanged(int padding) {

            }

            @Override
            public void onTitleVisibleChanged(boolean isVisible) {
                // When the title appears, the coach name replaces the blank title only if the
                // bound model has a non-empty team name; when the title hides, the blank spaces
                // come back.
                if (isVisible) {
                    if (model != null && model.team_info != null && !TextUtils.isEmpty(model.team_info.team_name)) {
                        mTitleView.setTitle(model.person_name);
                    }
                } else {
                    mTitleView.setTitle("   ");
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The AppBarLayout offset i is 0 when fully expanded and grows more negative as it
                // collapses. With a 150 px title bar, i = -300, a 60 px status bar and a 500 px
                // app bar, 150 + 300 + 60 = 510 >= 500, so the first branch runs.
                if (mTitleView.getHeight() < 0) {
                    return;
                }
                if (mTitleView.getHeight() - i + AppUtils.getStatusBarHeight(getApplicationContext()) >= appBarLayout.getHeight()) {
                    // mNeedFold limits the drawable and scrim changes to the moment the state
                    // flips, not every offset callback.
                    if (mNeedFold) {
                        mTitleView.setLeftButton(R.drawable.return_btn_style);
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.main_title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.main_title));
                    }
                    mNeedFold = false;
                } else {
                    if (!mNeedFold) {
                        mTitleView.setLeftButton(R.drawable.return_btn_style_white);
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }
                    mNeedFold = true;
                }
            }
        });
    }

    @Override
    public void bindView(PlayerInfoModel model) {
        // A null model is ignored and the previous one is kept.
        if (model != null) {
            this.model = model;
            if (!TextUtils.isEmpty(model.person_name)) {
                mPlayerName.setText(model.person_name);
            }
            // The English name shows only when it differs from the main name; otherwise its view
            // is hidden.
            if (!TextUtils.isEmpty(model.person_en_name) && !model.person_en_name.equals(model.person_name)) {
                mPlayerEnName.setText(model.person_en_name);
                mPlayerEnName.setVisibility(View.VISIBLE);
            } else {
                mPlayerEnName.setVisibility(View.GONE);
            }
            // Joins age, team and type with "/". A coach aged 45 at team X with no type gives the
            // age unit, then "45/X/"; each part is skipped when its field is empty.
            StringBuilder desc = new StringBuilder();
            if (!TextUtils.isEmpty(model.date_of_birth)) {
                desc.append(getString(R.string.unit_age) + DateTimeUtils.getYearsSince(model.date_of_birth) + "/");
            }
            if (model.team_info != null && !TextUtils.isEmpty(model.team_info.team_name)) {
                desc.append(model.team_info.team_name + "/");
            }
            if (!TextUtils.isEmpty(model.type)) {
                desc.append(model.type);
            }
            mPlayerDesc.setText(desc.toString());
            if (model.team_info != null) {
                mTeam.setImageURI(model.team_info.team_img);
            }
            mPlayerIcon.setImageURI(AppUtils.formatImageUrl(model.person_logo));
            mCountryIcon.setImageURI(AppUtils.formatImageUrl(model.nationality_logo));
            MatchTabsModel tabs = model.tabs;
            // Without a tab list the header is filled but the pager and indicator are left
            // untouched.
            if (tabs == null) return;
            List<TabsModel> list = tabs.getList();
            if (list == null || list.size() == 0) return;
            setupTabs(model.tabs.getTabs_default(), list);
        }
    }

    /**
     * Builds one fragment per supported tab, in list order, and picks the start page. When def
     * parses as an integer it is the start index; otherwise the index is 0. A tab whose getTab()
     * equals def overrides either one: def "news" fails to parse (0), and a tab "news" at position
     * 1 makes the index 1.
     */
    private void setupTabs(String def, List<TabsModel> tabsModels) {
        List<Fragment> fragmentList = new ArrayList<>();
        int defaultIndex = 0;
        try {
            defaultIndex = Integer.parseInt(def);
        } catch (Exception e) {
            defaultIndex = 0;
        }
        int size = tabsModels.size();
        ArrayList<TabsModel> shownTabs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TabsModel tabsModel = tabsModels.get(i);
            if (!def.isEmpty() && def.equals(tabsModel.getTab())) {
                defaultIndex = i;
            }
            // Unknown types add nothing, and each added fragment adds its TabsModel to shownTabs
            // too, so both lists stay aligned by index.
            switch (tabsModel.getType()) {
            case "h5":
                Fragment fragment = WebFragment.newInstance(tabsModel.getUrl(),
                        tabsModel.getTemplate(), "", mSchemer.coachId, true);
                fragmentList.add(fragment);
                shownTabs.add(tabsModel);
                break;
            case "native_material": {
                Fragment coachInfoFragment = CoachInfoFragment.newInstance(mSchemer.coachId);
                fragmentList.add(coachInfoFragment);
                shownTabs.add(tabsModel);
            }
            break;
            case "native_news": //article
                // The news feed tab is built only while AppState.showAds is true; otherwise that
                // entry is dropped.
                if (AppState.showAds) {
                    Fragment articleFragment = NormalFeedFragment.newInstance("coach", mSchemer.coachId);
                    fragmentList.add(articleFragment);
                    shownTabs.add(tabsModel);
                }
                break;
            default:
                break;
            }
        }

        adapter = new CoachPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        // The adapter is set first because ViewPager ignores setCurrentItem while it has no
        // adapter.
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(defaultIndex);
        mTabLayout.setCurrentItem(defaultIndex);
        mTabLayout.setViewPager(mViewPager);
        // One page hides the indicator. Two to six share the screen width. Any other count,
        // including zero, uses a scroll width of a quarter screen, 270 px on a 1080 px screen.
        if (fragmentList.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else if (fragmentList.size() > 1 && fragmentList.size() <= 6) {
            mTabLayout.setFixWidth(mScreenWidth);
            mTabLayout.setWeightModeEnable(true, 4, mScreenWidth);
        } else {
            mTabLayout.setScrollWidth(mScreenWidth / 4);
            mTabLayout.setWeightModeEnable(true, 4, mScreenWidth);
        }
        // The indicator gets the shown tab models and the start index only when it is visible.
        if (fragmentList.size() != 1) {
            mTabLayout.notifyTabsChanged(shownTabs, defaultIndex);
            mTabLayout.setCurrentItem(defaultIndex, true);
        }
    }

    /**
     * Serves the fragment list built by setupTabs; getCount treats a null list as empty.
     */
    public class CoachPagerAdapter extends RtlFragmentStatePagerAdapter {
        public List<Fragment> fragments;

        public CoachPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
            super(context, fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getRtlItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scheme is parsed before super.onCreate so mSchemer is set before any view setup;
        // setupView skips the header without it, and the click handlers dereference it.
        mSchemer = new CoachScheme.CoachSchemeBuilder().build().parseIntent(getIntent());
        // super.onCreate is still called before finishing because Android throws if an activity's
        // onCreate skips it.
        if (mSchemer == null) {
            super.onCreate(savedInstanceState);
            AppUtils.showToast(this, getString(R.string.notfind_coach_info));
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        mScreenWidth = AppUtils.getScreenWidth(this);
        // Registration is paired with the unregister in onDestroy, so onEventMainThread receives
        // alerts only while this activity exists.
        EventBus.getDefault().register(this);
        // Passes the coach id to the presenter's showErrorMessage and then showMessage, in that
        // order, once per creation.
        getMvpPresenter().showErrorMessage(mSchemer.coachId);
        getMvpPresenter().showMessage(mSchemer.coachId);
        // Pushes the header below the overlaid title bar with a 6 dp gap. The title bar has no
        // height until the first layout pass, so the padding is applied in a posted runnable.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The post can run after finish() has been called, so a finishing activity skips
                // the padding.
                if (isFinishing()) return;
                mPlayerInfo.setPadding(0, mTitleView.getHeight() + AppUtils.dip2px(CoachInfoActivity.this, 6), 0, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this method on the main thread because of its onEventMainThread
     * name. An alert with no data or with is_pop 0 shows nothing.
     */
    public void onEventMainThread(TeamGuideAlertHolder holder) {
        TeamGuideFavoriteAlertModel alert = holder.alert;
        if (alert == null) {
            return;
        }
        TeamGuideFavoriteAlertModel.DataDTO data = alert.getData();
        if (data == null) {
            return;
        }
        if (data.getIs_pop() == 0) {
            return;
        }
        // Type 1 opens the route screen and logs the welcome view; any other type shows the follow
        // dialog built from the same data.
        if (data.getType() == 1) {
            PopupManager.getInstance().openRouteScreen(this);
            TeamGuideAnalytics.logWelcomeShow(this);
        } else {
            new TeamFavoriteDialog(this, data, new TeamFavoriteDialog.ConfirmDialogListener() {
                @Override
                public void onFollow(View view) {
                    String channelId = String.valueOf(data.getChannel_id());
                    // Object type 1 follows the channel with a null third argument, and type 2
                    // passes the channel id there as well; other object types do nothing on
                    // follow.
                    if (data.getObject_type() == 1) {
                        //player
                        AppWorker.followChannel(CoachInfoActivity.this, channelId, null);
                        TeamGuideAnalytics.logDialogFollowPlayer(CoachInfoActivity.this, channelId, data.getObject_name());
                    } else if (data.getObject_type() == 2) {
                        //team
                        AppWorker.followChannel(CoachInfoActivity.this, channelId, channelId);
                        TeamGuideAnalytics.logDialogFollowTeam(CoachInfoActivity.this, channelId, data.getObject_name());
                    }
                }

                @Override
                public void onSelf(View view) {
                    PopupManager.getInstance().openRouteScreen(CoachInfoActivity.this);
                }
            }).show();
        }
    }

    @Override
    public void showToast(String toast) {
        AppUtils.showToast(this, toast);
    }

    @Override
    public void updateFollowStatus(boolean followStatus) {
        // Restyles the follow button for the given status through the shared AppUtils helper.
        AppUtils.updateFollowButton(this, mFollowBtn, followStatus);
    }

    @Override
    public void onFollowError(String msg) {
        // An empty message or one with any non-digit character is shown as is; a non-empty
        // all-digit message such as "500" is replaced by the threadl_failed string.
        msg = TextUtils.isEmpty(msg) || !TextUtils.isDigitsOnly(msg) ? msg : getString(R.string.threadl_failed);
        AppUtils.showToast(this, msg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getFullReferrer() {
        // Appends the current tab's page name: a referrer "Home" with a current page named
        // "CoachNews" becomes "Home(CoachNews)". The plain referrer is returned when it is empty,
        // no tabs were built, the index is out of range, the fragment has no page name, or that
        // name is empty.
        String fullReferrer = super.getFullReferrer();
        if (TextUtils.isEmpty(fullReferrer)) {
            return fullReferrer;
        }
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem < 0 || adapter == null || adapter.getCount() <= currentItem) {
            return fullReferrer;
        }
        Fragment rtlItem = adapter.getRtlItem(currentItem);
        if (!(rtlItem instanceof PageNameProvider)) {
            return fullReferrer;
        }
        String pageName = ((PageNameProvider) rtlItem).getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return fullReferrer;
        }
        return fullReferrer + "(" + pageName + ")";
    }
}
