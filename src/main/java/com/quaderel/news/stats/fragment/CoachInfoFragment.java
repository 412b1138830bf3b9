/*
 * Shows one coach's base facts as a single block of text. newInstance stores the coach id in the
 * arguments, and onCreate reads it back. onViewCreated puts the empty view into its loading state,
 * then hands the id to the presenter's showErrorMessage. The CoachDetailView methods here either
 * switch the empty view between empty, failed and hidden, or fill the text.
 */
package com.quaderel.news.stats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.CoachDetailInfoModel;
import com.quaderel.news.stats.entity.CoachInfoModel;
import com.quaderel.news.view.EmptyView;

import app.presenter.CoachDetailPresenter;
import app.stats.view.CoachDetailView;

/**
 * The info tab of a coach's page: his base facts.
 */
public class CoachInfoFragment extends MvpFragment<CoachDetailView, CoachDetailPresenter> implements CoachDetailView {

    private String mCoachId;
    private EmptyView mEmptyView;
    private TextView mBaseInfo;

    public static CoachInfoFragment newInstance(String coachId) {
        CoachInfoFragment fragment = new CoachInfoFragment();
        Bundle args = new Bundle();
        // The "coach_id" key must match the one onCreate reads; without arguments mCoachId stays
        // null, and that null is what reaches the presenter.
        args.putString("coach_id", coachId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCoachId = getArguments().getString("coach_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stats_coach_info;
    }

    @Override
    public void initView(View rootView) {
        mEmptyView = rootView.findViewById(R.id.view_list_empty_layout);
        mBaseInfo = rootView.findViewById(R.id.coach_base_info);
    }

    @Override
    public void setListener() {
    }

    @Override
    public String getPageName() {
        return "CoachInfo";
    }

    @Override
    public CoachDetailPresenter createMvpPresenter() {
        return new CoachDetailPresenter(getRequestTag());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is shown first, so the page is not blank until one of the callbacks below
        // replaces that state.
        mEmptyView.onLoading();
        getMvpPresenter().showErrorMessage(mCoachId);
    }

    @Override
    public void showNodataView() {
        mEmptyView.onEmpty();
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
    public void setupBaseInfo(CoachInfoModel infoModel) {
        // A null model leaves the text as it was.
        if (infoModel == null) {
            return;
        }
        // Each optional fact gets its own line only when it is non-empty. Name "A", nationality
        // "B", an empty birth date and team "C" give "A\nB\nC".
        StringBuilder sb = new StringBuilder();
        sb.append(infoModel.name);
        if (!TextUtils.isEmpty(infoModel.nationality)) {
            sb.append('\n').append(infoModel.nationality);
        }
        if (!TextUtils.isEmpty(infoModel.date_of_birth)) {
            sb.append('\n').append(infoModel.date_of_birth);
        }
        if (!TextUtils.isEmpty(infoModel.team_name)) {
            sb.append('\n').append(infoModel.team_name);
        }
        mBaseInfo.setText(sb);
    }

    @Override
    public void setTrophy(CoachDetailInfoModel trophyLabel) {
    }

    @Override
    public void setTransfer(CoachDetailInfoModel transferLabel) {
    }
}
