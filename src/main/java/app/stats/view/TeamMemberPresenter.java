/*
 * Declares a presenter for TeamMemberView that shows a member message.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface TeamMemberPresenter extends MvpPresenter<TeamMemberView> {
    void showMemberMessage(String message);
}
