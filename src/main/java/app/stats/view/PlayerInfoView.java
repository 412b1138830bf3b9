/*
 * Declares the player info view: binds a PlayerInfoModel, reflects follow status and shows toasts
 * or follow errors.
 */
package app.stats.view;

import com.quaderel.news.stats.entity.PlayerInfoModel;

import app.mvp.base.MvpView;

public interface PlayerInfoView extends MvpView {

    void onFollowError(String message);

    void bindView(PlayerInfoModel model);

    void updateFollowStatus(boolean status);

    void showToast(String message);
}
