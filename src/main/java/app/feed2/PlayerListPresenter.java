/*
 * Presenter contract for a PlayerListView: opens player search, a player's detail by id and type,
 * and a team's players by name.
 */
package app.feed2;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface PlayerListPresenter extends MvpPresenter<PlayerListView> {
    void openPlayerSearch(Context context);

    void openPlayerDetail(Context context, String playerId, int playerType);

    void openTeamPlayers(Context context, String teamName);
}
