/*
 * Shows one team's page: a collapsing header with logo, name, rank, colour and up to three
 * description rows, a follow button, and swipeable tabs built from tab descriptors in the loaded
 * data. The activity is the view half of an MVP pair. initView parses the team route from the
 * intent, onCreate asks the presenter to load data and follow state, and the presenter calls back
 * into setupBaseInfo, updateFollowText, titleVisibleChanged and the dialog methods. setupBaseInfo
 * fills the header and then passes the tab list to setupTabs, which builds one fragment per
 * recognised tab type. EventBus events are handled on the main thread while the activity is
 * registered, from onCreate until onDestroy. Most methods read mSchemer.teamId, so the route must
 * be parsed before setModel, setupTabs or the click handlers run.
 */
package com.quaderel.news.stats.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.fragment.WebFragment;
import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.model.TeamGuideFavoriteAlertModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppTaskService;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.TeamBaseInfoModel;
import com.quaderel.news.stats.entity.TeamDescriptionEntity;
import com.quaderel.news.stats.fragment.NormalFeedFragment;
import com.quaderel.news.stats.fragment.TeamDataFragment;
import com.quaderel.news.stats.fragment.TeamFixturesFragment;
import com.quaderel.news.stats.fragment.TeamInfoFragment;
import com.quaderel.news.stats.fragment.TeamPlayerFragment;
import com.quaderel.news.stats.fragment.TeamTransferFragment;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.PopupManager;
import com.quaderel.news.util.TeamGuideAnalytics;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.RtlViewPager;
import com.quaderel.news.view.TeamFavoriteDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.tablayout.BaseSecKillTabIndicator;
import com.quaderel.news.view.tablayout.TeamIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import app.stats.view.TeamInfoPresenter;
import app.stats.view.TeamInfoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.presenter.TeamFollowPresenter;

import app.event.TeamGuideAlertHolder;
import app.event.MajorTeamHolder;

import app.route.TeamRoute;

import app.ranking.TabFragmentAdapter;
import app.pagename.PageNameProvider;

import image.ImageLoader2;

/**
 * Implements TeamInfoView so the presenter created in createMvpPresenter can push loaded data and
 * follow state back into these views.
 */
public class TeamInfoActivity extends LeftRightActivity<TeamInfoView, TeamInfoPresenter> implements TeamInfoView {
    private static final String tag = "TeamInfoActivity";

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TitleView mTitleView;
    /**
     * Route parsed from the launching intent; its teamId keys every presenter call, fragment and
     * page name here. It is null when the intent carried no usable team.
     */
    private TeamRoute mSchemer;
    private TeamIndicator tabItemLayout;
    private UnifyImageView teamIco;
    private TextView teamInfoTextView;
    private TextView mRankTv;
    private RtlViewPager viewPager;
    TabFragmentAdapter adapter;
    private LinearLayout mDescLayout;

    private TextView mDescKey1, mDescKey2, mDescKey3;
    private TextView mDescValue1, mDescValue2, mDescValue3;
    private FloatingTextView floatTextView;

    private TextView mFollowBtn;
    private View mLine1View;
    private View mLine2View;
    /**
     * True while the header is expanded and the title bar uses the white back button and system
     * status-bar scrim. Style changes run only when this flips, not on every offset callback.
     */
    private boolean mNeedFold;
    /**
     * Kept as fields so a dialog already showing can be cancelled before a new one replaces it,
     * and so the listeners can close them.
     */
    private NewConfirmDialog mTurnDialog, mRemindDialog;
    private ViewGroup mTeamInfo;
    private TeamFavoriteDialog mTeamFavoriteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSchemer is assigned only in initView. Null here means no team could be parsed, so data
        // loading and event registration are skipped.
        if (mSchemer == null) {
            return;
        }

