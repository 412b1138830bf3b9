/*
 * Presenter for ProfileView that loads a profile and follows or unfollows a user by id.
 */
package app.presenter2;

import app.mvp.base.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {
    void loadProfile(String userId);
    void followUser(String userId);
    void unfollowUser(String userId);
}
