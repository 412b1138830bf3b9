package com.quaderel.news.stats.model;

import app.mvp.base.BaseMvpModel;
import app.http.TypedResponseListener;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.stats.entity.TeamBaseInfoModel;

/**
 * Requests of a team's page: its base info and following it.
 */
public class TeamInfoMImpl extends BaseMvpModel {

    public TeamInfoMImpl(String requestTag) {
        super(requestTag);
    }

    /** Loads the team's base info from the given URL. */
    public void requestTeamInfo(String url, TypedResponseListener<TeamBaseInfoModel> listener) {
        httpGet(url, TeamBaseInfoModel.class, listener);
    }

    /** Follows the team at the given URL and hands back the follow state. */
    public void requestFollowState(String url, TypedResponseListener<FollowModel> listener) {
        httpPost(url, FollowModel.class, listener);
    }
}
