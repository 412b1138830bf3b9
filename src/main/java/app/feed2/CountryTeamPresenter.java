/*
 * Presenter contract for a CountryTeamView: selects a tab by position and loads teams.
 */
package app.feed2;

import app.mvp.base.MvpPresenter;

public interface CountryTeamPresenter extends MvpPresenter<CountryTeamView> {
    void selectTab(int pos);
    void loadTeams();

}
