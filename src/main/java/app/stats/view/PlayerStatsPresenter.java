/*
 * Declares a presenter that loads a player's statistics for an id and an int area.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface PlayerStatsPresenter extends MvpPresenter<PlayerDataView> {

    void loadStats(String playerId, int area);
}
