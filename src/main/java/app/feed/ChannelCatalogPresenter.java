/*
 * Sends channel-follow and catalog requests to the feed host and passes each result to the
 * attached FeedChannelView. openChannel posts the channel ids, home team id and type to
 * /device/hfteam, applies the follow additions and deletions from the reply through AppService,
 * and shows then hides progress. refresh, selectChannelTab and loadTabs each issue one GET and
 * route either the parsed model or the VolleyError to matching view callbacks. Every callback that
 * touches the view first checks isViewAttached, so replies that arrive after the view detaches are
 * dropped. The onCache and onNotModify bodies are empty, so only fresh replies and errors reach
 * the view.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FeedChannelListModel;
import com.quaderel.news.model.FeedDataModel;
import com.quaderel.news.model.FeedTabModel;
import com.quaderel.news.model.TeamAndHomeTeamModel;
import com.quaderel.news.service.AppService;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config3.ServerUrls;
import app.feed2.FeedChannelPresenter;
import app.feed2.FeedChannelView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class ChannelCatalogPresenter extends BasePresenter<FeedChannelView> implements FeedChannelPresenter {
    /**
     * Built with the same tag as the presenter; every request in this class goes through it.
     */
    public final BaseMvpModel requester;

    public ChannelCatalogPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void openChannel(final Context context, String channel_ids, String hometeam_id, int type) {
        Map map = new HashMap();
        map.put("channel_ids", channel_ids);
        // A null or empty home team id is sent as the string "0", so the request always carries
        // the key.
        if (TextUtils.isEmpty(hometeam_id)) {
            map.put("hometeam_id", "0");
        } else {
            map.put("hometeam_id", hometeam_id);
        }
        map.put("type", String.valueOf(type));
        if (isViewAttached()) {
            getView().showProgress();
        }
        requester.httpPost(ServerUrls.feedHost + "/device/hfteam", TeamAndHomeTeamModel.class, map, new TypedResponseListener<TeamAndHomeTeamModel>() {
            @Override
            public void onCache(TeamAndHomeTeamModel data) {

            }

            @Override
            public void onResponse(TeamAndHomeTeamModel response) {
                // A reply after detach returns before dismissProgress and before the follow
                // updates, so nothing from it is applied.
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();
                // A null body or null data counts as failure and shows a toast; a missing
                // followchannel block still counts as success.
                if (response != null && response.data != null) {
                    if (response.data.followchannel != null) {
                        ArrayList<FavModel> add = response.data.followchannel.add;
                        ArrayList<FavModel> delete = response.data.followchannel.delete;
                        // Additions go to AppService with false and deletions with true; null or
                        // empty lists are skipped, so a reply with neither makes no AppService
                        // call.
                        if (add != null && add.size() > 0) {
                            AppService.updateFollowedChannels(context, add, false);
                        }

                        if (delete != null && delete.size() > 0) {
                            AppService.updateFollowedChannels(context, delete, true);
                        }
                    }
                    getView().requestRefreshTeamOk();
                } else {
                    getView().showMessageToast(R.string.request_fail);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().showMessageToast(R.string.request_fail);
                    getView().dismissProgress();
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void refresh() {
        requester.httpGet(ServerUrls.feedHost + "/device/followedTeam", FeedChannelListModel.class, new TypedResponseListener<FeedChannelListModel>() {
            @Override
            public void onCache(FeedChannelListModel data) {

            }

            @Override
            public void onResponse(FeedChannelListModel data) {
                if (isViewAttached()) {
                    getView().requestFollowedOk(data);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestFollowedError(error);
                }
            }
        });
    }

    @Override
    public void selectChannelTab(final int channelId) {
        // channelId is captured as final so both callbacks can tell the view which tab the reply
        // or error belongs to.
        requester.httpGet(ServerUrls.feedHost + "/catalog/channels?id=" + channelId, FeedDataModel.class, new TypedResponseListener<FeedDataModel>() {
            @Override
            public void onCache(FeedDataModel data) {

            }

            @Override
            public void onResponse(FeedDataModel data) {
                if (isViewAttached()) {
                    getView().requestDataOk(data, channelId);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestDataError(error, channelId);
                }
            }
        });
    }

    @Override
    public void loadTabs() {
        // The menu reply or error is handed straight to the view, with no parsing or checks here.
        requester.httpGet(ServerUrls.feedHost + "/catalog/menu", FeedTabModel.class, new TypedResponseListener<FeedTabModel>() {
            @Override
            public void onCache(FeedTabModel data) {

            }

            @Override
            public void onResponse(FeedTabModel data) {
                if (isViewAttached()) {
                    getView().requestTabOk(data);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestTabError(error);
                }
            }
        });
    }
}
