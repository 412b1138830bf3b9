/*
 * Builds a tab pager whose pages are NewsLatestFragment instances made from the shared
 * AppState.newsTabs list, with a TabPageIndicator showing their labels. After the activity is
 * created, setupViews binds the ViewPager, the adapter and the indicator. Tab-list and language
 * events rebuild the adapter on the main thread. Selecting a page posts a BaseNewsPagerEvent whose
 * refresh flag is true only on that page's first selection, and hiding the fragment posts a
 * BaseNewsHiddenEvent. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, where the adapter's copy of the tabs is also cleared.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.R;
import app.config3.AppState;
import com.alnodor.news.core.event.ChannelListEvent;
import com.quaderel.news.db.DbManager;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    ViewPager mViewContainer;
    TabPageIndicator indicator;
    NewsAdapter adapter;
    /**
     * Index of the last selected page; it is static, so it is shared by every instance and
     * outlives this fragment.
     */
    public static int pagePosition;
    /**
     * When the video tab began loading its first page (ms); the news list reports the page time
     * from it and sets it back to 0.
     */
    public static long sMainVideoStartTimestamp;
    /**
     * Positions that have been selected at least once; later selections of those positions post
     * needRefresh false.
     */
    private List<Integer> refreshList = new ArrayList<>();
    /**
     * This listener is the one handed to the indicator, so page changes reach it rather than the
     * fragment's own empty OnPageChangeListener methods.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // A page asks for a refresh only the first time it is selected
            BaseNewsPagerEvent event = new BaseNewsPagerEvent(!refreshList.contains(position), position);
            EventBus.getDefault().post(event);
            if (!refreshList.contains(position)) {
                refreshList.add(position);
            }
            pagePosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration enables the onEventMainThread handlers below; it must be matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Reset on every creation, so the timing always starts from the newest instance.
        sMainVideoStartTimestamp = System.currentTimeMillis();
    }

    /**
     * Builds one NewsLatestFragment per tab on demand, through the child fragment manager given in
     * setupScreenFragments.
     */
    class NewsAdapter extends FragmentStatePagerAdapter {

        private List<TabsDbModel> data;

        public NewsAdapter(FragmentManager fm, List<TabsDbModel> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            // A null tab entry is passed with the label "all".
            return NewsLatestFragment.newInstance(data.get(position), position, data.get(position) == null ? "all" : data.get(position).label);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).label;
        }

        @Override
        public int getCount() {
            // The data is null after clear(), so the pager then has no pages.
            return data == null ? 0 : data.size();
        }

        /**
         * Null or empty data does nothing. Otherwise the pager is notified while the list is
         * empty, and only then is the reference dropped.
         */
        public void clear() {
            if (data != null && !data.isEmpty()) {
                data.clear();
                notifyDataSetChanged();
                data = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops tab or language events from rebuilding the adapter during
        // teardown.
        EventBus.getDefault().unregister(this);
        if (null != adapter) {
            adapter.clear();
        }
        super.onDestroy();
    }

    public void onEventMainThread(AppService.LanguageChangedEvent event) {
        // The pager is null until setupViews has run, so an event that arrives earlier is ignored.
        if (mViewContainer != null) {
            setupScreenFragments(mViewContainer);
            // Redraws the tab labels from the new adapter.
            indicator.notifyDataSetChanged();
        }
    }

    /**
     * The configuration brought the news tabs (AppState.newsTabs): the pages are made from them.
     */
    public void onEventMainThread(ChannelListEvent event) {
        if (mViewContainer != null) {
            setupScreenFragments(mViewContainer);
            indicator.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; setupViews later looks up the pager and the
        // indicator in it.
        return inflater.inflate(R.layout.base_news_layout, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews needs getView(), which is only set after onCreateView has returned.
        setupViews();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        EventBus.getDefault().post(new BaseNewsHiddenEvent(hidden));
    }

    private void setupViews() {
        View view = getView();
        mViewContainer = (ViewPager) view.findViewById(R.id.base_news_container);
        // Keeps one page on each side of the current page alive.
        mViewContainer.setOffscreenPageLimit(1);
        mViewContainer.setPageMargin(5);
        setupScreenFragments(mViewContainer);
        indicator = (TabPageIndicator) view.findViewById(R.id.base_news_indicator);
        // The indicator is attached after the adapter is set, so it can read the page titles.
        indicator.setViewPager(mViewContainer);
        indicator.setOnPageChangeListener(mOnPageChangeListener);
    }

    private void setupScreenFragments(ViewPager viewPager) {
        // Without cached tabs, load them from the database, then fall back to the defaults
        if (AppState.newsTabs == null || AppState.newsTabs.isEmpty()) {
            AppState.newsTabs = DbManager.getTabs(getActivity());
            if (AppState.newsTabs == null || AppState.newsTabs.isEmpty()) {
                AppState.newsTabs = AppUtils.getDefaultTabs(getActivity());
            }
        }
        // The adapter gets a copy, so adapter.clear() empties only that copy and not the shared
        // AppState.newsTabs.
        List<TabsDbModel> tabs = new ArrayList<>(AppState.newsTabs);
        adapter = new NewsAdapter(getChildFragmentManager(), tabs);
        mViewContainer.setAdapter(adapter);
    }

    public void getRefresh() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    public static class BaseNewsHiddenEvent {
        public boolean hidden;

        public BaseNewsHiddenEvent(boolean hidden) {
            this.hidden = hidden;
        }
    }

    public static class BaseNewsPagerEvent {
        public boolean needRefresh;
        public int index;

        public BaseNewsPagerEvent(boolean needRefresh, int index) {
            this.needRefresh = needRefresh;
            this.index = index;
        }
    }

    public static class BaseNewsBottomEvent {
        public int index;

        public BaseNewsBottomEvent(int index) {
            this.index = index;
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }
}
