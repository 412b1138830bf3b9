/*
 * Lets the user pick a country team for the cup from a single-choice list. initView sets up the
 * title bar, list and adapter, then asks the presenter to load the teams. notifyAdapter rewrites
 * the rows and marks one as checked. A tap hands the row's position to the presenter's selectTab,
 * and setTeamSuccess closes the screen. showProgress, dismissProgress and showEmptyView only
 * toggle the spinner and empty views.
 */
package com.quaderel.news.feed.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.CountryTeamModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import app.feed.WorldCupTeamPresenter;
import app.feed2.CountryTeamPresenter;
import app.feed2.CountryTeamView;

/**
 * 杯赛 select: the cup's country teams; tapping one makes it the user's cup team.
 */
public class SelectCupTeamActivity extends LeftRightActivity<CountryTeamView, CountryTeamPresenter> implements CountryTeamView {
    private ListView mListView;
    private View mProgress;
    private View mEmptyView;
    private ArrayAdapter<String> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cup_team;
    }

    @Override
    public CountryTeamPresenter createMvpPresenter() {
        // The presenter is built with the activity's request tag.
        return new WorldCupTeamPresenter(getRequestTag());
    }

    @Override
    public void initView() {
        TitleView titleView = findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        mProgress = findViewById(R.id.progress);
        mEmptyView = findViewById(R.id.empty_view);
        mListView = findViewById(R.id.listview);
        // The single-choice row layout draws a check mark on each row; which row is checked is set
        // in notifyAdapter.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row index is passed, so row i must stay the team at index i of the last
                // list given to notifyAdapter.
                getMvpPresenter().selectTab(position);
            }
        });
        // The load starts only once every view above exists, so notifyAdapter always has an
        // adapter and list to fill.
        getMvpPresenter().loadTeams();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, it replaces the exit animation: no enter animation (0), and
        // the closing screen slides down. The back button and a successful selection both close
        // this way.
        overridePendingTransition(0, com.quaderel.news.businessbase.R.anim.activity_down);
    }

    @Override
    public void notifyAdapter(List<CountryTeamModel> response, int position) {
        // Each call replaces every row. A null team becomes an empty row rather than being
        // skipped, which keeps positions aligned with the response.
        mAdapter.clear();
        for (CountryTeamModel team : response) {
            mAdapter.add(team == null ? "" : team.team_name);
        }
        // The given position is checked once the rows exist; for example, position 2 marks the
        // third team.
        mListView.setItemChecked(position, true);
    }

    @Override
    public void setTeamSuccess() {
        finish();
    }

    @Override
    public void showEmptyView(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        mProgress.setVisibility(View.GONE);
    }
}
