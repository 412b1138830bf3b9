/*
 * View callbacks for the feed-channel screen, with success and VolleyError pairs for feed data,
 * followed channels and tabs, plus progress and team refresh.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.model.FeedChannelListModel;
import com.quaderel.news.model.FeedDataModel;
import com.quaderel.news.model.FeedTabModel;
import com.android.volley.VolleyError;

public interface FeedChannelView extends MvpView {
    void dismissProgress();

    /**
     * Feed data callbacks pass a position with the result or error; the tab and followed-channel
     * callbacks pass none.
     */
    void requestDataError(VolleyError volleyError, int position);

    void requestDataOk(FeedDataModel feedDataModel, int position);

    void requestFollowedError(VolleyError volleyError);

    void requestFollowedOk(FeedChannelListModel response);

    void requestRefreshTeamOk();

    void requestTabError(VolleyError volleyError);

    void requestTabOk(FeedTabModel response);

    void showProgress();
}
