/*
 * View callbacks for the followed-channels screen: delivered channels, two empty states, two
 * progress indicators, an unfollow dialog with a message and lineUp flag, and finishing.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.List;

public interface FollowedChannelsView extends MvpView {
    void showEmptyView(boolean b);
    void setEmptyFavVisibility(int visibility);
    void onRequested(List<FollowedChannelModel> response);
    void doFinish();

    void dismissProgress();

    void showProgress();

    void dismissProgressDialog();

    void showUnFollowDialog(String errorMsg, boolean lineUp);
}
