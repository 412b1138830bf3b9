package app.teamlist;

import com.quaderel.news.game.model.TeamAndPlayerListModel;
import com.android.volley.VolleyError;

import java.util.List;

import app.mvp.base.MvpView;

/**
 * View callbacks for the team and player requests; each request reports through an Ok or an Error
 * method.
 */
public interface TeamPlayerView extends MvpView {
    void requestTeamAndPlayerListOk(TeamAndPlayerListModel model);

    void requestTeamAndPlayerListError(VolleyError error);

    void requestPlayerListByTeamIdOk(List<TeamAndPlayerListModel.PlayersEntity> playersEntityList);

    void requestPlayerListByTeamIdError(VolleyError error, int selectIndex);

    void showEmptyView(boolean show);
}
