/*
 * Keeps the followed channels in the local database in step with the server, and loads the tab set
 * for one followed channel. openFollowDialog fetches the followed list, checks the errno envelope
 * and hands the parsed channels to saveChannels. saveChannels either clears local state or
 * rewrites every row in one transaction. showFollowedChannel requests a channel's sample data,
 * parses its tabs object with parseTabs and passes usable tabs to the view. Its callbacks share
 * the matchTabs and currentChannel fields.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.FeatureToggle;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.StringReader;
import java.util.List;

import app.config3.AppState;
import app.config3.ServerUrls;
import app.event.FeedChannelsHolder;
import app.feed2.ChannelFollowView;
import app.feed2.TeamTabsView;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

/**
 * user followed topics related
 */
public class FollowedChannelPresenter extends BasePresenter<TeamTabsView> implements ChannelFollowView {
    public final BaseMvpModel httpClient;
    /**
     * Last parsed tabs for currentChannel. A null or empty list counts as unusable in every check
     * below.
     */
    public MatchTabsModel matchTabs;
    /**
     * Channel of the latest showFollowedChannel call, compared by identity in the callbacks.
     */
    private FollowedChannelModel currentChannel;

    public FollowedChannelPresenter(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void openFollowDialog(final Context context) {
        if(!isViewAttached()) return;
        getView().showEmptyView(true);
        // When the ads flag is off, no request is made and saveChannels(null) clears the local
        // list instead.
        if(!AppState.showAds) {
            saveChannels(context, null);
            return;
        }
        String url = ServerUrls.feedHost + "/device/followedChannels";
        httpClient.httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String result) {
                if(!isViewAttached()) return;
                if(TextUtils.isEmpty(result)) {
                    getView().onError(null);
                    return;
                }
                try {
                    com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSON.parseObject(result);
                    if(!js.containsKey("errno")) {
                        getView().onError(null);
                        return ;
                    }
                    // A null errno value throws NullPointerException when unboxed, and the catch
                    // below turns that into the same onError.
                    if(js.getInteger("errno") != 0 ) {
                        getView().onError(null);
                        return ;
                    }
                    // The init flag is set as soon as the envelope checks pass, before the data
                    // array is parsed.
                    AppSharePreferences.setBooleanSetting(context, "af_followed_channel_init", true);
                    String data = js.getString("data");
                    List<FollowedChannelModel> channels = com.alibaba.fastjson.JSON.parseArray(data, FollowedChannelModel.class);
                    saveChannels(context, channels);
                }catch (Exception e) {
                    e.printStackTrace();
                    getView().onError(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                if(!isViewAttached()) return;
                getView().onError(ex);
            }

            @Override
            public void onCache(String result) {
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    /**
     * Does nothing while the view is detached. A null or empty list clears every stored channel,
     * posts a holder with null, records that no team is followed and reports onError. Any other
     * list replaces the stored rows.
     */
    public final void saveChannels(Context context, final List<FollowedChannelModel> channels) {
        if(!isViewAttached()) return;
        if(channels == null || channels.isEmpty()) {
            FollowedChannelDatabase.getInstance().followedChannelDao().deleteAll();
            EventBus.getDefault().post(new FeedChannelsHolder(null));
            AppSharePreferences.setHasFollowTeam(BaseApplication.currentApplication(), false);
            getView().onError(null);
            return;
        }
        FollowedChannelDatabase.getInstance().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Sort keys are the current time plus the list index, which keeps server order.
                // For example, at time 1000 three channels get 1000, 1001 and 1002. The delete and
                // insert run in one transaction so they commit together.
                long sortId =  System.currentTimeMillis();
                int size = channels.size();
                for(int i = 0; i < size; i ++) {
                    channels.get(i).setSort(i + sortId);
                }
                FollowedChannelDatabase.getInstance().followedChannelDao().deleteAll();
                FollowedChannelDatabase.getInstance().followedChannelDao().insertAll(channels);
            }
        });
    }

    /**
     * Returns the value under the top-level tabs key as a MatchTabsModel. Returns null for empty
     * input, non-object JSON, or a tabs value that isn't an object. A missing tabs key makes get
     * return null; the exception that follows is caught and also gives null.
     */
    public final MatchTabsModel parseTabs(String content) {
        if(TextUtils.isEmpty(content)) return null;
        try {
            JsonParser parser = new JsonParser();
            JsonElement result = parser.parse(new StringReader(content));
            if (!result.isJsonObject()) return null;
            JsonElement tabsResult = result.getAsJsonObject().get("tabs");
            if (!tabsResult.isJsonObject()) return null;
            return new Gson().fromJson(tabsResult, MatchTabsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * onCache always renders usable tabs. onResponse renders only while no usable tabs are held,
     * so a good cached copy is not redrawn by the network result. Replies for a channel that a
     * later call has replaced are ignored.
     */
    @Override
    public void showFollowedChannel(final FollowedChannelModel channel) {
        // Cleared first so that tabs from the previous channel can't block onResponse for this
        // one.
        matchTabs = null;
        currentChannel = channel;
        // Team channels use the team sample path and every other type uses the person path; the
        // channel id ends the path.
        String url = ServerUrls.sportDataV2Host + ("team".equals(channel.type) ? "/soccer/biz/af/team/sample/" : "/soccer/biz/af/v1/person/sample/") + channel.id;
        if (FeatureToggle.INSTANCE.isFeatureEnabled()) {
            url += "?app_type=tipster";
        }
        httpClient.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onResponse(String content) {
                if (currentChannel != channel) return;
                if (matchTabs != null && matchTabs.getList() != null && !matchTabs.getList().isEmpty()) {
                    return;
                }
                // A response that fails to parse leaves matchTabs null and shows nothing, and no
                // error is reported.
                matchTabs = parseTabs(content);
                if (matchTabs != null && matchTabs.getList() != null && !matchTabs.getList().isEmpty()) {
                    getView().setupTabs(channel, matchTabs);
                }
            }

            @Override
            public void onCache(String content) {
                if (currentChannel != channel) return;
                matchTabs = parseTabs(content);
                if (matchTabs != null && matchTabs.getList() != null && !matchTabs.getList().isEmpty()) {
                    getView().setupTabs(channel, matchTabs);
                }
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                if (currentChannel != channel) return;
                // Errors are reported only when no usable tabs are held, so a failed refresh keeps
                // the cached tabs on screen.
                if(matchTabs == null || matchTabs.getList() == null || matchTabs.getList().isEmpty()) {
                    getView().onError(ex);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }
}
