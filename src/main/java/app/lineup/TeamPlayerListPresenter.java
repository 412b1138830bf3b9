/*
 * Loads lineup data for a TeamPlayerView through BaseMvpModel.httpGet, either one team's players
 * or the all-lineups model. Each request's listener may get a cached copy, a fresh response, a
 * not-modified signal or an error. The presenter keeps the last good result in a field, so a
 * not-modified signal replays it and an error is dropped once data exists. Every view call is
 * guarded by isViewAttached, because callbacks can arrive after the view has detached.
 */
package app.lineup;

import com.quaderel.news.game.model.TeamAndPlayerListModel;
import com.android.volley.VolleyError;

import java.util.List;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.teamlist.TeamPlayerPresenter;
import app.teamlist.TeamPlayerView;

public class TeamPlayerListPresenter extends BasePresenter<TeamPlayerView> implements TeamPlayerPresenter {
    public final BaseMvpModel requester;
    /**
     * Last model from loadPlayers; a null cache or response also overwrites it while the view is
     * attached.
     */
    public TeamAndPlayerListModel teamAndPlayerListModel;
    /**
     * Last player list delivered by setTeamIndex; it is reset at the start of each call.
     */
    public List<TeamAndPlayerListModel.PlayersEntity> players;

    public TeamPlayerListPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void setTeamIndex(final int pteamIndex) {
        // With the list cleared, a not-modified reply shows nothing and an error reaches the view
        // until this request's cache or response supplies players.
        players = null;
        if(isViewAttached()){
            // The empty view stays up until a non-null player list arrives.
            getView().showEmptyView(true);
        }
        // For example, pteamIndex 12 requests apiHost + "/data/lineup/player/12".
        String url = ServerUrls.apiHost + "/data/lineup/player/" + pteamIndex;
        requester.httpGet(url, TeamAndPlayerListModel.class, new TypedResponseListener<TeamAndPlayerListModel>() {
            @Override
            public void onCache(TeamAndPlayerListModel response) {
                if(!isViewAttached()){
                    return;
                }
                // A null response or one without a players list is ignored, so the empty view
                // remains shown.
                if (response != null && response.getPlayers() != null) {
                    getView().showEmptyView(false);
                    players = response.getPlayers();
                    getView().requestPlayerListByTeamIdOk(players);
                }
            }

            @Override
            public void onResponse(TeamAndPlayerListModel response) {
                if(!isViewAttached()){
                    return;
                }
                if (response != null && response.getPlayers() != null) {
                    getView().showEmptyView(false);
                    players = response.getPlayers();
                    getView().requestPlayerListByTeamIdOk(players);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Once cache or response has filled players, a later error is dropped so the shown
                // list stays; this check comes before the attachment check.
                if(players != null){
                    return;
                }
                if(!isViewAttached()){
                    return;
                }
                getView().requestPlayerListByTeamIdError(error, pteamIndex);
            }

            @Override
            public void onNotModify() {
                if(!isViewAttached()){
                    return;
                }
                // Because players was reset at the start of setTeamIndex, only a list from this
                // request's cache callback can be replayed here.
                if(players != null){
                    getView().showEmptyView(false);
                    getView().requestPlayerListByTeamIdOk(players);
                }
            }
        }, true);
    }

    @Override
    public void loadPlayers() {
        // Unlike setTeamIndex, the stored model is not reset, so a model from an earlier call
        // still suppresses errors and is replayed on not-modified.
        String url = ServerUrls.apiHost + "/data/lineup/all";
        requester.httpGet(url, TeamAndPlayerListModel.class, new TypedResponseListener<TeamAndPlayerListModel>() {
            @Override
            public void onCache(TeamAndPlayerListModel response) {
                if(!isViewAttached()){
                    return;
                }
                teamAndPlayerListModel = response;
                if (teamAndPlayerListModel != null) {
                    getView().showEmptyView(false);
                    getView().requestTeamAndPlayerListOk(teamAndPlayerListModel);
                }
            }

            @Override
            public void onResponse(TeamAndPlayerListModel response) {
                if(!isViewAttached()){
                    return;
                }
                teamAndPlayerListModel = response;
                if (teamAndPlayerListModel != null) {
                    getView().showEmptyView(false);
                    getView().requestTeamAndPlayerListOk(teamAndPlayerListModel);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With any model already stored, from this or an earlier call, the error is not
                // shown.
                if(teamAndPlayerListModel != null){
                    return;
                }
                if(isViewAttached()){
                    getView().requestTeamAndPlayerListError(error);
                }
            }

            @Override
            public void onNotModify() {
                if(!isViewAttached()){
                    return;
                }
                if(teamAndPlayerListModel != null){
                    getView().showEmptyView(false);
                    getView().requestTeamAndPlayerListOk(teamAndPlayerListModel);
                }
            }
        }, true);
    }
}
