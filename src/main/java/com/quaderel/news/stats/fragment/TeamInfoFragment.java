/*
 * Fills a team's info tab with a text block of base facts, one text row per record group and one
 * row per former coach. The arguments carry the team id into onCreate, initView finds the views,
 * and onViewCreated shows loading before passing the id to the presenter's showErrorMessage. Each
 * list method empties its layout before adding rows, so a repeated call replaces the rows instead
 * of stacking them. showError, hideEmpty and showNodataView switch the empty view.
 */
package com.quaderel.news.stats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.model.TeamDetailInfoModel;
import com.quaderel.news.model.TeamDetailRecordModel;
import com.quaderel.news.model.TeamHistoryCoachModel;
import com.quaderel.news.model.TeamHistoryRatingModel;
import com.quaderel.news.model.TeamInfoModel;
import com.quaderel.news.model.TeamMemberInfoEntity;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.view.EmptyView;

import java.util.List;

import app.presenter.TeamDetailPresenter;
import app.stats.view.TeamDetailView;

/**
 * The info tab of a team's page: the team's base facts, its record and its former coaches, one
 * line each.
 */
public class TeamInfoFragment extends MvpFragment<TeamDetailView, TeamDetailPresenter> implements TeamDetailView {

    private String mTeamId;
    private EmptyView mEmptyView;
    private TextView mBaseInfo;
    private LinearLayout mRecordLayout;
    private LinearLayout mCoachLayout;

    public static TeamInfoFragment newInstance(String teamId) {
        TeamInfoFragment fragment = new TeamInfoFragment();
        Bundle args = new Bundle();
        // The "team_id" key must match the one onCreate reads; a missing argument leaves mTeamId
        // null.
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
        return R.layout.fragment_stats_team_info;
    }

    @Override
    public void initView(View rootView) {
        mEmptyView = rootView.findViewById(R.id.view_list_empty_layout);
        mBaseInfo = rootView.findViewById(R.id.team_base_info);
        mRecordLayout = rootView.findViewById(R.id.team_record_layout);
        mCoachLayout = rootView.findViewById(R.id.team_coach_layout);
    }

    @Override
    public void setListener() {
    }

    @Override
    public String getPageName() {
        return "TeamInfo";
    }

    @Override
    public TeamDetailPresenter createMvpPresenter() {
        return new TeamDetailPresenter(getRequestTag());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView.onLoading();
        getMvpPresenter().showErrorMessage(mTeamId);
    }

    @Override
    public void setupBaseInfo(TeamInfoModel info) {
        // A null model leaves the previous text in place.
        if (info == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(info.name);
        // Example: name "X", founded "1900", an empty venue and city "Y" give "X", then the
        // founded label followed by ": 1900", then "Y", each on its own line.
        if (!TextUtils.isEmpty(info.founded)) {
            sb.append('\n').append(getString(R.string.team_info_founded)).append(": ").append(info.founded);
        }
        if (!TextUtils.isEmpty(info.venue_name)) {
            sb.append('\n').append(getString(R.string.team_info_venue)).append(": ").append(info.venue_name);
        }
        if (!TextUtils.isEmpty(info.city)) {
            sb.append('\n').append(info.city);
        }
        mBaseInfo.setText(sb);
    }

    @Override
    public void setTrophy(TeamDetailInfoModel trophyLabel) {
    }

    @Override
    public void showError(String message) {
        mEmptyView.onFailed(message);
    }

    @Override
    public void hideEmpty() {
        mEmptyView.show(false);
    }

    @Override
    public void showNodataView() {
        mEmptyView.onEmpty();
    }

    @Override
    public void setPLayerList(List<TeamDetailRecordModel> recordLabel) {
        mRecordLayout.removeAllViews();
        for (TeamDetailRecordModel record : recordLabel) {
            // A null title starts the row empty, and null member data leaves only the title, so a
            // group "GK" with members A and B reads "GK\nA\nB".
            StringBuilder sb = new StringBuilder(record.getTitle() == null ? "" : record.getTitle());
            if (record.getData() != null) {
                for (TeamMemberInfoEntity member : record.getData()) {
                    sb.append('\n').append(member.person_name);
                }
            }
            // Rows are plain TextViews built in code, one per record group, added in list order.
            TextView row = new TextView(getContext());
            row.setText(sb);
            mRecordLayout.addView(row);
        }
    }

    @Override
    public void setPLayerListEmpty() {
        // This only clears the rows; the empty view is left as it is.
        mRecordLayout.removeAllViews();
    }

    @Override
    public void setHistoryCoach(List<TeamHistoryCoachModel> historyCoachList) {
        mCoachLayout.removeAllViews();
        // A null list leaves the coach layout cleared.
        if (historyCoachList == null) {
            return;
        }
        for (TeamHistoryCoachModel coach : historyCoachList) {
            TextView row = new TextView(getContext());
            // A null person gives an empty name and a null end_date gives a blank end, so a coach
            // named Name who started in 2015 with no end reads "Name  2015 - ".
            row.setText((coach.person != null ? coach.person.name : "") + "  " + coach.start_date + " - "
                    + (coach.end_date == null ? "" : coach.end_date));
            mCoachLayout.addView(row);
        }
    }

    @Override
    public void setHistoryRating(TeamHistoryRatingModel historyRatingModel) {
    }
}
