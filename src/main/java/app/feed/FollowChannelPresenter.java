/*
 * Drives an unfollow screen: it loads the server's followed channels, collects the channels the
 * user marks, and posts the channel ids that remain to /device/hfteam. openLogin (or
 * saveFollowedChannels) fills followedChannels, and bindFollowItem appends marks to
 * pendingFollows. openFollowedList shows a confirm dialog naming up to five marks, and
 * openChannelDetail sends the request. On a valid reply openChannelDetail removes the marks from
 * memory and the local database, clears the stored home team if it was marked, posts
 * FollowResultEvent and finishes the view. homeTeam is read from shared preferences at
 * construction and read again when sending and when loading.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.feed.R;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.TeamAndHomeTeamModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.event.FollowResultEvent;
import app.event.FeedChannelsHolder;
import app.event.FollowedChannelHolder;
import app.event.MajorTeamHolder;
import app.feed2.FollowedChannelsPresenter;
import app.feed2.FollowedChannelsView;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class FollowChannelPresenter extends BasePresenter<FollowedChannelsView> implements FollowedChannelsPresenter {
    public final BaseMvpModel requester;
    /**
     * The full followed list; after a failed load it can hold a null at index 0, placed before any
     * entries that were already there.
     */
    public List<FollowedChannelModel> followedChannels;
    /**
     * Channels marked for removal; bindFollowItem appends without checking, so the same channel
     * can appear twice.
     */
    public List<FollowedChannelModel> pendingFollows = new ArrayList<>();

    /**
     * The stored major team; it is set to null once a reply confirms the home team was removed.
     */
    public MajorTeamGsonModel homeTeam;
    /**
     * Computed by openChannelDetail before the request and read in its reply callback to decide
     * whether to reset the stored home team.
     */
    public boolean homeTeamInList;
    /**
     * The comma-joined ids that were sent; after the reply it also decides whether any follow
     * remains.
     */
    public String channelIdsText;


    public FollowChannelPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
        homeTeam = AppSharePreferences.getMajorTeam(BaseApplication.currentApplication());
    }

    @Override
    public void saveFollowedChannels(List<FollowedChannelModel> mChannels) {
        followedChannels = mChannels;
    }

    @Override
    public void bindFollowItem(FollowedChannelHolder holder) {
        // Only a null holder is ignored; a holder whose channel is null still appends a null
        // entry.
        if (holder == null) {
            return;
        }
        if (pendingFollows == null) {
            pendingFollows = new ArrayList<>();
        }
        pendingFollows.add(holder.channel);
        // Marking the channel that matches the home team's nonzero channel_id makes the
        // empty-favourite view visible.
        if (holder.channel != null && holder.channel.channel_id != 0 && homeTeam != null && homeTeam.channel_id == holder.channel.channel_id) {
            if (isViewAttached()) {
                getView().setEmptyFavVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public List<FollowedChannelModel> getFollowedChannels() {
        // Returns the marked channels, not followedChannels.
        return pendingFollows;
    }

    @Override
    public void openChannelDetail(final Context context, String channelIds, String hometeam_id, int type) {
        // Re-read so that the scan below compares against the latest stored home team.
        homeTeam = AppSharePreferences.getMajorTeam(BaseApplication.currentApplication());
        homeTeamInList = false;
        if (homeTeam != null && homeTeam.channel_id != 0) {
            for (FollowedChannelModel channel : pendingFollows) {
                if (channel == null) {
                    continue;
                }
                int channel_id = channel.channel_id;
                if (channel_id != 0 && channel_id == homeTeam.channel_id) {
                    homeTeamInList = true;
                    break;
                }
            }
        } else {
            homeTeamInList = false;
        }
        // The type argument is overwritten: 3 when the home team is among the marks, otherwise 1.
        type = homeTeamInList ? 3 : 1;
        StringBuilder stringBuilder = new StringBuilder();
        if (followedChannels == null) {
            followedChannels = new ArrayList<>();
        }
        // followedChannels itself is changed only after a successful reply; the kept ids come
        // from a copy.
        List<FollowedChannelModel> keptChannels = new ArrayList<>(followedChannels);
        // removeAll drops every element that equals a marked one under the model's equals; for
        // example, followed ids [5, 7, 9] with 7 marked give the text "5,9".
        keptChannels.removeAll(pendingFollows);
        for (FollowedChannelModel ch : keptChannels) {
            if (ch != null && ch.channel_id != 0) {
                stringBuilder.append(ch.channel_id + ",");
            }
        }
        channelIdsText = stringBuilder.toString();
        // Strips the last comma; when nothing is kept, the text is empty.
        if (channelIdsText.endsWith(",")) {
            channelIdsText = channelIdsText.substring(0, channelIdsText.length() - 1);
        }
        Map map = new HashMap();
        // The ids built here are sent; the channelIds argument is not used.
        map.put("channel_ids", channelIdsText);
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
            public void onCache(TeamAndHomeTeamModel response) {

            }

            @Override
            public void onResponse(TeamAndHomeTeamModel data) {
                if (isViewAttached()) {
                    getView().dismissProgressDialog();
                }
                // Runs only on a valid body. A blank model is stored, and a null holder is posted.
                if (homeTeamInList && data != null && data.data != null) {
                    AppSharePreferences.setMajorTeam(BaseApplication.currentApplication(), new MajorTeamGsonModel());
                    homeTeam = null;
                    EventBus.getDefault().post(new MajorTeamHolder(null));
                    if (isViewAttached()) {
                        getView().setEmptyFavVisibility(View.VISIBLE);
                    }
                }
                if (data != null && data.data != null) {
                    if (followedChannels != null) {
                        // Only now are the marks removed from the in-memory list, matching what
                        // the server accepted.
                        followedChannels.removeAll(pendingFollows);
                    }
                    if (data.data.followchannel != null) {
                        ArrayList<FavModel> add = data.data.followchannel.add;
                        ArrayList<FavModel> delete = data.data.followchannel.delete;
                        if (add != null && add.size() > 0) {
                            AppService.updateFollowedChannels(context, add, false);
                        }

                        if (delete != null && delete.size() > 0) {
                            AppService.updateFollowedChannels(context, delete, true);
                        }
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageToast(R.string.request_fail);
                    }
                    return;
                }

                boolean hasFollow = false;
                // hasFollow is true when at least one kept id was sent, for example "5,9", and
                // false for an empty text.
                if (!TextUtils.isEmpty(channelIdsText) && !channelIdsText.equals("null")) {
                    hasFollow = true;
                } else {
                    hasFollow = false;
                }
                // Local rows for the removed channels are deleted after a valid body. Ids of 0
                // are skipped, and no DAO call is made when none remain.
                if (pendingFollows != null && !pendingFollows.isEmpty()) {
                    List<Integer> l = new ArrayList<>();
                    for(FollowedChannelModel followedChannelModel : pendingFollows) {
                        if(followedChannelModel != null && followedChannelModel.channel_id != 0) {
                            try {
                                l.add(followedChannelModel.channel_id);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (!l.isEmpty()) {
                        FollowedChannelDatabase.getInstance().followedChannelDao().deleteByChannelIds(l);
                    }
                }
                // Posted on every valid reply, even when the view has already detached.
                EventBus.getDefault().post(new FollowResultEvent(hasFollow));

                // The screen closes once the change has been applied.
                if (isViewAttached()) {
                    getView().doFinish();
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path changes neither list, so a retry sends the same ids.
                if (isViewAttached()) {
                    getView().showMessageToast(R.string.request_fail);
                    getView().dismissProgress();
                }
            }

        });

    }

    @Override
    public void loadFollowedChannels() {
        // Only resets the marks; no request is made.
        if (pendingFollows == null) {
            pendingFollows = new ArrayList<>();
        } else {
            pendingFollows.clear();
        }
    }

    @Override
    public void openFollowedList(Context context) {
        if(!isViewAttached()){
            return;
        }
        // With nothing marked, the screen finishes without asking for confirmation.
        if (pendingFollows == null || pendingFollows.size() == 0) {
            getView().doFinish();
        } else {
            boolean hasMore = false;
            List<Integer> temp = new ArrayList<>();
            String text = "";
            int size = pendingFollows.size();
            // Reads at most indices 0 to 4; a null entry uses up a slot but adds no name, so seven
            // marks with one null among the first five list four names.
            for (int i = 0; i < size && i <= 4; i++) {
                FollowedChannelModel model = pendingFollows.get(i);
                if (model != null) {
                    text += model.name + ", ";
                    try {
                        temp.add(model.channel_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Removes the trailing ", ", so names A, B and C give "A, B, C".
            if (text.endsWith(", ") && text.length() > 2) {
                text = text.substring(0, text.length() - 2);
            }
            // hasMore is true only for six or more marks, letting the dialog signal that names
            // were left out.
            if (pendingFollows.size() > 5) {
                hasMore = true;
            }
            getView().showUnFollowDialog(text, hasMore);


        }
    }

    @Override
    public void openLogin(Context context) {
        // Fetches the followed channels as a raw string, which is then parsed here with fastjson.
        requester.httpGetStr(ServerUrls.feedHost + "/device/followedChannels", null, false, new StringResponseListener() {
            @Override
            public void onCache(String data) {

            }

            @Override
            public void onResponse(final String response) {
                // Refreshed before the attach check, so the field is updated even when the view is
                // gone.
                homeTeam = AppSharePreferences.getMajorTeam(BaseApplication.currentApplication());
                if (!isViewAttached()) {
                    return;
                }
                getView().showEmptyView(false);
                try {
                    JSONObject object = JSON.parseObject(response);
                    // Only a present errno equal to 0 is success; any other errno, a missing errno
                    // or a parse exception ends in the placeholder branches below.
                    if (object.containsKey("errno")) {
                        if (object.getInteger("errno") == 0) {
                            final List<FollowedChannelModel> channels = JSON.parseArray(object.getString("data"), FollowedChannelModel.class);
                            if (channels != null && !channels.isEmpty()) {
                                // The local table is cleared and refilled inside one transaction,
                                // so the stored list is replaced as a unit.
                                FollowedChannelDatabase.getInstance().runInTransaction(new Runnable() {
                                    @Override
                                    public void run() {
                                        long time = System.currentTimeMillis();
                                        int s = channels.size();
                                        for (int i = 0; i < s; i++) {
                                            FollowedChannelModel model = channels.get(i);
                                            // Sort values keep the server order: with time T,
                                            // three channels get T, T+1 and T+2.
                                            model.setSort(time + i);
                                        }
                                        followedChannels = channels;
                                        FollowedChannelDatabase.getInstance().followedChannelDao().deleteAll();
                                        FollowedChannelDatabase.getInstance().followedChannelDao().insertAll(channels);
                                    }
                                });
                                // Passes followedChannels, which the runnable set to the parsed
                                // channels.
                                getView().onRequested(followedChannels);
                            } else {
                                // An empty server list clears the local table, posts a
                                // FeedChannelsHolder with null, sets the has-follow preference to
                                // false and shows an empty list.
                                followedChannels = new ArrayList<>();
                                FollowedChannelDatabase.getInstance().followedChannelDao().deleteAll();
                                EventBus.getDefault().post(new FeedChannelsHolder(null));
                                AppSharePreferences.setHasFollowTeam(BaseApplication.currentApplication(), false);
                                getView().onRequested(followedChannels);

                            }
                        } else {
                            // A nonzero errno shows a one-element list holding null and clears the
                            // marks.
                            followedChannels = new ArrayList<>();
                            followedChannels.add(0, null);
                            getView().onRequested(followedChannels);
                            pendingFollows.clear();
                        }
                    } else {
                        followedChannels = new ArrayList<>();
                        followedChannels.add(0, null);
                        getView().onRequested(followedChannels);
                        pendingFollows.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    followedChannels = new ArrayList<>();
                    followedChannels.add(0, null);
                    getView().onRequested(followedChannels);
                    pendingFollows.clear();
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                if (followedChannels == null) {
                    followedChannels = new ArrayList<>();
                }
                // On a network error the null is inserted ahead of any channels already loaded,
                // and the marks are kept.
                followedChannels.add(0, null);
                getView().onRequested(followedChannels);
                if(isViewAttached()){
                    getView().showEmptyView(false);
                }

            }
        });
    }
}
