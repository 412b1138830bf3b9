/*
 * Declares the team info view: toasts, title visibility, follow text, follow and turn dialogs, and
 * base info binding.
 */
package app.stats.view;

import androidx.annotation.StringRes;

import com.quaderel.news.stats.entity.TeamBaseInfoModel;

import app.mvp.base.MvpView;

public interface TeamInfoView extends MvpView {

    /**
     * StringRes marks the int as a string resource id, so lint can check callers of this overload.
     */
    void showToast(@StringRes int messageRes);

    void showToast(String message);

    void titleVisibleChanged(boolean isShow, String leagueName);

    void updateFollowText(boolean isFollowed);

    void showFollowDialog();

    void setupBaseInfo(TeamBaseInfoModel teamBaseInfoModel);

    void showTurnDialog();
}
