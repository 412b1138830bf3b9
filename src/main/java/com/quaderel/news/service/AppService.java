package com.quaderel.news.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.db.PreferenceStore;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.UpdateEntity;
import com.quaderel.news.entity.UserCheckEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.fragment.FavouriteListFragment;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.PopupManager;
import com.quaderel.news.util.SensorStatUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} for the work the screens hand off: refreshing the signed-in user,
 * applying a language change, clearing the caches, sending the push settings and reporting shares.
 * Each job ends by posting its event on the EventBus. Its static helpers also queue the background
 * jobs of {@link AppJobService} (through {@link AppWorker}) and send the ad and video statistics to
 * the analytics service.
 */
public class AppService extends IntentService {

    public static final String ACTION_UPDATE_USERINFO = "com.quaderel.news.service.action.UPDATE_USERINFO";
    private static final String ACTION_LANGUAGE_CHANGE = "com.quaderel.news.service.action.LANGUAGE_CHANGE";
    private static final String ACTION_CLEAR_CACHE = "com.quaderel.news.service.action.CLEAR_CACHE";
    private static final String ACTION_SETTING = "com.quaderel.news.service.action.SETTING";
    private static final String ACTION_SHARE = "com.quaderel.news.service.action.SHARE";
    private static final String ACTION_DOWNLOAD = "com.quaderel.news.service.action.DOWNLOAD";
    /** Started by the article screens after a favourite was added or removed (name as they send it). */
    private static final String ACTION_COLLECT_STATE_CHANGE = "collect_state_chagne";
    private static final String EXTRA_SETTING = "setting";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_NOTIFY = "notify";
    private static final String EXTRA_SHARE = "share";
    private static final String EXTRA_STATISTICS = "statistics";
    private static final String KEY_LOG_UPLOADED = "log_uploaded";

    private final BaseMvpModel client = new BaseMvpModel("AppService");

    public AppService() {
        super("AppService");
    }

    /**
     * Refreshes the signed-in user from the server; UserCheckEvent and UserInfoChangedEvent follow.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, AppService.class).setAction(ACTION_UPDATE_USERINFO));
    }

    /**
     * The stored language has changed: drops the menus cached in the old one, then posts
     * LanguageChangedEvent.
     */
    public static void startLanguageChange(Context context) {
        context.startService(new Intent(context, AppService.class).setAction(ACTION_LANGUAGE_CHANGE));
    }

    /**
     * Empties the cached articles and HTTP responses; CacheClearedEvent follows when notify is set.
     */
    public static void startCacheClear(Context context, boolean notify) {
        context.startService(new Intent(context, AppService.class).setAction(ACTION_CLEAR_CACHE)
                .putExtra(EXTRA_NOTIFY, notify));
    }

    /**
     * Sends one push setting ("notify" or "mute") as stored in the notification settings.
     */
    public static void startAction(Context context, String setting) {
        context.startService(new Intent(context, AppService.class).setAction(ACTION_SETTING)
                .putExtra(EXTRA_SETTING, setting));
    }

    /**
     * The user's following count changed on the server: the user is read again.
     */
    public static void syncFollowData(Context context) {
        start(context);
    }

    /**
     * Reports a finished share to the app server.
     */
    public static void sendShareFeedback(Context context, ShareFeedbackModel model) {
        startShare(context, model, false);
    }

    /**
     * Counts a share on the statistics server.
     */
    public static void sendShareStatistics(Context context, ShareFeedbackModel model) {
        startShare(context, model, true);
    }

    private static void startShare(Context context, ShareFeedbackModel model, boolean statistics) {
        if (model == null) {
            return;
        }
        context.startService(new Intent(context, AppService.class).setAction(ACTION_SHARE)
                .putExtra(EXTRA_SHARE, JSON.toJSONString(model)).putExtra(EXTRA_STATISTICS, statistics));
    }

    /**
     * Applies the server's change to the followed teams and players: adds them, or removes them
     * when delete is set.
     */
    public static void updateFollowedChannels(Context context, List<FavModel> list, boolean delete) {
        if (delete) {
            UserDao.deleteFavorites(context, list);
        } else {
            UserDao.insertFavorites(context, list);
        }
    }

    public static void setLogUploaded(Context context, boolean uploaded) {
        PreferenceStore.getPreferences(context).edit().putBoolean(KEY_LOG_UPLOADED, uploaded).apply();
    }

