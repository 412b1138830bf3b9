/*
 * Presenter for the player profile screen, which can also show errors.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

/**
 * Presenter typed on PlayerProfileView.
 */
public interface PlayerProfilePresenter extends MvpPresenter<PlayerProfileView>{
    void showErrorMessage(String message);
}
