/*
 * Declares a presenter that loads a player's matches into PlayerMatchListView by player id.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface MatchListPresenter extends MvpPresenter<PlayerMatchListView> {

    void loadMatches(String playerId);
}
