/*
 * Drives a player header view: it loads the player's summary and lets the user follow or unfollow.
 * The boolean following is shared state. followPlayer sets it from the server's status, and
 * unfollowPlayer reads it to choose the endpoint and flips it on success, so the status query
 * should run before the toggle. A successful toggle also updates the locally stored followed
 * channels, adding or removing the channel by id. Every view call is guarded by isViewAttached
 * because responses may land after the view detaches.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.stats.entity.PlayerInfoModel;
import com.quaderel.news.util.FeatureToggle;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.PlayerFollowPresenter;
import app.stats.view.PlayerFollowView;

public class PlayerInfoPresenter extends BasePresenter<PlayerFollowView> implements PlayerFollowPresenter {
    public final BaseMvpModel requester;
    /**
     * This is the follow state as last known here; it starts false until a status response reports
     * true.
     */
    public boolean following;

    public PlayerInfoPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void showErrorMessage(String url) {
        String real = ServerUrls.sportDataV2Host + "/soccer/biz/af/v1/person/sample/" + url;
        // When the feature toggle is on, the query string app_type=tipster is appended, giving for
        // example /soccer/biz/af/v1/person/sample/7?app_type=tipster.
        if (FeatureToggle.INSTANCE.isFeatureEnabled()) {
            real += "?app_type=tipster";
        }
        requester.httpGet(real, PlayerInfoModel.class, new TypedResponseListener<PlayerInfoModel>() {
            @Override
            public void onCache(PlayerInfoModel playerInfoModel) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(PlayerInfoModel playerInfoModel) {
                // A null model and a network error both end in the same toast with an empty
                // message.
                if (playerInfoModel == null) {
                    if (isViewAttached()) {
                        getView().showErrorToast("");
                    }
                } else {
                    if (isViewAttached()) {
                        getView().bindView(playerInfoModel);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().showErrorToast("");
                }

            }
        });
    }

    @Override
    public void followPlayer(final Context context, String player_id) {
        // This is a GET to the feed host's /player/followed/ path for the given id.
        requester.httpGet(ServerUrls.feedHost + "/player/followed/" + player_id, FollowModel.class, new TypedResponseListener<FollowModel>() {
            @Override
            public void onCache(FollowModel followModel) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(FollowModel followModel) {
                // A null body leaves following and the view untouched.
                if (followModel == null) {

                } else {
                    // A nonzero code with a message shows that message and skips all state
                    // changes. A nonzero code with an empty message falls through to the success
                    // branch.
                    if (followModel.code != 0 && !TextUtils.isEmpty(followModel.message)) {
                        if (isViewAttached()) {
                            getView().showToast(followModel.message);
                        }
                    } else {
                        if (followModel.data != null) {
                            // following is only raised to true here and never cleared, so a false
                            // status keeps the prior value.
                            if (followModel.data.followed) {
                                following = followModel.data.followed;
                            }
                        }
                        if (followModel.data != null) {
                            // Asks the app service to refresh the followed channel for the
                            // returned channel id, using the context passed in.
                            AppService.refreshFollowedChannel(context, followModel.data.channel_id);
                        }
                        if(isViewAttached()) {
                            getView().updateFollowStatus(following);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    // On failure the view is redrawn with the unchanged state.
                    getView().updateFollowStatus(following);
                }
            }
        });
    }

    @Override
    public void unfollowPlayer(Context context, String player_id) {
        // The endpoint comes from the current state: when following is true this posts to
        // /player/unfollow/<id>, and when it is false it posts to /player/follow/<id>.
        requester.httpPost(ServerUrls.feedHost + "/player/" + (following ? "unfollow" : "follow") + "/" + player_id, String.class, new TypedResponseListener<String>() {
            @Override
            public void onCache(String s) {

            }

            @Override
            public void onResponse(String responses) {
                if (responses == null) {

                } else {
                    try {
                        JSONObject jsonObject = JSON.parseObject(responses);
                        // The body is read as a JSON object with code, message and data fields. A
                        // parse failure is caught and only printed.
                        int code = jsonObject.getInteger("code");
                        if (code != 0 && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                            if (isViewAttached()) {
                                getView().showToast(jsonObject.getString("message"));
                            }
                        } else {
                            // Success flips the local state before the view update and the
                            // database write, so the branch below sees the new value.
                            following = !following;
                            if (isViewAttached()) {
                                getView().updateFollowStatus(following);
                            }
                            try {
                                FollowedChannelModel followedChannelModel = JSON.parseObject(jsonObject.getString("data"), FollowedChannelModel.class);
                                if (followedChannelModel == null) return;
                                // Only a positive channel id with a non-empty type touches the
                                // database. After an unfollow the channel is deleted by id; after
                                // a follow it is inserted with sort set to the current time in
                                // milliseconds.
                                if (followedChannelModel.channel_id > 0 && !TextUtils.isEmpty(followedChannelModel.type)) {
                                    if (!following) {
                                        FollowedChannelDatabase.getInstance().followedChannelDao().deleteByChannelId(followedChannelModel.channel_id);
                                    } else {
                                        followedChannelModel.sort = System.currentTimeMillis();
                                        FollowedChannelDatabase.getInstance().followedChannelDao().insert(followedChannelModel);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached())
                    return;
                // The message defaults to empty when the error has no body or the body yields no
                // message.
                String respone = "";
                if (error.networkResponse != null && (error.networkResponse.data != null)) {
                    try {
                        String responseBody = new String(error.networkResponse.data);
                        // The raw error body bytes are decoded with the platform charset and
                        // parsed as an ErrorEntity. Any exception is swallowed, which leaves the
                        // empty default.
                        ErrorEntity errorEntity = JSON.parseObject(responseBody, ErrorEntity.class);
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                            respone = errorEntity.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getView().onFollowError(respone);
            }
        });
    }
}
