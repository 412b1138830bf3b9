/*
 * Tracks whether the user follows a coach and lets a PlayerInfoView show and toggle that state.
 * showMessage reads the current follow state into the followed field. shareTo posts follow or
 * unfollow according to that field and flips it on success. showErrorMessage loads the coach's
 * basic info for bindView. Because shareTo picks its endpoint from followed, showMessage should
 * complete first; until it does, followed is false and a follow request is sent.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.stats.entity.PlayerInfoModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FeatureToggle;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.PlayerInfoView;
import app.stats.view.ShareView;

public class CoachFollowPresenter extends BasePresenter<PlayerInfoView> implements ShareView {
    public final BaseMvpModel httpClient;
    /**
     * Last known follow state. It is written by the showMessage and shareTo callbacks and read
     * when shareTo builds its URL.
     */
    public boolean followed = false;

    public CoachFollowPresenter(String requestTag) {
        super(requestTag);
        this.httpClient = new BaseMvpModel(requestTag);
    }

    @Override
    public void showMessage(String coachId) {
        this.httpClient.httpGet(ServerUrls.feedHost + "/coach/followed/" + coachId, FollowModel.class, new TypedResponseListener<FollowModel>() {
            @Override
            public void onCache(FollowModel followModel) {
            }

            @Override
            public void onResponse(FollowModel followModel) {
                if (followModel == null) {
                    return;
                }
                // A non-zero code with a message only shows a toast and leaves followed unchanged.
                // A non-zero code with an empty message falls through to the branch below.
                if (followModel.code != 0 && !TextUtils.isEmpty(followModel.message)) {
                    if (CoachFollowPresenter.this.isViewAttached()) {
                        CoachFollowPresenter.this.getView().showToast(followModel.message);
                    }
                } else {
                    // The reported value is copied whenever data is present, whether true or
                    // false.
                    if (followModel.data != null) {
                        CoachFollowPresenter.this.followed = followModel.data.followed;
                    }
                    if (CoachFollowPresenter.this.isViewAttached()) {
                        CoachFollowPresenter.this.getView().updateFollowStatus(CoachFollowPresenter.this.followed);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (CoachFollowPresenter.this.isViewAttached()) {
                    // On failure the view is redrawn with the state held before the request.
                    CoachFollowPresenter.this.getView().updateFollowStatus(CoachFollowPresenter.this.followed);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void showErrorMessage(String coachId) {
        String url = ServerUrls.sportDataV2Host + "/soccer/biz/af/v1/person/sample/" + coachId;
        // With the toggle on, the URL gains a query string, for example
        // .../person/sample/42?app_type=tipster.
        if (FeatureToggle.INSTANCE.isFeatureEnabled()) {
            url = url + "?app_type=tipster";
        }
        this.httpClient.httpGet(url, PlayerInfoModel.class, new TypedResponseListener<PlayerInfoModel>() {
            @Override
            public void onCache(PlayerInfoModel playerInfoModel) {
            }

            @Override
            public void onResponse(PlayerInfoModel playerInfoModel) {
                if (!CoachFollowPresenter.this.isViewAttached()) {
                    return;
                }
                if (playerInfoModel == null) {
                    return;
                }
                CoachFollowPresenter.this.getView().bindView(playerInfoModel);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void shareTo(Context context, String coachId) {
        // The path depends on followed at call time; for example, followed true and coachId 7 give
        // .../coach/unfollow/7. Repeated calls before a response arrives hit the same endpoint,
        // because followed flips only on success.
        this.httpClient.httpPost(ServerUrls.feedHost + "/coach/" + (this.followed ? "unfollow" : "follow") + "/" + coachId, String.class, new TypedResponseListener<String>() {
            @Override
            public void onCache(String cached) {
            }

            @Override
            public void onResponse(String response) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject parseObject = com.alibaba.fastjson.JSON.parseObject(response);
                    // The raw JSON string is parsed here with fastjson. A non-zero code that comes
                    // with a message ends handling without changing any state.
                    if (parseObject.getInteger("code").intValue() != 0 && !TextUtils.isEmpty(parseObject.getString("message"))) {
                        AppUtils.showToast(parseObject.getString("message"));
                        return;
                    }
                    // followed still holds the state from before the toggle, so 1 means an
                    // unfollow just succeeded and 0 means a follow just succeeded.
                    if (AppUtils.shouldRefreshFollow(BaseApplication.currentApplication(), CoachFollowPresenter.this.followed ? 1 : 0)) {
                        AppService.refreshFollowedChannels(BaseApplication.currentApplication());
                    }
                    // The flip must come before the view update and the database step, both of
                    // which read the new value.
                    CoachFollowPresenter.this.followed = !CoachFollowPresenter.this.followed;
                    if (CoachFollowPresenter.this.isViewAttached()) {
                        CoachFollowPresenter.this.getView().updateFollowStatus(CoachFollowPresenter.this.followed);
                    }
                    try {
                        // Parsed in its own try, so a malformed data field still leaves the toggle
                        // and the view update in place.
                        FollowedChannelModel followedChannelModel = com.alibaba.fastjson.JSON.parseObject(parseObject.getString("data"), FollowedChannelModel.class);
                        if (followedChannelModel == null || followedChannelModel.channel_id <= 0 || TextUtils.isEmpty(followedChannelModel.type)) {
                            return;
                        }
                        // After the flip, false means an unfollow succeeded, so the channel row is
                        // deleted. True means a follow succeeded, so the row is inserted with the
                        // current time in milliseconds as its sort key.
                        if (!CoachFollowPresenter.this.followed) {
                            FollowedChannelDatabase.getInstance().followedChannelDao().deleteByChannelId(followedChannelModel.channel_id);
                        } else {
                            followedChannelModel.sort = System.currentTimeMillis();
                            FollowedChannelDatabase.getInstance().followedChannelDao().insert(followedChannelModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!CoachFollowPresenter.this.isViewAttached()) {
                    return;
                }
                // Stays empty when the error has no body or the body yields no message.
                String msg = "";
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    try {
                        // The body is decoded with the platform default charset and parsed as an
                        // ErrorEntity. Any exception is printed, and msg stays empty.
                        ErrorEntity errorEntity = com.alibaba.fastjson.JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                            msg = errorEntity.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CoachFollowPresenter.this.getView().onFollowError(msg);
            }

            @Override
            public void onNotModify() {
            }
        });
    }
}
