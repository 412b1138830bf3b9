/*
 * Shows the ranking tabs as pages of a ViewPager with a tab indicator, plus an arrow button that
 * swaps the indicator for a pull-down panel listing the same tabs grouped by title.
 * buildCategoryList turns the shared AppState.rankings list into two lists. mData is the flat page
 * list, and mCategoryList is the grouped list the panel shows. It fills AppState.rankings from
 * UserDao or AppUtils defaults when that list is empty, and moves entries from
 * AppState.customRanking to the front of a group. The pager's DataAdapter holds the mData list it
 * was built with, so the reset path of onRankingsResult makes a new adapter through setupViews.
 * mIndex carries the selected page across panel opens and closes, and EventBus events refresh the
 * pages or jump to a tab.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import app.config3.AppState;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.RankingDataView;
import com.quaderel.news.view.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own page-change listener, through the indicator, so mIndex follows the
 * selected page.
 */
public class BaseStandingsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final int HAS_RED_POINT = 1;
    /**
     * Inflated from a ViewStub the first time the panel opens, and null until then.
     */
    RankingDataView mRankingDataView;
    /**
     * Built in setupScreenFragments around the mData list current at that moment. Each run of
     * setupViews replaces it.
     */
    DataAdapter adapter;
    ImageView mStandingsArrowBtn;
    RelativeLayout mStandingsLayout;
    TabPageIndicator mIndicator;
    ViewPager mViewContainer;
    ImageView mRemindPointIv;

    /**
     * Asks for a jump to page index. The handler closes the panel and rebuilds the pager with
     * reset true.
     */
    public static class ChangeTabEvent {
        public int index;

        public ChangeTabEvent(int index) {
            this.index = index;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts from onCreate until onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the posting thread. Only bottom tab 3 is handled, and the click is passed on
     * with this pager's current page index.
     */
    public void onEvent(MainActivity.BottomTabClickEvent event) {
        if (event.tab == 3) {
            EventBus.getDefault().post(new BaseTournamentFragment.BaseTournamentBottomEvent(mViewContainer.getCurrentItem()));
        }
    }

    /**
     * DataAdapter.getItemPosition returns POSITION_NONE, so this recreates every attached page
     * rather than only redrawing it.
     */
    public void onEventMainThread(AppService.DataChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(final ChangeTabEvent event) {
        // Stored first, because onRankingsResult restores the selection from mIndex.
        this.mIndex = event.index;
        onRankingsResult(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // The dot's visibility is re-read from the stored flag on every resume.
        mHasFirstTip = isRedPointShow();
        if (mHasFirstTip) {
            mRemindPointIv.setVisibility(View.VISIBLE);
        } else {
            mRemindPointIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so container is not used to resolve the root's layout params.
        // The fragment framework attaches the returned view.
        return inflater.inflate(R.layout.base_standings_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds mData and mCategoryList before the pager is set up. setupScreenFragments only
        // builds them itself when mData is still null.
        buildCategoryList();
        setupViews();
    }

    private void setupViews() {
        View rootView = getView();
        mViewContainer = rootView.findViewById(R.id.base_standings_container);
        // Keeps one page on each side of the current one alive. The margin is in pixels.
        mViewContainer.setOffscreenPageLimit(1);
        mViewContainer.setPageMargin(5);
        setupScreenFragments(mViewContainer);

        mIndicator = rootView.findViewById(R.id.base_standings_indicator);
        // The indicator is bound after the adapter is set on the pager, so its tabs take their
        // titles from DataAdapter.getPageTitle.
        mIndicator.setViewPager(mViewContainer);
        mIndicator.setRightEmpty();
        mIndicator.setOnPageChangeListener(this);

        mStandingsArrowBtn = rootView.findViewById(R.id.iv_custom_sytle);
        mRemindPointIv=rootView.findViewById(R.id.iv_custom_tag_notify);
        mStandingsLayout = rootView.findViewById(R.id.rl_custom_describle);
        mStandingsArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until mData has been built.
                if (mData != null) {

                    // isShown is false while the panel or any ancestor is hidden, so a closed
                    // panel opens and an open one closes. Each branch also logs an analytics
                    // event.
                    if (!mStandingsLayout.isShown()) {
                        intoCustomRankingsView();
                        {
                            MobclickAgent.onEvent(BaseApplication.getAppContext(), "data_pull_down_click");
                        }

                    } else {
                        intoCurrentPagerView();
                        {
                            MobclickAgent.onEvent(BaseApplication.getAppContext(), "data_pack_up_click");
                        }
                    }
                }
            }
        });
    }

    /**
     * Flat list of tab models in page order, with each non-null model's index set by
     * buildCategoryList. The adapter keeps a reference to the list object it was given.
     */
    private ArrayList<RankingGsonModel> mData;

    private void intoCustomRankingsView() {
        mIndicator.setVisibility(View.INVISIBLE);
        mStandingsLayout.setVisibility(View.VISIBLE);
        mStandingsArrowBtn.setImageResource(R.drawable.arrow_up);
        ((MainActivity) getActivity()).bottomVisiable(false);
        // A ViewStub leaves the view hierarchy once inflated, so the inflated view is kept and the
        // stub is looked up only on the first open.
        if (mRankingDataView == null) {
            ViewStub viewStub = getView().findViewById(R.id.custom_stands_tag);
            mRankingDataView = (RankingDataView) viewStub.inflate();
        }
        final Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rankings_show);
        // The panel gets the grouped list, not the flat mData.
        mRankingDataView.setData(mCategoryList);
        // Posting defers the animation to a later main-thread turn, after the inflation and data
        // binding above have been applied.
        mRankingDataView.post(new Runnable() {
            @Override
            public void run() {
                mRankingDataView.startAnimation(mAnimation);
                mRankingDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Acts only when the panel has been inflated. The view is set GONE right after the hide
     * animation starts. The tab strip, arrow and bottom bar come back in onAnimationEnd through
     * onRankingsResult(false), which leaves the adapter as it is.
     */
    public void intoCurrentPagerView() {
        if (mRankingDataView != null) {
            final Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rankings_hide);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onRankingsResult(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mRankingDataView.startAnimation(mAnimation);
            mRankingDataView.setVisibility(View.GONE);
        }
    }

    public void getRefresh() {
    }


    /**
     * Tab source order: the cached AppState.rankings, then UserDao, then built-in defaults.
     * The result is kept in AppConfig for later calls.
     */
    private void setupScreenFragments(ViewPager view) {
        if (AppState.rankings == null || AppState.rankings.isEmpty()) {
            AppState.rankings = UserDao.getRankingTabs(getActivity());
            if (AppState.rankings == null || AppState.rankings.isEmpty()) {
                AppState.rankings = AppUtils.getDefaultRankingTabs(getActivity());
            }
        }

        // mData is normally already built by onActivityCreated, and this covers the case where it
        // is not.
        if (mData == null) {
            buildCategoryList();
        }

        // The adapter keeps this mData list object. If buildCategoryList later assigns a new list
        // to mData, the pager keeps showing the old one until a new adapter is made here.
        adapter = new DataAdapter(getChildFragmentManager(), mData);
        view.setAdapter(adapter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // Remembered so that closing the panel can reselect this page.
        this.mIndex = index;
    }

    /**
     * Closes the panel and returns to the pager at mIndex with the bottom bar shown. With reset
     * false only the views switch back. With reset true, the adapter and indicator are rebuilt
     * over the current mData list.
     */
    public void onRankingsResult(boolean reset) {
        mRankingDataView.setVisibility(View.GONE);
        mIndicator.setVisibility(View.VISIBLE);
        mStandingsLayout.setVisibility(View.GONE);
        mStandingsArrowBtn.setImageResource(R.drawable.arrow_down);

        mIndicator.setCurrentItem(mIndex);
        ((MainActivity) getActivity()).bottomVisiable(true);

        /**去除小红点**/
        if (mHasFirstTip) {
            // The first close after a resume with the dot showing hides the dot and refreshes the
            // pages once. Clearing mHasFirstTip stops later closes from repeating this.
            mRemindPointIv.setVisibility(View.GONE);
            if (mData == null) {
                buildCategoryList();
            }
            adapter.notifyDataSetChanged();
            mHasFirstTip = false;
        }
        if (reset) {
            // Copied into a local so the page reselected at the end is the one requested, whatever
            // mIndex becomes while setupViews rebinds the pager.
            int index = mIndex;
            // Makes a new DataAdapter over the current mData and re-attaches the indicator and the
            // arrow's click listener.
            setupViews();
            mIndicator.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            mIndicator.setCurrentItem(index);
        }
    }


    /**
     * Creates a CommonDataFragment for each ranking model. FragmentStatePagerAdapter saves and
     * destroys pages outside the offscreen limit. Returning POSITION_NONE from getItemPosition
     * makes every notifyDataSetChanged drop and recreate all attached pages.
     */
    class DataAdapter extends FragmentStatePagerAdapter {
        private List<RankingGsonModel> data;

        public DataAdapter(FragmentManager fm, List<RankingGsonModel> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            {
                // The event suffix is 1-based: position 0 logs "data_top_tab_show_1". It fires on
                // every getItem call.
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "data_top_tab_show_" + (position + 1));
            }
            // Each page is built from the model at the same position in the list given to the
            // constructor.
            return CommonDataFragment.getInstance(data.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For every position below getCount, position % size equals position, so titles line
            // up with pages.
            return data.get(position % data.size()).label;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * One model per title group, each holding its tabs in customTab. It is rebuilt from scratch on
     * every buildCategoryList call and is what RankingDataView receives.
     */
    private List<RankingGsonModel> mCategoryList;
    //当前页Position
    private int mIndex;
    //是否显示第一次的小红点
    private boolean mHasFirstTip;

    private boolean isRedPointShow() {
        boolean result = UserDao.isRedPointShown(getActivity());
        return result;
    }

    /**
     * Groups mData into mCategoryList by runs of equal title, so titles X, X, Y, X give three
     * groups: X with 2, Y with 1, X with 1. Models whose id appears in AppState.customRanking.data
     * are left out of the grouping. Those customRanking entries then go to the front of the group
     * titled customRanking.title, or of the first group, and mData is rebuilt from the groups.
     */
    private void buildCategoryList() {
        mCategoryList = new ArrayList<>();
        // Only the first call copies from AppState. Later calls regroup the current mData, which
        // may already be the flattened list of an earlier call. Its customRanking entries are
        // filtered by id again, so they are not doubled.
        if (mData == null) {
            if (AppState.rankings == null || AppState.rankings.isEmpty()) {
                AppState.rankings = UserDao.getRankingTabs(getActivity());
                if (AppState.rankings == null || AppState.rankings.isEmpty()) {
                    AppState.rankings = AppUtils.getDefaultRankingTabs(getActivity());
                }
            }
            // Copying the list keeps reordering out of AppState.rankings. The model objects
            // are shared, so the index writes below change them there too.
            mData = new ArrayList<RankingGsonModel>(AppState.rankings);
        }
        if (mData != null) {
            int index = 0;
            String title = "";
            RankingGsonModel category = null;
            for (RankingGsonModel items : mData) {
                if(items!=null) {
                    // Indices count non-null models only, so a null entry makes later indices
                    // smaller than their list positions.
                    items.index = index;
                    index++;
                    boolean isExistInCustomData = false;
                    if (AppState.customRanking != null && AppState.customRanking.data != null && !AppState.customRanking.data.isEmpty()) {
                        int length = AppState.customRanking.data.size();
                        for (int i = 0; i < length; i++) {//先从自定义的数组中获取内容,然后根据id 判断是否自定义数据中有该数据
                            RankingGsonModel item = AppState.customRanking.data.get(i);
                            if (item != null && items.id == item.id) {
                                isExistInCustomData = true;
                                break;
                            }
                        }
                    }
                    if (!isExistInCustomData) {
                        // A non-null title that differs from the previous group's title starts a
                        // new group. A null title, or a repeat of the previous title, joins the
                        // current group, or starts the first group if none exists yet.
                        if (items.title != null && !items.title.equals(title)) {
                            category = new RankingGsonModel();
                            category.customTab = new ArrayList<>();
                            category.customTab.add(items);
                            category.title = items.title;
                            mCategoryList.add(category);
                            title = category.title;
                        } else {
                            if (category == null) {
                                category = new RankingGsonModel();
                                category.customTab = new ArrayList<>();
                                category.customTab.add(items);
                                category.title = items.title;
                                mCategoryList.add(category);
                            } else {
                                category.customTab.add(items);
                            }
                        }
                    }
                }
            }
            // Example: mData A(id 1, X), B(id 2, X), C(id 3, Y), and customRanking titled Y with
            // data [B]. B is skipped above, giving X[A] and Y[C]. B then goes to the front of Y as
            // Y[B, C], and the flattened mData becomes A, B, C with index 0, 1, 2.
            if (AppState.customRanking != null && AppState.customRanking.data != null && !AppState.customRanking.data.isEmpty()) {
                boolean persit = false;
                int size = mCategoryList.size();
                for (int i = 0; i < size; i++) {
                    RankingGsonModel item = mCategoryList.get(i);
                    if (!TextUtils.isEmpty(item.title)
                        && !TextUtils.isEmpty(AppState.customRanking.title)) {
                        if (item.title.equals(AppState.customRanking.title) && item.customTab != null) {
                            // Inserting at 0 puts the customRanking entries, in their own order,
                            // ahead of the group's tabs.
                            item.customTab.addAll(0, AppState.customRanking.data);
                            persit = true;
                            break;
                        }
                    }
                }
                // With no title match, the entries go to the front of the first group. With an
                // empty mCategoryList they are not added at all.
                if (mCategoryList.size() > 0 && mCategoryList.get(0) != null && !persit && mCategoryList.get(0).customTab != null) {
                    mCategoryList.get(0).customTab.addAll(0, AppState.customRanking.data);
                }
                // Flattens the groups back into page order and renumbers index from 0 over the
                // non-null tabs. mData becomes this new list, while an existing adapter still
                // holds the old one.
                ArrayList<RankingGsonModel> result = new ArrayList<>();
                int dataIndex = 0;
                size = mCategoryList.size();
                for (int i = 0; i < size; i++) {
                    RankingGsonModel item = mCategoryList.get(i);
                    if (item != null && item.customTab != null) {
                        for (RankingGsonModel tabItem : item.customTab) {
                            if (tabItem != null) {
                                tabItem.index = dataIndex;
                                result.add(tabItem);
                                dataIndex++;
                            }
                        }
                    }
                }
                mData = result;
            }
        }
    }


    public boolean isStandingsViewShow() {
        // Returns false before setupViews has run, and false while the panel or any ancestor is
        // not visible.
        return mStandingsLayout != null && mStandingsLayout.isShown();
    }
}
