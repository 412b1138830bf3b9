/*
 * Hosts the news feed screen. It shows either a two-tab pager of feeds or a prompt to choose a
 * main team, depending on whether preferences hold a major team. Both layouts come from ViewStubs
 * inflated on demand: init picks one when the view is created, and a
 * SubscriptionAddActivity.SelectionEvent on EventBus switches between them later. A shared refresh
 * icon spins while the visible tab's fragment refreshes and stops when a StopRefreshEvent arrives.
 * EventBus registration lasts from onCreate to onDestroy, so events can arrive while no view
 * exists.
 */
package com.quaderel.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaderel.news.LoginActivity;
import com.quaderel.news.R;
import com.quaderel.news.SubscriptionAddActivity;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabItemLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainFeedFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Intent extra, set to true when the subscription screen is opened from this fragment.
     */
    public static final String EXTRA_SUBSCRIPTION_SETTING = "subscription_setting";
    ViewStub mListViewStub;
    ViewStub mSetting;

    private TabItemLayout tabItemLayout;
    private View view;
    private FlingLeftViewPager viewPager;
    private ImageView mREfresh;
    private boolean refreshing;
    private MajorTeamGsonModel mMajorTeamGsonModel;
    private View settingLayout;
    private View listLayout;
    /**
     * Set when the user is sent to log in first, so onResume can go on to the subscription screen
     * afterwards.
     */
    private boolean jumpSetting = false;
    private FeedFragment allFragment;
    private FeedFavouriteFragment mFeedFavouriteFragment;


    public MainFeedFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_feed, container, false);
        mListViewStub = (ViewStub) view.findViewById(R.id.listview_stub);
        mSetting = (ViewStub) view.findViewById(R.id.setting);
        // The model is read from preferences each time the view is created.
        mMajorTeamGsonModel = AppSharePreferences.getMajorTeam(getActivity());
        init();
        return view;
    }

    public static MainFeedFragment newInstance(MajorTeamGsonModel majorTeamGsonModel) {
        MainFeedFragment fragment = new MainFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MajorTeamGsonModel", majorTeamGsonModel);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * A ViewStub can be inflated only once, so the setting stub is inflated only while
     * settingLayout is still null.
     */
    private void init() {
        if (AppSharePreferences.hasMajorTeam(getActivity())) {
            listLayout = mListViewStub.inflate();
            initListView(listLayout);
        } else if (settingLayout == null) {

            settingLayout = mSetting.inflate();
            initSettingView(settingLayout);
        }
    }

    private void initListView(View listLayout) {
        tabItemLayout = (TabItemLayout) listLayout.findViewById(R.id.tab_layout);
        tabItemLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // Tab 0 is the favourites feed and tab 1 is all news, matching the fragment order in
        // MyBaseAdapter; tab 0 starts selected.
        tabItemLayout.setupData(new ArrayList<String>(){{
            add(getActivity().getString(R.string.favourite_feed));
            add(getActivity().getString(R.string.all));
        }}, 0);

        viewPager = (FlingLeftViewPager) listLayout.findViewById(R.id.view_pager);
        // A limit of 5 covers both pages, so the pager keeps both tab fragments when the user
        // swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setAdapter(new MyBaseAdapter(getChildFragmentManager()));


        mREfresh = (ImageView) listLayout.findViewById(R.id.refresh);
        mREfresh.setOnClickListener(this);
    }

    private void initSettingView(View settingLayout) {
        settingLayout.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go straight to team selection; others go to login with
                // jump_when_success false, and jumpSetting lets onResume continue from there.
                if (AppUtils.isLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), SubscriptionAddActivity.class);
                    intent.putExtra(EXTRA_SUBSCRIPTION_SETTING, true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("jump_when_success", false);
                    startActivity(intent);
                    jumpSetting = true;

                }
            }
        });
    }

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        @Override
        public void onItemClicked(int index) {
            viewPager.setCurrentItem(index);
            tabItemLayout.setItemSelected(index);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Runs once after returning from login: the subscription screen opens only if login
        // succeeded and no team is stored yet, and the flag is cleared either way.
        if (jumpSetting) {
            if (AppUtils.isLoggedIn(getActivity()) && !AppSharePreferences.hasMajorTeam(getActivity())) {
                Intent intent = new Intent(getActivity(), SubscriptionAddActivity.class);
                intent.putExtra(EXTRA_SUBSCRIPTION_SETTING, true);
                startActivity(intent);
            }
            jumpSetting = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // refreshing blocks further taps until StopRefreshEvent clears it, so this icon
                // starts one refresh at a time.
                if (!refreshing) {
                    refreshing = true;
                    Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh_route);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        mREfresh.startAnimation(operatingAnim);
                    }

                    // Page 1 refreshes the all-news fragment and page 0 the favourites one; if
                    // that fragment is null the icon keeps spinning until a StopRefreshEvent
                    // arrives.
                    if (viewPager.getCurrentItem() == 1) {
                        if (allFragment != null) {
                            allFragment.refresh();
                        }
                    } else if (viewPager.getCurrentItem() == 0){
                        if (mFeedFavouriteFragment!= null) {
                            mFeedFavouriteFragment.refresh();
                        }
                    }
                }
                break;
        }
    }


    /**
     * EventBus calls onEventMainThread methods on the main thread, so the animation can be cleared
     * here directly.
     */
    public void onEventMainThread(StopRefreshEvent event){
        refreshing = false;
        if (mREfresh != null) {
            mREfresh.clearAnimation();
        }
    }


    class MyBaseAdapter extends FragmentStatePagerAdapter {

        Fragment[] fragments;

        MyBaseAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // With no stored team, the favourites feed gets team id 0.
            mFeedFavouriteFragment = FeedFavouriteFragment.newInstance(mMajorTeamGsonModel == null ? 0 : mMajorTeamGsonModel.team_id);
            allFragment = FeedFragment.newInstance(null);
            fragments = new Fragment[]{mFeedFavouriteFragment, allFragment};
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class can return a fragment it already holds rather than the one from
            // getItem. The array and both fields are repointed to the instance the pager really
            // shows, which onClick and the selection handler call.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            if (position == 0) {
                mFeedFavouriteFragment = (FeedFavouriteFragment) fragment;
            } else {
                allFragment = (FeedFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step when the page changes by swiping.
            tabItemLayout.setItemSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public static class StopRefreshEvent{

    }

    public void onEventMainThread(SubscriptionAddActivity.SelectionEvent event){
        mMajorTeamGsonModel = AppSharePreferences.getMajorTeam(getActivity());
        // If no pager has been built yet, init first inflates whichever stub the stored team calls
        // for.
        if (viewPager == null) {
            init();
        }
        if (event.selected) {
            // After inflation, setVisibility on a ViewStub applies to the inflated view, so this
            // hides the setting prompt.
            if (mSetting != null) {
                mSetting.setVisibility(View.GONE);
            }
            if (listLayout == null) {
                listLayout = mListViewStub.inflate();
                initListView(listLayout);
            } else {
                listLayout.setVisibility(View.VISIBLE);
                // An existing pager is reused: the all tab refreshes and the favourites tab
                // switches to the newly stored team id.
                if(allFragment!= null) {
                    allFragment.refresh();
                }
                if (mFeedFavouriteFragment!= null){
                    mFeedFavouriteFragment.setTeamId(mMajorTeamGsonModel.team_id);
                }
            }

        } else {
            // Without a selection, the all-news refresh is stopped and the pager hidden before the
            // prompt is shown.
            if (allFragment!= null){
                allFragment.stopRefreshNews();
            }
            if (mListViewStub != null) {
                mListViewStub.setVisibility(View.GONE);
            }
            if (settingLayout == null) {
                settingLayout = mSetting.inflate();
                initSettingView(settingLayout);
            } else {
                settingLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
