/*
 * Sets the home team and follow set through /device/hfteam and propagates the result across the
 * app. openChannel sends the channel ids, home team id and type. On a valid reply it stores the
 * returned home team in shared preferences, or null when there is none, and posts a
 * MajorTeamHolder. It then applies follow additions and deletions through AppService, finishes the
 * view and posts two update events for other screens.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.feed.R;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.TeamAndHomeTeamModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config3.ServerUrls;
import app.event.HomeTeamChangedEvent;
import app.event.FollowUpdatedEvent;
import app.event.MajorTeamHolder;
import app.feed2.ChannelOpenPresenter;
import app.feed2.ChannelOpenView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class HomeTeamPresenter extends BasePresenter<ChannelOpenView> implements ChannelOpenPresenter {

    public final BaseMvpModel requester;

    public HomeTeamPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void openChannel(final Context context, String channel_ids, String hometeam_id, int type) {
        Map map = new HashMap();
        map.put("channel_ids", channel_ids);
        // A null or empty id is sent as "0".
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
            public void onResponse(TeamAndHomeTeamModel data) {
                // A reply after detach is dropped entirely: preferences, follows and events are
                // left unchanged.
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();
                if (data != null && data.data != null) {
                    // A home team is stored only when it is present with a nonzero channel_id;
                    // otherwise the preference is set to null and a null holder is posted.
                    if (data.data.hometeam != null && data.data.hometeam.channel_id != 0) {
                        AppSharePreferences.setMajorTeam(BaseApplication.currentApplication(), data.data.hometeam);
                        EventBus.getDefault().post(new MajorTeamHolder(data.data.hometeam));
                    } else {
                        AppSharePreferences.setMajorTeam(BaseApplication.currentApplication(), null);
                        EventBus.getDefault().post(new MajorTeamHolder(null));
                    }

                    if (data.data.followchannel != null) {
                        ArrayList<FavModel> add = data.data.followchannel.add;
                        ArrayList<FavModel> delete = data.data.followchannel.delete;
                        // Additions are passed with false and deletions with true; null or empty
                        // lists are skipped.
                        if (add != null && add.size() > 0) {
                            AppService.updateFollowedChannels(context, add, false);
                        }

                        if (delete != null && delete.size() > 0) {
                            AppService.updateFollowedChannels(context, delete, true);
                        }
                    }
                    // The view finishes before the events are posted; neither event carries data,
                    // so listeners must read state from preferences or storage themselves.
                    getView().doFinish();
                    EventBus.getDefault().post(new HomeTeamChangedEvent());
                    EventBus.getDefault().post(new FollowUpdatedEvent());
                } else {
                    // A null body or null data leaves preferences unchanged and only shows a
                    // toast, since progress was already dismissed above.
                    getView().showMessageToast(R.string.request_fail);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().showMessageToast(R.string.request_fail);
                    getView().dismissProgress();
                }
            }

        });
    }
}
