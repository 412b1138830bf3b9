/*
 * View callbacks that each deliver a TeamGuideModel: a plain player list, one for a named team,
 * and a search result with player id and position.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.feed.model.TeamGuideModel;

public interface PlayerListView extends MvpView {
    void onResponsePlayerList(TeamGuideModel response);
    void onResponsePlayerListForTeam(TeamGuideModel response, String team);
    void onResponseSearch(TeamGuideModel response, String playerId, int position);
}
