/*
 * Presenter contract for the followed-channels screen: opens login, the followed list and channel
 * details, loads followed channels, binds a FollowedChannelHolder, and gets or saves the
 * followed-channel list.
 */
package app.feed2;

import android.content.Context;

import app.event.FollowedChannelHolder;
import app.mvp.base.MvpPresenter;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.List;

public interface FollowedChannelsPresenter extends MvpPresenter<FollowedChannelsView> {

    void openLogin(Context context);

    void openFollowedList(Context context);

    void loadFollowedChannels();

    void bindFollowItem(FollowedChannelHolder holder);

    List<FollowedChannelModel> getFollowedChannels();

    void saveFollowedChannels(List<FollowedChannelModel> followedChannels);

    void openChannelDetail(Context context, String sportId, String sportName, int sportType);
}
