/*
 * Shows one team's match schedule for a single season in a RecyclerView, with prev/next arrows and
 * a wheel picker for switching seasons. initView asks the presenter to load getUrl(). The
 * presenter answers through setListView with the matches and the season list. setListView refills
 * mData, creates the adapter once and hands off to handleResponse, which settles the selected
 * season and the scroll position. mCurrentSeasonPosition is the shared state behind getUrl,
 * updateSeasonView and the wheel. The refresh layout's refreshing flag doubles as an in-flight
 * guard: while it is set, further season switches are ignored.
 */
package com.quaderel.news.stats.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.TeamScheduleModel.SeasonListModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.quaderel.news.view.recyclerview.SimpleDividerItem1Decoration;
import com.quaderel.news.view.wheel.adapters.AbstractWheelTextAdapter;
import com.quaderel.news.view.wheel.widget.WheelChooseView;

import de.greenrobot.event.EventBus;

import app.stats.view.TeamScheduleMvpPresenter;
import app.stats.view.TeamScheduleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.presenter.TeamSchedulePresenter;

import app.event.MatchUpdateEvent;

import app.config3.AppState;
import app.config3.ServerUrls;

import app.ranking.MatchScheduleAdapter;

import app.route.MatchDetail;

public class TeamFixturesFragment extends MvpFragment<TeamScheduleView, TeamScheduleMvpPresenter> implements TeamScheduleView, View.OnClickListener {

    private RecyclerView mListview;

    private EmptyView mEmptyView;

    private BaseLinearLayoutManager layoutManager;

    private String mTeamId;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Index into mSeasonListModels of the season on screen. It stays -1 until a response marks
     * one, and while it is -1 getUrl builds the team's default schedule URL.
     */
    private int mCurrentSeasonPosition = -1;

    /**
     * Index of the season flagged current by the server. handleResponse only jumps to the upcoming
     * match when this equals mCurrentSeasonPosition.
     */
    private int mDefaultPosition = -1;

    /**
     * The single list instance given to the adapter. setListView clears and refills it in place,
     * so the adapter never needs its list swapped.
     */
    private final List<MatchEntity> mData = new ArrayList<>();

    private MatchScheduleAdapter adapter;

    /**
     * Weak handle to the host activity, taken in onCreate and used both to build the adapter and
     * to create match-detail intents.
     */
    private WeakReference<FragmentActivity> mRef = null;

    private TextView mPrevView;
    private TextView mNextView;
    private TextView mSeasonView;
    private Group mSeasonGroup;

    private List<SeasonListModel> mSeasonListModels;

    private WheelChooseView mWheelView;

    private View mShadowView;

    /**
     * Built lazily the first time the season label is tapped. handleResponse nulls it whenever a
     * new season list arrives, so the next wheel opening builds and sets a fresh adapter.
     */
    private AbstractWheelTextAdapter mWheelViewAdapter;


    /**
     * Uses the selected season's own url when the index is valid, otherwise the team default. For
     * example, position 2 with three seasons gives seasons[2].url; position -1 or 5 gives the
     * default URL.
     */
    private String getUrl() {
        String update_url = "";
        if (mCurrentSeasonPosition != -1 && mSeasonListModels != null && mSeasonListModels.size() > mCurrentSeasonPosition) {
            SeasonListModel seasonListModel = mSeasonListModels.get(mCurrentSeasonPosition);
            update_url = seasonListModel.url;
        } else {
            update_url = ServerUrls.sportDataV2Host + "/soccer/biz/af/team/schedule/"
                    + mTeamId + "?version=" + AppState.buildNumber
                    + "&app=af";
        }
        return update_url;
    }

