/*
 * Declares the presenter that follows or unfollows a player by id and passes on error messages.
 */
package app.stats.view;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface PlayerFollowPresenter extends MvpPresenter<PlayerFollowView> {
    void followPlayer(Context context, String playerId);

    void showErrorMessage(String message);

    void unfollowPlayer(Context context, String playerId);
}
