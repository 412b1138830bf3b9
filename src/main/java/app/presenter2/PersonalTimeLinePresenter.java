/*
 * Presenter for PersonalTimeLineView that loads one page of a user's timeline by user id.
 */
package app.presenter2;

import app.mvp.base.MvpPresenter;

public interface PersonalTimeLinePresenter extends MvpPresenter<PersonalTimeLineView> {
    void loadPersonalTimeLine(String userId, int page);
}