    /** Synonyms the screens use for the share reports above: the feedback, then the statistics. */
    public static void reportShareFeedback(Context context, ShareFeedbackModel model) {
        sendShareFeedback(context, model);
    }

    public static void uploadShareFeedback(Context context, ShareFeedbackModel model) {
        sendShareFeedback(context, model);
    }

    public static void sendShareStat(Context context, ShareFeedbackModel model) {
        sendShareStatistics(context, model);
    }

    public static void reportShare(Context context, ShareFeedbackModel model) {
        sendShareStatistics(context, model);
    }

    public static void updateShareFeedback(Context context, ShareFeedbackModel model) {
        sendShareStatistics(context, model);
    }

    public static void trackShareResult(Context context, ShareFeedbackModel model) {
        sendShareStatistics(context, model);
    }

    public static void trackShareFeedback(Context context, ShareFeedbackModel model) {
        sendShareStatistics(context, model);
    }

    /** The followed teams, players or channels changed: the user is read again. */
    public static void refreshFollowedChannels(Context context) {
        syncFollowData(context);
    }

    public static void refreshFollowData(Context context) {
        syncFollowData(context);
    }

    public static void startFollowSync(Context context) {
        syncFollowData(context);
    }

    public static void startSync(Context context) {
        syncFollowData(context);
    }

    public static void syncChannelFollow(Context context, String channelId) {
        syncFollowData(context);
    }

    public static void refreshFollowedChannel(Context context, String channelId) {
        syncFollowData(context);
    }

    /** At start: reads the user again when somebody is signed in; from is not used. */
    public static void syncUserState(Context context, String from) {
        start(context);
    }

    /**
     * Counts a view or click of an ad or a card on the analytics service: its id, where it stands
     * (type, position, tab) and the action ("view" or "click").
     */
    public static void sendAdStat(Context context, String id, String type, String position, String tab, String action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("id", id).put("type", type).put("position", position).put("tab", tab)
                    .put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorStatUtils.trackEvent(context, "ad_" + action, properties);
    }

    public static void reportAdEvent(Context context, String id, String type, String position, String tab, String action) {
        sendAdStat(context, id, type, position, tab, action);
    }

    public static void reportAdStat(Context context, String id, String type, String position, String tab, String action) {
        sendAdStat(context, id, type, position, tab, action);
    }

    public static void reportAd(Context context, String id, String type, String position, String tab, String action) {
        sendAdStat(context, id, type, position, tab, action);
    }

    public static void trackEvent(Context context, String id, String type, String position, String tab, String action) {
        sendAdStat(context, id, type, position, tab, action);
    }

    public static void trackStat(Context context, String id, String type, String position, String tab, String action) {
        sendAdStat(context, id, type, position, tab, action);
    }

    /** Counts a video source the player buffered, on the analytics service. */
    public static void reportVideoSource(Context context, String url, String resource) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("url", url).put("resource", resource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorStatUtils.trackEvent(context, "video_source", properties);
    }

    /**
     * Requests the url once in the background (an archive auth, a trace, a third-party click
     * counter) and logs the answer.
     */
    public static void requestUrl(Context context, String url) {
        AppWorker.enqueueUrl(context, url);
    }

    public static void archiveNews(Context context, String url) {
        requestUrl(context, url);
    }

    public static void startRequest(Context context, String url) {
        requestUrl(context, url);
    }

    public static void fetchArchiveAuth(Context context, String url) {
        requestUrl(context, url);
    }

    public static void requestArchiveAuth(Context context, String url) {
        requestUrl(context, url);
    }

    public static void reportTrace(Context context, String url) {
        requestUrl(context, url);
    }

    public static void requestStatUrl(Context context, String url) {
        requestUrl(context, url);
    }

    public static void sendThirdStat(Context context, String url) {
        requestUrl(context, url);
    }

    /** Fetches a page resource (css, js) into the HTTP cache, where the pages read it next time. */
    public static void cacheUrl(Context context, String url) {
        new BaseMvpModel("AppService").httpGetStr(url, null, true, new StringListener());
    }

    public static void cacheResource(Context context, String url) {
        cacheUrl(context, url);
    }

    public static void downloadTemplate(Context context, String url, String template) {
        AppWorker.enqueueDownloadTemplate(context, url, template);
    }

