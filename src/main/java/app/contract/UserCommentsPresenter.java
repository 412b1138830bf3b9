package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Loads a page of a user's comments.
 */
public interface UserCommentsPresenter extends MvpPresenter<UserCommentsView> {
    void loadUserComments(String userId, int pos);
}
