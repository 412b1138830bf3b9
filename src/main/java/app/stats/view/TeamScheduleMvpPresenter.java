/*
 * Presenter for the team schedule screen, which loads by team id.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

/**
 * Presenter paired with TeamScheduleView.
 */
public interface TeamScheduleMvpPresenter extends MvpPresenter<TeamScheduleView>{
    void loadSchedule(String teamId);
}