    /**
     * Called after mData is refilled. It settles which season is selected, refreshes the season
     * bar and scrolls the list, and the caller notifies the adapter afterwards.
     */
    private void handleResponse(List<MatchEntity> parseData, List<SeasonListModel> seasonList) {
        if (this.isDetached()) {
            return;
        }

        int scrollPosition = 0;
        if (seasonList != null) {
            int current_index = 0;
            // On first load (-1) this picks the season flagged current. Later it finds the
            // previously selected season by name, so the selection survives a reordered list: "A"
            // at old index 1 and new index 2 gives 2. With no match, the index is left unchanged
            // and the scroll target stays 0.
            for (SeasonListModel model : seasonList) {
                if (mCurrentSeasonPosition == -1 && model.current
                        || (mSeasonListModels != null && !mSeasonListModels.isEmpty() && mCurrentSeasonPosition >= 0
                        && mCurrentSeasonPosition < mSeasonListModels.size() && !TextUtils.isEmpty(model.name)
                        && model.name.equals(mSeasonListModels.get(mCurrentSeasonPosition).name))) {
                    if (model.current) {
                        mDefaultPosition = current_index;
                    }
                    scrollPosition = current_index;
                    mCurrentSeasonPosition = scrollPosition;
                    break;
                }
                current_index++;
            }
            // The list has changed, so the cached wheel adapter is dropped so that it is rebuilt
            // over the new list.
            mWheelViewAdapter = null;
            mSeasonListModels = seasonList;
            updateSeasonView();
        }
        if (parseData != null && !parseData.isEmpty()) {
            try {
                boolean flag = false;
                // Runs only for the default season and stops at the first row whose status is
                // Fixture or Playing.
                for (int i = 0; i < parseData.size() && mDefaultPosition == mCurrentSeasonPosition; i++) {
                    MatchEntity tid = parseData.get(i);
                    if (tid == null) {
                        continue;
                    }
                    if (TextUtils.equals(tid.getStatus(), "Fixture") || TextUtils.equals(tid.getStatus(), "Playing")) {
                        flag = true;
                        scrollPosition = i;
                        // Example: the first upcoming match is at i=10. If any of rows 7 to 9 has
                        // a null status, the list scrolls to 6; otherwise it scrolls to 7, 80 px
                        // from the top. This leaves a few earlier matches visible above it.
                        if (hasTitle(parseData, i)) {
                            scrollPosition = scrollPosition - 4;
                            layoutManager.scrollToPositionWithOffset(scrollPosition, 80);
                        } else {
                            scrollPosition = scrollPosition - 3;
                            layoutManager.scrollToPositionWithOffset(scrollPosition, 80);
                        }
                        break;
                    }
                }
                // No upcoming match was found. The default season shows its last few rows
                // (size-3), and any other season starts at the top.
                if (!flag) {
                    if (mDefaultPosition == mCurrentSeasonPosition) {
                        layoutManager.scrollToPositionWithOffset(parseData.size() - 3, 80);
                    } else {
                        layoutManager.scrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parseData.clear();
        }

        // Once the adapter has any row the empty view is hidden; it only switches to the empty
        // state when the response had no matches.
        if (adapter != null && adapter.getItemCount() >= 1) {
            mEmptyView.show(false);
        } else {
            if (parseData.isEmpty()) {
                mEmptyView.onEmpty();
            }
        }
    }

    /**
     * Returns true when index is greater than 3 and any of the three preceding rows has a null
     * status; the caller then scrolls one extra row up. Indexes 0 to 3 always give false, so the
     * get(index - 3) lookups stay in range.
     */
    private boolean hasTitle(List<MatchEntity> parseData, int index) {
        boolean result = false;
        if (index > 3) {
            if (parseData.get(index - 1).getStatus() == null || parseData.get(index - 2).getStatus() == null || parseData.get(index - 3).getStatus() == null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stores the team id under "TEAM_ID", which onCreate reads back.
     */
    public static TeamFixturesFragment newInstance(String tid) {
        TeamFixturesFragment fragment = new TeamFixturesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TEAM_ID", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_schedule;
    }

    @Override
    public String getPageName() {
        return "TeamFixture";
    }

    @Override
    public void initView(View view) {
        mListview = (RecyclerView) view.findViewById(R.id.listview);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mPrevView = (TextView) view.findViewById(R.id.prev);
        mNextView = (TextView) view.findViewById(R.id.next);
        mSeasonView = (TextView) view.findViewById(R.id.session);
        mSeasonGroup = (Group) view.findViewById(R.id.group);
        mWheelView = (WheelChooseView) view.findViewById(R.id.wheel_layout);
        mShadowView = view.findViewById(R.id.shadow);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // Swipe gesture is disabled; the layout only serves as a spinner and as the busy flag
        // checked before each season change.
        mSwipeRefreshLayout.setEnabled(false);
        layoutManager = new BaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListview.setLayoutManager(layoutManager);
        mEmptyView.showBottom(true);
        // The first request has no season selected yet, so it goes to the team's default URL.
        getMvpPresenter().loadSchedule(getUrl());
    }

    /**
     * Hides the whole season bar when no valid season is selected. Otherwise the arrows are greyed
     * at the ends: at the last index prev is disabled, and at index 0 next is disabled. With three
     * seasons at index 2, prev is greyed and next stays active.
     */
    private void updateSeasonView() {
        if (mSeasonListModels == null || mSeasonListModels.isEmpty() || mCurrentSeasonPosition == -1 || mSeasonListModels.size() <= mCurrentSeasonPosition) {
            mSeasonGroup.setVisibility(View.GONE);
            return;
        }
        mSeasonGroup.setVisibility(View.VISIBLE);
        if (mCurrentSeasonPosition == mSeasonListModels.size() - 1) {
            mPrevView.setTextColor(getResources().getColor(R.color.news_match_score));
            mPrevView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_left_disable, 0, 0, 0);
            mPrevView.setClickable(false);
        } else {
            mPrevView.setTextColor(getResources().getColor(R.color.news_match_team_name));
            mPrevView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_left_normal, 0, 0, 0);
            mPrevView.setClickable(true);
        }

        if (mCurrentSeasonPosition == 0) {
            mNextView.setTextColor(getResources().getColor(R.color.news_match_score));
            mNextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_disable, 0);
            mNextView.setClickable(false);
        } else {
            mNextView.setTextColor(getResources().getColor(R.color.news_match_team_name));
            mNextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_normal, 0);
            mNextView.setClickable(true);
        }

        mSeasonView.setText(mSeasonListModels.get(mCurrentSeasonPosition).name);
    }

    /**
     * Fades the dim overlay from 0 to 0.5 alpha, or back to 0, over 200 ms. Setting the listener
     * to null on show drops any pending hide listener, so a fade-out still running cannot set the
     * overlay to GONE right after it reappears.
     */
    private void updateWheelShadow(boolean show) {
        if (show) {
            mShadowView.setVisibility(View.VISIBLE);
            mShadowView.clearAnimation();
            mShadowView.setAlpha(0.0f);
            mShadowView.animate().alpha(0.5f).setDuration(200).setListener(null);
        } else {
            mShadowView.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The animation can end after the fragment has been detached, so the view is
                    // left untouched in that case.
                    if (isDetached()) {
                        return;
                    }
                    mShadowView.clearAnimation();
                    mShadowView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.session) {//展开
            if (mSeasonListModels == null || mSeasonListModels.isEmpty()) {
                return;
            }
            // The wheel reads names straight from mSeasonListModels, so its count follows whatever
            // list is current.
            if (mWheelViewAdapter == null) {
                mWheelViewAdapter = new AbstractWheelTextAdapter(getContext(), R.layout.item_location_wheel) {

                    @Override
                    public View getItem(int index, View convertView, ViewGroup parent) {
                        TextView textview = new TextView(context);
                        textview.setTextColor(TeamFixturesFragment.this.getResources().getColor(R.color.line_up_black));
                        textview.setGravity(Gravity.CENTER);
                        textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(TeamFixturesFragment.this.getContext(), 40f)));
                        textview.setText(this.getItemText(index));
                        return textview;
                    }

                    @Override
                    public CharSequence getItemText(int index) {
                        return mSeasonListModels.get(index).name;
                    }

                    @Override
                    public int getItemsCount() {
                        return mSeasonListModels == null ? 0 : mSeasonListModels.size();
                    }
                };
                mWheelView.setAdapter(mWheelViewAdapter);
            }

            // Opens the wheel already positioned on the selected season.
            mWheelView.setCurrentItem(mCurrentSeasonPosition);
            mWheelView.setVisibility(View.VISIBLE);
            updateWheelShadow(true);
        } else if (id == R.id.prev) {//下一个
            // Prev moves to index + 1. The tap is ignored at the last index, before any season is
            // selected, or while a load is in flight.
            if (mCurrentSeasonPosition < 0 || mSeasonListModels == null || mSeasonListModels.isEmpty()
                    || mCurrentSeasonPosition >= mSeasonListModels.size() - 1
                    || mSwipeRefreshLayout.isRefreshing()) {
                return;
            }
            mCurrentSeasonPosition++;
            updateSeasonView();
            // With nothing on screen, the empty view also shows loading. The spinner always runs,
            // and any old rows stay visible until the new season arrives.
            if (adapter.getItemCount() == 0) {
                mEmptyView.onLoading();
            }
            mSwipeRefreshLayout.setRefreshing(true);
            getMvpPresenter().loadSchedule(getUrl());
        } else if (id == R.id.next) {//上一個
            // Next moves to index - 1 and is ignored at index 0 or while a load is in flight.
            if (mCurrentSeasonPosition <= 0 || mSeasonListModels == null || mSeasonListModels.isEmpty()
                    || mSeasonListModels.size() <= mCurrentSeasonPosition
                    || mSwipeRefreshLayout.isRefreshing()) {
                return;
            }
            mCurrentSeasonPosition --;
            updateSeasonView();
            if (adapter.getItemCount() == 0) {
                mEmptyView.onLoading();
            }
            mSwipeRefreshLayout.setRefreshing(true);
            getMvpPresenter().loadSchedule(getUrl());
        } else if (id == R.id.shadow) {
            mWheelView.setVisibility(View.GONE);
            updateWheelShadow(false);
        } else if (id == R.id.ll_item) {
            // Row taps arrive with the row view itself, so its adapter position picks the match.
            // That match opens a match-detail screen keyed by relate_id with type 4.
            int pos = mListview.getChildAdapterPosition(v);
            MatchEntity item = adapter.getItem(pos);
            if (item == null ) {
                return;
            }

            try {
                // Any failure while building the intent is logged, and the tap does nothing.
                Intent intent = new MatchDetail.MatchDetailBuilder().setMatch(MatchEntity.parse(item)).setIdFromLong(item.relate_id).setType(4).build().createIntent(mRef.get());
                if (intent != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the activity for later intent and adapter creation without the fragment holding it
        // strongly.
        mRef = new WeakReference<>(getActivity());
        if (getArguments() != null && getArguments().containsKey("TEAM_ID")) {
            mTeamId = getArguments().getString("TEAM_ID");
        }
        // Registered here and unregistered in onDestroy, so match update events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each MatchUpdateEvent while the fragment is
     * registered.
     */
    public void onEventMainThread(MatchUpdateEvent event) {
        if (adapter != null && adapter.getItems() != null) {
            adapter.getItems();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws existing rows when returning to the page, so any changed match data is shown.
        if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The presenter's success callback. It stops the spinner first, so the season arrows and the
     * wheel accept input again.
     */
    @Override
    public void setListView(List<MatchEntity> parseData, List<SeasonListModel> seasonList) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The count check adds the divider only once, rather than stacking another one on each
        // season load.
        if (mListview.getItemDecorationCount() == 0) {
            mListview.addItemDecoration(new SimpleDividerItem1Decoration(getResources(), R.drawable.team_player_line_divider));
        }
        mData.clear();
        mData.addAll(parseData);
        // The adapter is created once over mData; later loads reuse it and only refill the list.
        if (adapter == null || mListview.getAdapter() == null) {
            adapter = new MatchScheduleAdapter(mRef.get(), mData, this);
            mListview.setAdapter(adapter);
        }
        // Scroll targets are set before notifyDataSetChanged, so the relayout lands on the chosen
        // row.
        handleResponse(parseData, seasonList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        mPrevView.setOnClickListener(this);
        mNextView.setOnClickListener(this);
        mSeasonView.setOnClickListener(this);
        mWheelView.setOnClickListener(this);
        mShadowView.setOnClickListener(this);
        // The wheel reports its result here; a cancel leaves the selected season untouched.
        mWheelView.setWheelChooseViewListener(new WheelChooseView.WheelChooseViewListener() {
            @Override
            public void onCancel() {
                if (isDetached()) {
                    return;
                }
                // Fades the overlay out, then calls updateWheelShadow(false), which fades again
                // and sets it to GONE when it ends.
                mShadowView.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter(){

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isDetached()) {
                            return;
                        }
                        updateWheelShadow(false);
                    }
                });
            }

            @Override
            public void onConfirm(int index) {
                if (isDetached()) {
                    return;
                }
                updateWheelShadow(false);
                // Reloads only when a different season was picked and no load is running;
                // otherwise the wheel just closes.
                if (mCurrentSeasonPosition != index && !mSwipeRefreshLayout.isRefreshing()) {
                    mCurrentSeasonPosition = index;
                    updateSeasonView();
                    if (adapter.getItemCount() == 0) {
                        mEmptyView.onLoading();
                    }
                    mSwipeRefreshLayout.setRefreshing(true);
                    getMvpPresenter().loadSchedule(getUrl());
                }
            }
        });
    }

    /**
     * The presenter's empty or failure path. It always stops the spinner so further season
     * switches are allowed.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.onEmpty();
        } else {
            mEmptyView.show(false);
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The presenter is created with this page's request tag.
     */
    @Override
    public TeamScheduleMvpPresenter createMvpPresenter() {
        return new TeamSchedulePresenter(getRequestTag());
    }
}
