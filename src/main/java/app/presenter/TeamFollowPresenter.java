/*
 * Drives the follow state of a team screen: it loads the team's base info, asks the feed host
 * whether the user follows the team, and toggles follow or unfollow. isFollowing and channelId are
 * set only by followTeam's reply. Until that reply reports a followed state, isFollowing stays
 * false, so openTeam and shareTeam treat the team as not followed. shareTeam flips isFollowing
 * only after a reply it accepts. It then updates the local followed-channel table, the stored
 * favourite-match id set and, on unfollow, the saved major team, broadcasting EventBus events.
 * teamBaseInfo from showMessage supplies the team name for the title and the analytics event.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FollowDataModel;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.TeamBaseInfoModel;
import com.quaderel.news.stats.model.TeamInfoMImpl;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FeatureToggle;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.android.volley.VolleyError;
import com.facebook.appevents.AppEventsLogger;

import de.greenrobot.event.EventBus;

import app.event.BoolHolder;
import app.event.IntHolder;
import app.event.MajorTeamHolder;
import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.stats.view.TeamInfoPresenter;
import app.stats.view.TeamInfoView;

import java.util.List;
import java.util.Set;

public class TeamFollowPresenter extends BasePresenter<TeamInfoView> implements TeamInfoPresenter {
    /**
     * Built with the presenter's seed; it issues the base-info request, the follow/unfollow
     * request and the follow-state request.
     */
    public final TeamInfoMImpl model;
    // 用于记录TeamId
    public TeamBaseInfoModel teamBaseInfo;
    // 标记当前俱乐部是否关注信息
    public boolean isFollowing;
    /**
     * Channel id from the follow-state reply, stored only when that reply says the team is
     * followed; after an unfollow it is compared with the saved major team's channel id.
     */
    public String channelId;

    public TeamFollowPresenter(String seed) {
        super(seed);
        this.model = new TeamInfoMImpl(seed);
    }

    @Override
    public void setFollowed(boolean followed) {
        String teamName = null;
        if (teamBaseInfo != null && !TextUtils.isEmpty(teamBaseInfo.getTeam_name())) {
            teamName = teamBaseInfo.getTeam_name();
        }
        if (isViewAttached()) {
            getView().titleVisibleChanged(followed, teamName);
        }
    }

    @Override
    public void showMessage(String team_id) {
        StringBuilder builder = new StringBuilder();
        // Example: team_id "123" gives sportDataV2Host + "/soccer/biz/af/team/sample/123", then
        // the query string below.
        builder.append(ServerUrls.sportDataV2Host).append("/soccer/biz/af/team/sample").append("/").append
                (team_id);
        String newUrl;
        // With the feature toggle on, app_type=tipster is placed ahead of the platform and version
        // parameters; otherwise only platform and version are sent.
        if (FeatureToggle.instance.isFeatureEnabled()) {
            newUrl = builder.toString() + "?app_type=tipster&platform=android&version=" + AppUtils.getAppVersion();
        } else {
            newUrl = builder.toString() + "?platform=android&version=" + AppUtils.getAppVersion();
        }
        this.model.requestTeamInfo(newUrl, new TypedResponseListener<TeamBaseInfoModel>() {
            @Override
            public void onResponse(TeamBaseInfoModel response) {
                if (response != null) {
                    // The reply is kept even when the view has detached, so setFollowed and the
                    // follow analytics can still use the team name and id.
                    teamBaseInfo = response;
                    if (isViewAttached()) {
                        getView().setupBaseInfo(teamBaseInfo);
                    }
                } else {
                    // A null reply leaves any earlier teamBaseInfo in place and only shows the
                    // request-failed toast.
                    if (isViewAttached()) {
                        getView().showToast(R.string.request_fail);
                    }
                }
            }

            @Override
            public void onCache(TeamBaseInfoModel response) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().showToast(R.string.request_fail);
                }
            }
        });
    }

    @Override
    public void openTeam(Context context, String team_id) {
        // An already followed team is toggled straight away, which sends an unfollow.
        if (isFollowing) {
            shareTeam(context, team_id);
        } else {
            if (isViewAttached()) {
                // On the first follow attempt the dialog is shown and the flag is cleared instead
                // of following, so only later attempts send the follow request. With no attached
                // view nothing happens on this branch.
                if (AppSharePreferences.isFirstFollowTeam(BaseApplication.currentApplication())) {
                    getView().showFollowDialog();
                    AppSharePreferences.setIsFirstFollowTeam(BaseApplication.currentApplication(), false);
                } else {
                    shareTeam(context, team_id);
                }
            }

        }
        UserNotificationModel setting = AppSharePreferences.getNotificationSetting(BaseApplication
                .currentApplication());
        // The turn-on-notifications dialog is offered only when the notification setting is
        // missing or off, the team is not followed, the match-remind preference is set, and a view
        // is attached.
        if ((setting == null || !setting.isNotice()) && !isFollowing) {
            if (AppSharePreferences.isMatchRemindNotification(BaseApplication.currentApplication())) {
                if (isViewAttached()) {
                    getView().showTurnDialog();
                }
            }
        }
    }

    @Override
    public void shareTeam(Context context, String team_id) {
        // isFollowing selects the action, e.g. false and team "123" give feedHost +
        // "/team/follow/123", and true gives ".../team/unfollow/123".
        final String url = ServerUrls.feedHost + "/team/" + (isFollowing ? "unfollow" : "follow") + "/" + team_id;
        model.httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                FollowModel followModel = null;
                List<FavModel> add = null;
                List<FavModel> delete = null;
                // A null body skips parsing and the database update, and goes straight on to
                // broadcasting and flipping isFollowing.
                if (response != null) {
                    try {
                        followModel = JSON.parseObject(response, FollowModel.class);
                        // The reply counts as accepted when code is 0 or message is empty; any
                        // other reply shows its message and returns with the follow state
                        // unchanged.
                        if (followModel.code == 0 || TextUtils.isEmpty(followModel.message)) {
                            // An accepted reply with no data returns early, so nothing is
                            // broadcast and isFollowing keeps its value.
                            if (followModel.data == null) {
                                return;
                            }
                            try {
                                FollowedChannelModel channel = new FollowedChannelModel();
                                // A non-numeric channel_id throws here and lands in the inner
                                // catch, which only logs, so the flow still continues to the
                                // broadcast and the flip below.
                                channel.setChannel_id(Integer.parseInt(followModel.data.channel_id));
                                // A channel id of zero or less returns early, the same as missing
                                // data.
                                if (channel.channel_id <= 0) {
                                    return;
                                }
                                channel.setId(followModel.data.id);
                                channel.setType(followModel.data.type);
                                channel.setThumb(followModel.data.thumb);
                                // The current time is stored as the channel's sort value.
                                channel.setSort(System.currentTimeMillis());
                                // isFollowing still holds the state from before the toggle here:
                                // true deletes the channel row by id, and false inserts the new
                                // row.
                                if (isFollowing) {
                                    // 如果当前已经是关注了，要取消关注
                                    FollowedChannelDatabase.getInstance().followedChannelDao().deleteByChannelId
                                            (channel.channel_id);
                                } else {
                                    FollowedChannelDatabase.getInstance().followedChannelDao().insert(channel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToast(followModel.message);
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading followModel returns before the
                        // state flip, so the button text and stored data keep the old state.
                        e.printStackTrace();
                        return;
                    }
                }
                EventBus.getDefault().post(new BoolHolder(true));

                // The flag passed is computed before the flip: 1 for an unfollow, 0 for a follow.
                if (AppUtils.isFollowSyncNeeded(BaseApplication.currentApplication(), isFollowing ? 1 : 0)) {
                    AppService.syncFollowData(BaseApplication.currentApplication());
                }
                // The flip comes after the database change and the sync check, so the code above
                // sees the old state and the code below sees the new one.
                isFollowing = !isFollowing;
                if (isViewAttached()) {
                    getView().updateFollowText(isFollowing);
                }
                // add and delete stay null when the body was null or carried no data, and then
                // neither id-set update runs.
                if (followModel != null && followModel.data != null) {
                    add = followModel.data.add;
                    delete = followModel.data.delete;
                }
                if (add != null && add.size() > 0) {
                    // Ids from add are merged into the stored favourite-match id set, e.g. an add
                    // list with ids "7" and "9" puts both in the set, and the whole set is written
                    // back.
                    Set<String> ids = AppSharePreferences.getFavMatchIds(context);
                    for (FavModel favModel : add) {
                        ids.add(favModel.id);
                    }
                    AppSharePreferences.setFavMatchIdSet(context, ids);
                }
                if (delete != null && delete.size() > 0) {
                    Set<String> ids = AppSharePreferences.getFavMatchIds(context);
                    int size = delete.size();
                    for (int i = 0; i < size; i++) {
                        // Null entries in the delete list are skipped; the remaining ids are
                        // removed from the set, which is then written back.
                        if (delete.get(i) != null) {
                            ids.remove(delete.get(i).id);
                        }
                    }
                    AppSharePreferences.setFavMatchIdSet(context, ids);
                }

                // 降球队去除
                if (!isFollowing) {
                    // After the flip, a false isFollowing means an unfollow just succeeded. If the
                    // saved major team has the same channel id, e.g. channel_id 42 and channelId
                    // "42", the saved major team is cleared and three events announce it.
                    MajorTeamGsonModel major = AppSharePreferences.getMajorTeam(BaseApplication.currentApplication());
                    if (!TextUtils.isEmpty(channelId) && major != null && String.valueOf(major.channel_id).equals
                            (channelId)) {
                        AppSharePreferences.setMajorTeam(BaseApplication.currentApplication(), null);
                        EventBus.getDefault().post(new IntHolder(101));
                        EventBus.getDefault().post(new MajorTeamHolder(null));
                        EventBus.getDefault().post(new BoolHolder(true));
                    }
                }

                // 关注俱乐部成功
                if (teamBaseInfo != null) {
                    // This runs after every accepted toggle, follow or unfollow, once base info is
                    // loaded. The event name has the form "favorite_team_player_" + team name +
                    // "_" + team id + "_successed".
                    AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.currentApplication());
                    logger.logEvent("favorite_team_player_" + teamBaseInfo.getTeam_name() +
                            "_" + teamBaseInfo.getTeam_id() + "_successed");
                }


            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The default failure text is replaced by the message from the error body when
                // that body parses as an ErrorEntity with a non-empty message; a parse failure
                // keeps the default.
                String toast = BaseApplication.currentApplication().getString(R.string.threadl_failed);
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        String string = new String(error.networkResponse.data);
                        ErrorEntity messageInfo = JSON.parseObject(string, ErrorEntity.class);
                        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getMessage())) {
                            toast = messageInfo.getMessage();
                        }
                    } catch (Exception e) {

                    }
                }
                if (isViewAttached()) {
                    getView().showToast(toast);
                }
            }
        });
    }

    @Override
    public void followTeam(final Context context, String team_id) {
        // Example: team "123" gives feedHost + "/team/followed/123".
        final String url = ServerUrls.feedHost + "/team/followed" + "/" + team_id;
        model.requestFollowState(url, new TypedResponseListener<FollowModel>() {
            @Override
            public void onResponse(FollowModel response) {
                if (response != null) {
                    if (response.code == 0 || TextUtils.isEmpty(response.message)) {
                        if (response.data != null) {
                            // Only a true followed value updates isFollowing and channelId; a
                            // false value keeps whatever they held before.
                            if (response.data.followed) {
                                isFollowing = response.data.followed;
                                channelId = response.data.channel_id;
                            }
                        }
                    } else {
                        // A rejected reply shows its message and returns, skipping the channel
                        // sync and the follow-text update.
                        if (isViewAttached()) {
                            getView().showToast(response.message);
                        }
                        return;
                    }
                    if (response.data != null) {
                        // The channel sync runs for any reply that has data, whether it reports
                        // the team as followed or not.
                        AppService.syncChannelFollow(context, response.data.channel_id);
                    }
                    if (isViewAttached()) {
                        getView().updateFollowText(isFollowing);
                    }
                }
            }

            @Override
            public void onCache(FollowModel response) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    // On failure the view is refreshed with the state already held, which is false
                    // unless an earlier reply said the team was followed.
                    getView().updateFollowText(isFollowing);
                }
            }
        });
    }
}