    public static void startDownloadTemplate(Context context, String url, String template) {
        AppWorker.enqueueDownloadTemplate(context, url, template);
    }

    /**
     * Uploads the device information (language when given, push registration id); the server
     * reads the user agent and the install data from the headers.
     */
    public static void registerDevice(Context context) {
        AppWorker.enqueueDeviceInfo(context, null, "");
    }

    public static void reportInstall(Context context, String lang, String registrationId) {
        AppWorker.enqueueDeviceInfo(context, lang, registrationId);
    }

    public static void reportUserAgent(Context context, String lang, String registrationId) {
        AppWorker.enqueueDeviceInfo(context, lang, registrationId);
    }

    /** Sends the push token again (the server has none, or another one). */
    public static void registerFcmToken(Context context) {
        AppWorker.enqueueDeviceInfo(context, null, FirebaseInstanceId.getInstance().getToken());
    }

    public static void reportFcmToken(Context context) {
        registerFcmToken(context);
    }

    /** At start: fetches the global configuration (menus, tabs, switches). */
    public static void initService(Context context) {
        AppJobService.enqueueWork(context, new Intent(context, AppJobService.class)
                .setAction("com.quaderel.news.service.action.UPDATE_MENUS"));
    }

    /** At start: checks the push token with the server and reads the local notifications due. */
    public static void startPeriodicTasks(Context context) {
        AppJobService.enqueueWork(context, new Intent(context, AppJobService.class)
                .setAction("ACTION_REQUEST_CHECK_FCM_TOKEN"));
        AppJobService.enqueueWork(context, new Intent(context, AppJobService.class)
                .setAction("REQUEST_LOCAL_NOTIFICATION").putExtra("FROM", "launch"));
    }

    public static void refreshTeamGuide(Context context) {
        AppJobService.enqueueWork(context, new Intent(context, AppJobService.class)
                .setAction("REQUEST_TEAM_GUIDE_LIST"));
    }

    /** Fetches the list of emoji packages and downloads the small ones. */
    public static void updateEmojiPackages(Context context) {
        AppJobService.enqueueWork(context, new Intent(context, AppJobService.class)
                .setAction("ACTION_DOWNLOAD_SMALL_EMOJI_PACKAGE"));
    }

    public static void loadEmojiInfo(Context context) {
        AppWorker.enqueueExpressionParser(context);
    }

    /**
     * The in-app update could not start: asks the server for the newest version (sending the app's
     * own); one it offers is kept for the next checks and prompted.
     */
    public static void startUpdate(Activity activity, boolean forced) {
        new BaseMvpModel("AppService").httpGetStr(ServerUrls.apiHost + "/app/version/android?version=" + AppUtils.getVersionCode(activity),
                AppUtils.getHeaders(activity), false, new StringListener() {
                    @Override
                    public void onResponse(String response) {
                        UpdateEntity entity = JSON.parseObject(response, UpdateEntity.class);
                        if (entity != null && entity.isUpdate()) {
                            AppSharePreferences.setAppVersionInfo(activity, response);
                            PopupManager.getInstance().promptUpgrade(activity, entity);
                        }
                    }
                });
    }

