/*
 * Declares a presenter for PlayerInfoView that shares a URL and reports plain or error messages.
 */
package app.stats.view;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface ShareView extends MvpPresenter<PlayerInfoView> {
    void showErrorMessage(String message);
    void showMessage(String message);

    void shareTo(Context context, String url) ;
}