        setModel();
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "team_page_show");
        // Cached for setupTabs, which sizes the tab strip from the screen width.
        mScreenWidth = AppUtils.getScreenWidth(this);
        EventBus.getDefault().register(this);
        // The title bar has no measured height until layout has run, so the padding is applied in
        // a posted runnable. The finishing check avoids touching views of an activity that is
        // closing.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // Pushes the header content below the overlaid title bar by exactly its height.
                mTeamInfo.setPadding(0, mTitleView.getHeight(), 0, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Team-guide alert: nothing happens when the alert, its data or the pop flag is missing or 0.
     * Type 1 opens the route screen and logs a welcome show; any other type opens the favourite
     * dialog.
     */
    public void onEventMainThread(TeamGuideAlertHolder holder) {
        TeamGuideFavoriteAlertModel alert = holder.alert;
        if (alert == null) {
            return;
        }
        final TeamGuideFavoriteAlertModel.DataDTO data = alert.getData();
        if (data == null) {
            return;
        }
        if (data.getIs_pop() == 0) {
            return;
        }
        if (data.getType() == 1) {
            PopupManager.getInstance().openRouteScreen(this);
            TeamGuideAnalytics.logWelcomeShow(this);
        } else {
            // The dialog's listener reads data, which is why it is final. Follow and self both
            // dismiss the dialog afterwards.
            mTeamFavoriteDialog = new TeamFavoriteDialog(this, data, new TeamFavoriteDialog.ConfirmDialogListener() {
                @Override
                public void onFollow(View view) {
                    String channelId = String.valueOf(data.getChannel_id());
                    // The two object types differ only in the third follow argument, null for type
                    // 1 and the channel id for type 2. Any other type just dismisses the dialog
                    // without following.
                    if (data.getObject_type() == 1) {
                        // 球队组件关注球员
                        AppWorker.enqueueFollowTeam(TeamInfoActivity.this, channelId, null);
                        TeamGuideAnalytics.logDialogFollowPlayer(TeamInfoActivity.this, channelId, data.getObject_name());
                    } else if (data.getObject_type() == 2) {
                        // 球队页关注球队
                        AppWorker.enqueueFollowTeam(TeamInfoActivity.this, channelId, channelId);
                        TeamGuideAnalytics.logDialogFollowTeam(TeamInfoActivity.this, channelId, data.getObject_name());
                    }
                    mTeamFavoriteDialog.dismiss();
                }

                @Override
                public void onSelf(View view) {
                    PopupManager.getInstance().openRouteScreen(TeamInfoActivity.this);
                    mTeamFavoriteDialog.dismiss();
                }
            });
            mTeamFavoriteDialog.show();
        }
    }

    /**
     * A major-team change reloads the page data and follow state through the presenter.
     */
    public void onEventMainThread(MajorTeamHolder holder) {
        setModel();
    }

    /**
     * Plain holder whose constructor stores the given team id string unchanged.
     */
    public static class TeamIdHolder {
        public String teamId;

        public TeamIdHolder(String teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * Both presenter calls use mSchemer.teamId, so this must not run before initView has set a
     * non-null route.
     */
    private void setModel() {
        getMvpPresenter().showMessage(mSchemer.teamId);
        getMvpPresenter().followTeam(this, mSchemer.teamId);
    }

    @Override
    public void initView() {
        // Parses the team route from the intent. On failure it shows a toast and finishes, and the
        // later null checks in onCreate and setListener depend on this early return.
        mSchemer = new TeamRoute.TeamBuilder().build().parseIntent(getIntent());
        if (mSchemer == null) {
            AppUtils.showToast(this, getString(R.string.notfind_team_info));
            finish();
            return;
        }
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = findViewById(R.id.appbar);
        teamIco = (UnifyImageView)findViewById(R.id.teamIco);
        teamInfoTextView = (TextView)findViewById(R.id.team_name);
        mRankTv = findViewById(R.id.rank);

        mFollowBtn = findViewById(R.id.follow_btn);

        mTeamInfo = findViewById(R.id.teamInfo);

        mDescLayout = findViewById(R.id.desc);
        mDescKey1 = (TextView)findViewById(R.id.desc_key1);
        mDescKey2 = (TextView)findViewById(R.id.desc_key2);
        mDescKey3 = (TextView)findViewById(R.id.desc_key3);
        mDescValue1 = (TextView)findViewById(R.id.desc_value1);
        mDescValue2 = (TextView)findViewById(R.id.desc_value2);
        mDescValue3 = (TextView)findViewById(R.id.desc_value3);

        tabItemLayout = (TeamIndicator)findViewById(R.id.tab_layout);
        tabItemLayout.setIsTabLineBottom(true);

        viewPager = (RtlViewPager)findViewById(R.id.view_pager);

        floatTextView = (FloatingTextView)findViewById(R.id.title);
        mTitleView = findViewById(R.id.titlebar_layout);
        // Three spaces keep the title visually blank until titleVisibleChanged supplies the team
        // name.
        mTitleView.setTitle("   ");
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setBackgroundColor(Color.TRANSPARENT);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        mLine1View = findViewById(R.id.line1);
        mLine2View = findViewById(R.id.line2);
    }

    private int mScreenWidth;

    /**
     * Builds one fragment per supported tab type, in list order. Types not named in the switch are
     * dropped from both fragments and shownTabs, so the two lists stay index-aligned for the
     * adapter and indicator.
     */
    private void setupTabs(String tabsDefault, List<TabsModel> list) {
        List<Fragment> fragments = new ArrayList<>();
        int defaultPos = 0;
        // A numeric default selects that tab, for example "2" selects the third. Any unparsable
        // value, including null, leaves the first tab selected.
        try {
            defaultPos = Integer.parseInt(tabsDefault);
        } catch (Exception e) {
            // not a number: keep the first tab
        }

        int size = list.size();
        List<TabsModel> shownTabs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TabsModel model = list.get(i);
            switch (model.getType()) {
                case "native_player":
                    fragments.add(TeamPlayerFragment.newInstance(mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "native_schedule":
                    fragments.add(TeamFixturesFragment.newInstance(mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "native_data":
                    fragments.add(TeamDataFragment.newInstance(mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "native_material":
                    fragments.add(TeamInfoFragment.newInstance(mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "native_news":
                    fragments.add(NormalFeedFragment.newInstance("team", mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "native_transfer":
                    fragments.add(TeamTransferFragment.newInstance(mSchemer.teamId));
                    shownTabs.add(model);
                    break;
                case "h5":
                    fragments.add(WebFragment.newInstance(model.getUrl(), model.getTemplate(), mSchemer.teamId, "",true));
                    shownTabs.add(model);
                    break;
            }
        }
        adapter = new TabFragmentAdapter(new WeakReference<Context>(this).get(), getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // Pager and indicator are set to the same default position so the highlighted tab matches
        // the visible page.
        viewPager.setCurrentItem(defaultPos);
        tabItemLayout.setCurrentItem(defaultPos);

        // Keeps up to five pages on each side of the current one alive, so switching among the
        // tabs usually does not recreate fragments.
        viewPager.setOffscreenPageLimit(5);
        tabItemLayout.setViewPager(viewPager);
        // With up to six tabs the strip spans the full screen width. With more, each tab gets a
        // quarter of the screen, for example 270 pixels on a 1080-pixel screen, and the strip
        // scrolls.
        if (size <= 6) {
            tabItemLayout.setFixWidth(mScreenWidth);
            tabItemLayout.setWeightModeEnable(true, 4, mScreenWidth);
        } else {
            tabItemLayout.setScrollWidth(mScreenWidth / 4);
            tabItemLayout.setWeightModeEnable(true, 4, mScreenWidth);
        }
        
        // The indicator is given shownTabs, not the raw list, so its titles line up with the
        // fragments the adapter holds.
        tabItemLayout.notifyTabsChanged(shownTabs, defaultPos);
        tabItemLayout.setCurrentItem(defaultPos, true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getFullReferrer() {
        // An empty base referrer is returned as is. Otherwise the current tab's page name is
        // appended, so "Home" with a tab named "Fixtures" becomes "Home(Fixtures)".
        String refer = super.getFullReferrer();
        if (TextUtils.isEmpty(refer)) {
            return refer;
        }
        int currentItem = viewPager.getCurrentItem();
        // Bounds-checks the pager index against the adapter, which is null until setupTabs has
        // run.
        if (currentItem >= 0 && adapter != null && adapter.getCount() > currentItem) {
            Fragment f = adapter.getRtlItem(currentItem);
            if (f instanceof PageNameProvider) {
                PageNameProvider div = (PageNameProvider)f;
                String pageName = div.getPageName();
                if (!TextUtils.isEmpty(pageName)) {
                    refer += "(" + pageName + ")";
                }
            }
        }
        return refer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_info;
    }

    @Override
    public void setListener() {
        // Without a route initView finished early and left the views unbound, so no listeners are
        // attached.
        if (mSchemer == null) {
            return;
        }
        // Tapping the already selected tab moves the pager to that position.
        tabItemLayout.setOnTabReselectedListener(new BaseSecKillTabIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(View tab, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tabItemLayout.setCurrentItem(i);
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "team_tab_show_" + i);
                // Only the first page can allow the slide-out gesture, and only when fullSlide()
                // also reports true. Every other page disables it.
                mSlideOut = i == 0 && fullSlide();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onTitleVisibleChanged(boolean b) {
                Logger.error(tag, "titleVisibleChanged:" + b);
                // Forwards the floating title's visibility to the presenter, which may then call
                // titleVisibleChanged back.
                getMvpPresenter().setFollowed(b);
            }

            @Override
            public void onButtonVisibleChanged(boolean b) {

            }

            @Override
            public void onPaddingChanged(int i) {
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mTitleView.getHeight() < 0) return;
                // Collapsed once the scrolled distance plus title bar and status bar heights reach
                // the app bar height. For example, with a 600-pixel bar, a 120-pixel title and a
                // 60-pixel status bar, this happens at an offset of -420 or less.
                if (-verticalOffset + mTitleView.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext()) >= appBarLayout.getHeight()) {
                    // Switching to the collapsed look happens only on the transition from
                    // expanded; the flag is then cleared.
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
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the follow button is wired to this listener; it asks the presenter to act
                // on this team and logs the click.
                if (v.getId() == R.id.follow_btn) {
                    getMvpPresenter().openTeam(TeamInfoActivity.this, mSchemer.teamId);
                    MobclickAgent.onEvent(TeamInfoActivity.this, "team_subscirbe_click");
                }
            }
        };
        mFollowBtn.setOnClickListener(clickListener);
    }

    @Override
    public void titleVisibleChanged(boolean b, String name) {
        // A visible title with an empty name leaves the current title unchanged. A hidden title
        // restores the blank placeholder.
        if (b) {
            if (!TextUtils.isEmpty(name)) {
                mTitleView.setTitle(name);
            }
        } else {
            mTitleView.setTitle("   ");
        }
    }

    @Override
    public void updateFollowText(boolean success) {
        // Styles the follow button from the follow result passed in by the presenter.
        AppUtils.updateFollowButton(this, mFollowBtn, success);
    }

    @Override
    public TeamInfoPresenter createMvpPresenter() {
        // The presenter is tied to this activity's request tag.
        return new TeamFollowPresenter(getRequestTag());
    }

    @Override
    public void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    @Override
    public String getPageName() {
        // The team id is added when known, for example "TeamPage(42)". Without a route only
        // "TeamPage" is returned.
        if (mSchemer == null) {
            return "TeamPage";
        }
        return "TeamPage" + "(" + mSchemer.teamId + ")";
    }

    @Override
    public void setupBaseInfo(final TeamBaseInfoModel info) {
        teamInfoTextView.setText(info.team_name);
        // With a logo checksum, a successful load also caches the logo under the team id and
        // checksum. Without one, the image is simply loaded from its URL.
        if (!TextUtils.isEmpty(info.team_logo_md5)) {
            teamIco.setImageURI(new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onSuccess(Drawable drawable, boolean isCache) {
                    super.onSuccess(drawable, isCache);
                    // The load finishes asynchronously, so it does nothing if the activity is no
                    // longer alive.
                    if (!isAlive()) return;
                    AppTaskService.cacheTeamLogo(TeamInfoActivity.this, String.valueOf(info.team_id), info.team_img, info.team_logo_md5, "team_info");
                }
            }, info.team_img);
        } else {
            teamIco.setImageURI(info.team_img);
        }
        mRankTv.setText(info.rank);
        mLine1View.setVisibility(View.VISIBLE);
        mLine2View.setVisibility(View.VISIBLE);
        // Fades the header background from a fixed start colour to the team colour over three
        // seconds. Color.parseColor throws on a malformed string; that is caught and the
        // background stays as it was.
        if (!TextUtils.isEmpty(info.color)) {
            try {
                ObjectAnimator bgObjAnim = ObjectAnimator.ofObject(mTeamInfo, "backgroundColor",
                        new ArgbEvaluator(), 0xFF282C34, Color.parseColor(info.color));
                bgObjAnim.setDuration(3000);
                bgObjAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                bgObjAnim.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first three description entries are shown. A null entry is skipped, so its row
        // keeps whatever text it already had.
        if (info.description == null || info.description.size() == 0) {
            mDescLayout.setVisibility(View.GONE);
        } else {
            mDescLayout.setVisibility(View.VISIBLE);
            int size = info.description.size();
            for (int i = 0; i < size; i++) {
                TeamDescriptionEntity desc = info.description.get(i);
                if (desc == null) continue;
                if (i == 0) {
                    mDescKey1.setText(desc.key);
                    mDescValue1.setText(desc.value);
                }
                if (i == 1) {
                    mDescKey2.setText(desc.key);
                    mDescValue2.setText(desc.value);
                }
                if (i == 2) {
                    mDescKey3.setText(desc.key);
                    mDescValue3.setText(desc.value);
                }
            }
        }
        // Tabs are built only when the data carries a non-empty tab list; otherwise the pager
        // stays without an adapter.
        MatchTabsModel tabs = info.tabs;
        if (tabs == null) return;
        List<TabsModel> list = tabs.getList();
        if (list == null || list.size() == 0) return;
        setupTabs(info.tabs.getTabs_default(), list);
    }

    @Override
    public void showFollowDialog() {
        // Confirming calls the presenter's share method for this team; cancelling does nothing.
        NewConfirmDialog dialog = new NewConfirmDialog(this, new NewConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                getMvpPresenter().shareTeam(TeamInfoActivity.this, mSchemer.teamId);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        dialog.show();
        dialog.setContentAndPadding(getString(R.string.follow_team_info));
        dialog.setSingleButtonStyle(getString(R.string.ok));
    }

    @Override
    public void showToast(@StringRes int messageResId) {
        AppUtils.showToast(getApplicationContext(), getString(messageResId));
    }

    @Override
    public void showTurnDialog() {
        // Cancels any turn-on dialog still showing so a repeated call does not stack two.
        if (mTurnDialog != null && mTurnDialog.isShowing()) {
            mTurnDialog.cancel();
        }
        mTurnDialog = new NewConfirmDialog(TeamInfoActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                mTurnDialog.cancel();
                // Notification settings open only when a stored notification setting exists;
                // otherwise confirm just closes the dialog.
                UserNotificationModel model = AppSharePreferences.getNotificationSetting(TeamInfoActivity.this);
                if (model != null) {
                    AppUtils.openNotificationSettings(TeamInfoActivity.this, model);
                }
            }

            @Override
            public void onCancel(final View view) {
                // Declining leads to a second yes/no dialog. Its negative answer stores the
                // match-reminder notification setting as off.
                mTurnDialog.cancel();
                if (mRemindDialog != null && mRemindDialog.isShowing()) {
                    mRemindDialog.cancel();
                }
                mRemindDialog = new NewConfirmDialog(TeamInfoActivity.this, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View view) {
                        mTurnDialog.cancel();
                    }

                    @Override
                    public void onCancel(View view) {
                        mTurnDialog.cancel();
                        AppSharePreferences.setMatchRemindNotification(TeamInfoActivity.this, false);
                    }
                });
                mRemindDialog.show();
                mRemindDialog.setConfirm(getString(R.string.yes));
                mRemindDialog.setCancel(getString(R.string.no));
                mRemindDialog.setContent(getString(R.string.turn_on_notify_remind));
            }
        });
        mTurnDialog.show();
        mTurnDialog.setConfirm(getString(R.string.turn_on));
        mTurnDialog.setCancel(getString(R.string.cancel));
        mTurnDialog.setContent(getString(R.string.turn_on_notify_for_match));
    }
}
