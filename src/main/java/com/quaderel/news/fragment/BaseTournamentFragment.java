/*
 * Shows match tabs from AppState.matchTabs as pages of a ViewPager with a tab indicator, and polls
 * for playing-match data. onCreate fills the shared tab list from the cache, UserDao or AppUtils
 * defaults, and finds the first tab of type favor. onActivityCreated builds the adapter over that
 * list and binds the pager and the indicator. While the fragment is resumed, a handler runnable
 * requests the playing-matches list every 30 seconds, starting 5 seconds after onResume, and gives
 * a non-empty result to the current page's fragment only. EventBus events add a drawable to the
 * favor tab and forward bottom-bar clicks with the current page index.
 */
package com.quaderel.news.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.TabPageIndicator;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Live/matches tab. Pages come from AppState.matchTabs, and playing-match data is polled
 * while the fragment is resumed.
 */
public class BaseTournamentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
   /**
    * Page selected, without animation, when the pager is first bound.
    */
   int current = 0;
    private ViewPager mViewContainer;
    private TabPageIndicator mIndicator;
    /**
     * Position of the first tab whose type is favor. It stays 0 when no tab matches or when
     * onCreate returns early.
     */
    private int mFocusIndex;
    /**
     * Passed to every page's CommonTournamentFragment. It is 0 when the fragment was made without
     * arguments.
     */
    private long matchId;
    TournamentFragmentAdapter adapter;

    /**
     * The id is kept in the arguments bundle, which the framework restores when it recreates the
     * fragment, unlike a plain field.
     */
    public static BaseTournamentFragment newInstance(long matchId){
        BaseTournamentFragment fragment=new BaseTournamentFragment();
        Bundle bundle=new Bundle();
        bundle.putLong("matchId",matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        {
            if (AppState.matchTabs == null || AppState.matchTabs.isEmpty()) {
                AppState.matchTabs = UserDao.getTournamentTabs(getActivity());
                if (AppState.matchTabs == null || AppState.matchTabs.isEmpty()) {
                    AppState.matchTabs = AppUtils.getDefaultTournamentTabs(getActivity());
                }
                // With no tabs from any source, onCreate returns before the favor search and
                // before matchId is read. If the list is null, the adapter then reports 0 pages.
                if (AppState.matchTabs == null || AppState.matchTabs.isEmpty())
                    return;
            }
            int size = AppState.matchTabs.size();
            for (int i = 0; i < size; i++) {
                // The loop stops at the first match, so later favor tabs are not used.
                if (AppState.matchTabs.get(i).type.equals("favor")) {
                    mFocusIndex = i;
                    break;
                }
            }

            if(getArguments()!=null){
                matchId=getArguments().getLong("matchId");
            }
        }
    }

    /**
     * Only bottom tab 1 is handled, on the posting thread.
     */
    public void onEvent(MainActivity.BottomTabClickEvent event) {
        if (event.tab == 1) {
            EventBus.getDefault().post(new BaseTournamentBottomEvent(mViewContainer.getCurrentItem()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_tournament_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Made before setupViews, which sets it on the pager.
        adapter = new TournamentFragmentAdapter(getChildFragmentManager(), AppState.matchTabs);
        setupViews();
        setupScreenFragments();
    }

    private void setupViews() {
        View rootView = getView();
        mViewContainer = (ViewPager) rootView.findViewById(R.id.base_tournament_container);
        mViewContainer.setOffscreenPageLimit(1);
        mViewContainer.setPageMargin(5);
        mViewContainer.setAdapter(adapter);
        mViewContainer.setCurrentItem(current, false);
        mViewContainer.setOnPageChangeListener(this);
        mIndicator = (TabPageIndicator) rootView.findViewById(R.id.base_news_indicator);
        mIndicator.setViewPager(mViewContainer);
        mIndicator.setOnPageChangeListener(this);




    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // The first poll runs 5 seconds after resuming. onPause removes the runnable, so no poll
        // runs while paused.
        mMainHandler.postDelayed(mMatchRunnable,5000);
    }

    public void getRefresh() {

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        mMainHandler.removeCallbacks(mMatchRunnable);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.onTournamentDestroy(getActivity());
    }
    /**
     * Each run removes any other pending copy, requests data, then re-posts itself 30 seconds
     * later, so only one chain is active. With no activity it does nothing and does not re-post,
     * which ends the chain.
     */
    private Runnable mMatchRunnable=new Runnable() {
        @Override
        public void run() {
            if(mMainHandler!=null&&getActivity()!=null){
                mMainHandler.removeCallbacks(mMatchRunnable);
                requestMatchInfo();
                mMainHandler.postDelayed(mMatchRunnable,(long) (30 * 1000));
            }
        }
    };

    private void requestMatchInfo(){
        // The result reaches only the page selected when the response arrives. Other pages get new
        // data only at a later poll while they are current.
        GsonRequest<List<MatchEntity>> request=new GsonRequest<List<MatchEntity>>(ApiConfig.baseUrl +"/data/playing", GsonTypeHelper.matchListType(),
                AppUtils.getRequestHeaders(getContext()), new Response.Listener<List<MatchEntity>>() {
            @Override
            public void onResponse(List<MatchEntity> response) {
                // A null or empty list is ignored, so pages keep what they last showed.
                if(response!=null&&!response.isEmpty()){
                    if(adapter!=null){
                        if(mViewContainer!=null){
                            // getFragment returns null when the page was destroyed or its soft
                            // reference was cleared, and the update is then skipped.
                            CommonTournamentFragment fragment=adapter.getFragment(mViewContainer.getCurrentItem());
                            if(fragment!=null){
                                fragment.updateMatchInfo(response);
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error(TAG,error);
            }
        });
        addRequest(request);
    }

    private void setupScreenFragments() {
        mViewContainer.setAdapter(adapter);
        mViewContainer.setCurrentItem(current, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int index) {
        CommonTournamentFragment.setCurrentItem(index);
        // Selecting the favor tab removes the drawable that the FavRemoveEvent handler adds.
        if (index == mFocusIndex) {
            TabPageIndicator.TabView tabTab = mIndicator.getTabView(mFocusIndex);
            if (tabTab != null) {
                tabTab.setCompoundDrawables(null, null, null, null);
            }
        }
        {
            // The suffix is the 0-based index here, so the first tab logs live_top_tab_show_0.
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "live_top_tab_show_" + index);
        }
    }


    /**
     * Keeps a position-to-fragment map beside FragmentStatePagerAdapter's own state, so
     * requestMatchInfo can reach the current page.
     */
    private class TournamentFragmentAdapter extends FragmentStatePagerAdapter {
        private List<TabsDbModel> data;
        /**
         * Soft references let the garbage collector clear entries, and getFragment then returns
         * null.
         */
        private SparseArray<SoftReference<CommonTournamentFragment>> mPageReferenceMap=new SparseArray<SoftReference<CommonTournamentFragment>>();
        public TournamentFragmentAdapter(FragmentManager fm, List<TabsDbModel> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public CommonTournamentFragment getItem(final int position) {
            CommonTournamentFragment fragment= CommonTournamentFragment.newInstance(data.get(position), matchId);
           mPageReferenceMap.put(position,new SoftReference<CommonTournamentFragment>(fragment));
          return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            // FragmentStatePagerAdapter can return a fragment it already holds or restored without
            // calling getItem, so the map is updated here as well. The cast holds because getItem
            // only makes CommonTournamentFragment.
            mPageReferenceMap.put(position, new SoftReference<CommonTournamentFragment>((CommonTournamentFragment) object));
            return object;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads AppState.matchTabs rather than data. They are the same list passed in
            // onActivityCreated.
            return AppState.matchTabs.get(position).label;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Entries are dropped when a page leaves the pager's offscreen window.
            mPageReferenceMap.remove(position);
        }
        public CommonTournamentFragment getFragment(int position){
            SoftReference<CommonTournamentFragment> reference=mPageReferenceMap.get(position);
            if(reference!=null&&reference.get()!=null){
                return reference.get();
            }
            return null;
        }

    }




    /**
     * Posted by this fragment and by BaseStandingsFragment on bottom-tab clicks. index is the
     * sending fragment's current pager page.
     */
    public static class BaseTournamentBottomEvent {
        public int index;

        public BaseTournamentBottomEvent(int index) {
            this.index = index;
        }
    }

    public void onEventMainThread(BaseApplication.FavRemoveEvent event) {
        // Nothing is done once the fragment is detached.
        if(isDetached()){
            return;
        }
        TabPageIndicator.TabView tab = mIndicator.getTabView(mFocusIndex);
        if (tab != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.match_focus);
            int widthAndHeight = AppUtils.dipToPx(getActivity(), 15);
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would have zero size. Here it is a square with a 15 dp side, converted by
            // AppUtils.dipToPx, and the padding is 10 pixels.
            drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
            tab.setCompoundDrawables(null, null, drawable, null);
            tab.setCompoundDrawablePadding(10);
        }
    }
}
