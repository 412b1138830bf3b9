/*
 * Declares the team info presenter: follows a team, opens a member, shares a URL, sets the
 * followed flag and shows messages.
 */
package app.stats.view;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface TeamInfoPresenter extends MvpPresenter<TeamInfoView> {
    void followTeam(Context context, String teamId);

    void openTeam(Context context, String memberId);

    void showMessage(String message);

    void setFollowed(boolean isFollow);

    void shareTeam(Context context, String url) ;
}
