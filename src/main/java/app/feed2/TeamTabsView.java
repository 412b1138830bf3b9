/*
 * View callbacks for a team's tab screen: set up tabs from a followed channel and its
 * MatchTabsModel, report a VolleyError, or toggle the empty view.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.MatchTabsModel;
import com.android.volley.VolleyError;

public interface TeamTabsView extends MvpView {
    void onError(VolleyError channelModelVolleyError);

    void setupTabs(FollowedChannelModel channel, MatchTabsModel matchTabsModel);

    void showEmptyView(boolean visible);
}
