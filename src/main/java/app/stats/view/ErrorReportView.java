/*
 * Declares a presenter for CoachDetailView that can also report an error message.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface ErrorReportView extends MvpPresenter<CoachDetailView>{
    void showErrorMessage(String message);

}
