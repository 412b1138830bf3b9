/*
 * Declares the view behind player following: it binds player info, reflects follow status and
 * shows plain or error toasts.
 */
package app.stats.view;

import com.quaderel.news.stats.entity.PlayerInfoModel;

import app.mvp.base.MvpView;

public interface PlayerFollowView extends MvpView {

    void onFollowError(String message);

    void bindView(PlayerInfoModel model);

    void updateFollowStatus(boolean status);

    void showToast(String message);

    void showErrorToast(String message);
}
