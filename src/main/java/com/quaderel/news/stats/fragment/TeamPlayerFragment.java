/*
 * Shows a team's squad in a RecyclerView. The team id goes through the arguments into onCreate,
 * and onViewCreated shows loading before handing the id to the presenter's showMemberMessage. The
 * TeamMemberView methods either show the empty view or fill the list.
 */
package com.quaderel.news.stats.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.TeamMemberInfoEntity;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.view.EmptyView;

import java.util.List;

import app.presenter.TeamMemberPresenter;
import app.ranking.TeamSquadAdapter;
import app.stats.view.TeamMemberView;

/**
 * The squad tab of a team's page: coach and players grouped by position.
 */
public class TeamPlayerFragment extends MvpFragment<TeamMemberView, TeamMemberPresenter> implements TeamMemberView {

    private String mTeamId;
    private EmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * Stays null until the first notifyListView call creates it.
     */
    private TeamSquadAdapter mAdapter;

    /**
     * The "team_id" key must match the one read back in onCreate.
     */
    public static TeamPlayerFragment newInstance(String teamId) {
        TeamPlayerFragment fragment = new TeamPlayerFragment();
        Bundle args = new Bundle();
        args.putString("team_id", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTeamId = getArguments().getString("team_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stats_team_player;
    }

    @Override
    public void initView(View rootView) {
        mEmptyView = rootView.findViewById(R.id.view_list_empty_layout);
        mRecyclerView = rootView.findViewById(R.id.team_player_list);
        // The layout manager is set here, before any adapter, because a RecyclerView lays out
        // nothing without one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setListener() {
    }

    @Override
    public String getPageName() {
        return "TeamPlayers";
    }

    @Override
    public TeamMemberPresenter createMvpPresenter() {
        return new TeamMemberPresenter(getRequestTag());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView.onLoading();
        getMvpPresenter().showMemberMessage(mTeamId);
    }

    @Override
    public void showEmpty(int pos) {
        mEmptyView.onEmpty();
    }

    @Override
    public void showEmpty(boolean pos) {
        // Here the flag decides: true shows the empty view and false hides it.
        mEmptyView.show(pos);
    }

    @Override
    public void notifyListView(List<TeamMemberInfoEntity> dateList) {
        // The empty view is hidden before rows appear. The first call builds the adapter on the
        // given list and attaches it. Later calls hand the new list to the same adapter and redraw
        // all rows instead of replacing the adapter.
        mEmptyView.show(false);
        if (mAdapter == null) {
            mAdapter = new TeamSquadAdapter(getContext(), dateList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(dateList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