    /** Saves the web pages' background music to the file AppSharePreferences names. */
    public static void downloadBgMusic(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startService(new Intent(context, AppService.class).setAction(ACTION_DOWNLOAD)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_PATH, AppSharePreferences.getBgMusicPath(context)));
    }

    /** Reports an article for the reason the user picked. */
    public static void report(Context context, int id, String reasonId) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(id));
        params.put("type", reasonId);
        new BaseMvpModel("AppService").httpPost(ServerUrls.apiHost + "/archive/app/archives/reportoptions",
                AppUtils.getHeaders(context), params, String.class, new Listener<String>());
    }

    /** Adds the given items (matches, news) to the user's favourites on the server. */
    public static void addFavorites(Context context, List<String> ids, String type) {
        BaseMvpModel client = new BaseMvpModel("AppService");
        for (String id : ids) {
            client.httpPost(ServerUrls.apiHost + "/favourites/create/" + id + "?type=" + type,
                    AppUtils.getHeaders(context), new HashMap<String, String>(), String.class, new Listener<String>());
        }
    }

    public static void subscribe(Context context, List<String> ids, String type) {
        addFavorites(context, ids, type);
    }

    /** A plugin package has been downloaded to path: it is switched on once the file is there. */
    public static void loadPlugin(Context context, String path, String packageName, boolean enable) {
        AppSharePreferences.setPluginEnabled(context, packageName, enable && new File(path).exists());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_UPDATE_USERINFO:
                refreshUserInfo();
                break;
            case ACTION_LANGUAGE_CHANGE:
                DatabaseHelper.deleteMenuCache(this);
                EventBus.getDefault().post(new LanguageChangedEvent());
                break;
            case ACTION_CLEAR_CACHE:
                DatabaseHelper.deleteNewsAndBanners(this);
                BaseApplication.getInstance().getRequestQueue().getCache().clear();
                if (intent.getBooleanExtra(EXTRA_NOTIFY, false)) {
                    EventBus.getDefault().post(new CacheClearedEvent());
                }
                break;
            case ACTION_SETTING:
                sendSetting(intent.getStringExtra(EXTRA_SETTING));
                break;
            case ACTION_COLLECT_STATE_CHANGE:
                EventBus.getDefault().post(new FavouriteListFragment.CollectEvent());
                break;
            case ACTION_DOWNLOAD:
                download(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_PATH));
                break;
            case ACTION_SHARE:
                sendShare(JSON.parseObject(intent.getStringExtra(EXTRA_SHARE), ShareFeedbackModel.class),
                        intent.getBooleanExtra(EXTRA_STATISTICS, false));
                break;
        }
    }

    /**
     * Asks the server whether the session is still valid and merges the returned user into the
     * stored one. Nothing happens when nobody is signed in.
     */
    private void refreshUserInfo() {
        if (!AppUtils.isLoggedIn(this)) {
            return;
        }
        client.httpGet(ServerUrls.apiHost + "/v2/user/is_login", UserCheckEntity.class, AppUtils.getHeaders(this),
                new Listener<UserCheckEntity>() {
                    @Override
                    public void onResponse(UserCheckEntity entity) {
                        if (entity == null || entity.user == null) {
                            return;
                        }
                        UserEntity user = UserDao.getUser(BaseApplication.currentApplication());
                        if (user != null) {
                            user.update(entity.user);
                            UserDao.updateUser(BaseApplication.currentApplication(), user);
                        }
                        EventBus.getDefault().post(new UserCheckEvent(entity));
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                    }
                });
    }

    private void sendSetting(String setting) {
        UserNotificationModel model = AppSharePreferences.getNotificationSetting(this);
        if (model == null) {
            model = new UserNotificationModel();
        }
        Map<String, String> params = new HashMap<>();
        if ("mute".equals(setting)) {
            params.put("mute", String.valueOf(model.isSilent()));
        } else {
            params.put("notify", String.valueOf(model.isNotice()));
        }
        client.httpPost(ServerUrls.apiHost + "/v2/device/notify", AppUtils.getHeaders(this), params, String.class,
                new Listener<String>());
    }

    private void sendShare(ShareFeedbackModel model, boolean statistics) {
        if (model == null || TextUtils.isEmpty(model.id)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", model.id);
        params.put("type", model.type);
        params.put("platform", model.platform);
        params.put("status", model.status);
        params.put("timestamp", model.timestamp);
        String url = statistics ? ServerUrls.statHost + "share" : ServerUrls.apiHost + "/v2/share/feedback";
        client.httpPost(url, AppUtils.getHeaders(this), params, String.class, new Listener<String>());
    }

    /** Copies the url's body to the file at path. */
    private void download(String url, String path) {
        File file = new File(path);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    private static class StringListener implements StringResponseListener {
        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onCache(String cacheToDisplay) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }

        @Override
        public void onNotModify() {
        }
    }

    /**
     * A response listener that only logs failures.
     */
    private static class Listener<E> implements TypedResponseListener<E> {
        @Override
        public void onResponse(E response) {
        }

        @Override
        public void onCache(E cacheToDisplay) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }

        @Override
        public void onNotModify() {
        }
    }

    public static class LanguageChangedEvent {
    }

    public static class UserInfoChangedEvent {
    }

    public static class CacheClearedEvent {
    }

    public static class DataChangedEvent {
    }

    public static class UserCheckEvent {
        private final UserCheckEntity userCheckEntity;

        public UserCheckEvent(UserCheckEntity userCheckEntity) {
            this.userCheckEntity = userCheckEntity;
        }

        public UserCheckEntity getUserCheckEntity() {
            return userCheckEntity;
        }
    }
}
