package app.teamlist;

import app.mvp.base.MvpPresenter;

/**
 * Presenter for a team's player list, bound to a TeamPlayerView.
 */
public interface TeamPlayerPresenter extends MvpPresenter<TeamPlayerView> {
    void setTeamIndex(int teamIndex);

    void loadPlayers();
}
