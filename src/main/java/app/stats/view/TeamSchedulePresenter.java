/*
 * Declares a presenter for TeamDataView that shows schedule and standings messages.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface TeamSchedulePresenter extends MvpPresenter<TeamDataView> {
    void showScheduleMessage(String message);

    void showStandingsMessage(String message);
}
