/*
 * Presenter contract bound to a TeamTabsView: opens a follow dialog and shows a given followed
 * channel.
 */
package app.feed2;

import android.content.Context;

import app.mvp.base.MvpPresenter;

import com.quaderel.news.model.FollowedChannelModel;

public interface ChannelFollowView extends MvpPresenter<TeamTabsView> {
    void openFollowDialog(Context context);

    void showFollowedChannel(FollowedChannelModel followedChannel);
}
