/*
 * Runs assorted background tasks for the app: callers enqueue an Intent whose action string picks
 * one task, and onHandleWork routes each action to a private method. Most of those methods start
 * an HTTP request through HttpRequest and do their real work in the listener callbacks. Results
 * are written to AppSharePreferences, kept in static AppState fields, and announced to the UI by
 * posting EventBus events. Several tasks lead into others: a successful device-info upload can
 * enqueue a device-detail fetch, and the global config fetch can enqueue a device-info upload and
 * also starts emoji and template downloads. Template archives are then unzipped and indexed on
 * ThreadPoolManager.
 */
package com.quaderel.news.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.JobIntentService;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.model.LocalNotificationListModel;
import com.quaderel.news.common.model.LocalNotificationModel;
import com.quaderel.news.config.ApiUrls;
import app.config3.AppState;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.UserCheckEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.imageloader.util.ImageLoader;
import com.quaderel.news.model.AnalysisModel;
import com.quaderel.news.model.CheckFCMModel;
import com.quaderel.news.model.ConfigTraceModel;
import com.quaderel.news.model.DNSLookupModel;
import com.quaderel.news.model.EmojiPackageModel;
import com.quaderel.news.model.EmojiPackagesModel;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.JsTemplateModel;
import com.quaderel.news.model.ModuleModel;
import com.quaderel.news.model.TeamAndHomeTeamModel;
import com.quaderel.news.model.TeamGuideModel;
import com.quaderel.news.model.UpdateDeviceInfoModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.GlobalGsonModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.mvp.base.net.HttpRequest;
import app.http.HttpRequestHelper;
import com.quaderel.news.network.listener.CacheResponseListener;
import com.quaderel.news.network.listener.ObjectResponseListener;
import app.http.StringResponseListener;
import com.quaderel.news.util.AnalysisReporter;
import com.quaderel.news.util.AnalyticsTracker;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.EmojiDownloadHelper;
import com.quaderel.news.util.EmojiPackageEvent;
import com.quaderel.news.util.EmojiFacade;
import com.quaderel.news.util.FilePaths;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.NewsReadIdHelper;
import com.alnodor.news.core.event.AdsLoadedEvent;
import com.alnodor.news.core.event.ChannelListEvent;
import com.alnodor.news.core.event.DeviceInfoFailedEvent;
import com.alnodor.news.core.event.FollowStateChangedEvent;
import com.alnodor.news.core.event.GlobalConfigErrorEvent;
import com.alnodor.news.core.event.GlobalConfigLoadedEvent;
import com.alnodor.news.core.event.HomeTeamUpdatedEvent;
import com.alnodor.news.core.event.LanguageChangedEvent;
import com.alnodor.news.core.event.RankingChangedEvent;
import com.alnodor.news.core.event.TeamChangedEvent;
import com.alnodor.news.core.event.TemplateUpdateEvent;
import com.alnodor.news.core.event.UserInfoEvent;
import com.alnodor.news.core.event.VideoMenuEvent;
import app.executor.ThreadPoolManager;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ralvador.ads.sdk.AdsManager;
import app.ads.AdsCache;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.meituan.android.walle.WalleChannelReader;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JobIntentService, so work queued for this class is delivered one intent at a time to
 * onHandleWork on a background thread that the support library provides. Any state shared between
 * tasks lives in AppState statics and preferences, not in instance fields. The only instance field
 * is the log tag, which is also the tag attached to every network request made here.
 */
@Deprecated
public class AppJobService extends JobIntentService {
    /**
     * Serves as the log tag and as the request tag for every HttpRequest and HttpRequestHelper
     * call below. The launch-images branch in onHandleWork and the loadLaunchAds parameter both
     * declare their own "tag", which hides this field inside those scopes.
     */
    private final String tag = "AppJobService";

    /**
     * JobIntentService expects a single job id for all work enqueued for one service class, so
     * every enqueue call uses this constant.
     */
    private static final int JOB_ID = 2001;

    /**
     * Null intents are dropped before they reach the support library. Any exception thrown while
     * enqueueing is printed and swallowed, so a caller cannot tell that the work was lost.
     */
    static void enqueueWork(Context context, Intent work) {
        if (work != null) {
            try {
                enqueueWork(context, AppJobService.class, JOB_ID, work);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs the upload options into extras that the ACTION_UPLOAD_DEVICE_INFO branch of
     * onHandleWork reads back. Watch the key mapping: toast travels as "is_user_language_change"
     * and check travels as "trigger_update". Changing a key on one side without the other silently
     * turns the flag into its default of false.
     */
    public static void requestDeviceInfoUpload(Context context, boolean toast, boolean check, String lang, String registrationId) {
        Intent intent = new Intent(context, AppJobService.class);
        intent.setAction("ACTION_UPLOAD_DEVICE_INFO");
        intent.putExtra("registration_id", registrationId);
        intent.putExtra("language", lang);
        intent.putExtra("trigger_update", check);
        intent.putExtra("is_user_language_change", toast);
        enqueueWork(context, intent);
    }

    /**
     * Has no extras. It is enqueued from the device-info success path when the stored device id or
     * peer id is not yet positive.
     */
    public static void requestDeviceDetail(Context context) {
        Intent intent = new Intent(context, AppJobService.class);
        intent.setAction("ACTION_REQUEST_DEVICE_DETAIL");
        enqueueWork(context, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Kept as a guard even though the parameter is annotated @NonNull.
        if (intent == null) return;
        try {
            Logger.info(tag, "onHandleIntent:" + intent.getAction());
            String action = intent.getAction();
            // An empty or missing action matches no branch, so the method returns at once.
            if (TextUtils.isEmpty(action)) return;
            if ("ACTION_TIME_REPORT".equals(action)) {
                String url = intent.getStringExtra("url");
                reportTimeUrl(url);
            } else if ("action_delete_log".equals(action)) {
                // When the extra is missing this defaults to false, and deleteLogFile then removes
                // the log only if it has grown past its size limit.
                boolean delete = intent.getBooleanExtra("delete", false);
                deleteLogFile(delete);
            } else if ("ACTION_UPLOAD_DEVICE_INFO".equals(action)) {
                // Each extra here has the default false or null. A missing language therefore
                // means uploadDeviceInfo adds no language fields and no init_language query parts.
                boolean toast = intent.getBooleanExtra("is_user_language_change", false);
                boolean check = intent.getBooleanExtra("trigger_update", false);
                String lang = intent.getStringExtra("language");
                String rto = intent.getStringExtra("registration_id");
                uploadDeviceInfo(this, toast, check, lang, rto);
            } else if ("com.quaderel.news.service.action.UPDATE_MENUS".equals(action)) {
                fetchGlobalConfig(this);
            } else if ("ACTION_DOWNLOAD_TEMPLATE".equals(action)) {
                String url = intent.getStringExtra("url");
                String name = intent.getStringExtra("template");
                downloadTemplate(url, name, true);
            } else if ("ACTION_RESUME_EXPRESSIONS".equals(action)) {
                // The default id 0 only finds a package if one really has id 0. Otherwise
                // downloadEmojiPackageById posts a failed EmojiPackageEvent.Result.
                int id = intent.getIntExtra("NEED_DOWNLOAD_EXPRESSION_PACKAGE_ID", 0);
                downloadEmojiPackageById(getApplicationContext(), id);
            } else if ("com.quaderel.news.service.action.UPDATE_USERINFO".equals(action)) {
                refreshUserInfo(this);
            } else if ("ACTION_INIT_NOTIFICATION".equals(action)) {
                fetchNotificationSettings();
            } else if ("ACTION_DOWNLOAD_SMALL_EMOJI_PACKAGE".equals(action)) {
                downloadEmojiPackages(getApplicationContext());
            } else if ("REQUEST_NEWS_SHOW_REPORT".equals(action)) {
                // The list may be null when the extra is absent; reportNewsListShow returns early
                // on null or empty input.
                ArrayList<NewsGsonModel> list = intent.getParcelableArrayListExtra("news_list");
                int tid = intent.getIntExtra("tab_id", 0);
                reportNewsListShow(this, list, tid);
            } else if ("REQUEST_CTR_CLICK_REPORT".equals(action)) {
                NewsGsonModel news = intent.getParcelableExtra("news");
                int tid = intent.getIntExtra("tab_id", 0);
                reportNewsClick(this, news, tid);
            } else if ("ACTION_PAY_REPORT".equals(action)) {
                String transId = intent.getStringExtra("transId");
                String user = intent.getStringExtra("userId");
                String match = intent.getStringExtra("matchId");
                String message = intent.getStringExtra("errorMessage");
                reportPayError(transId, user, match, message);
            } else if ("INIT_EXPRESSION_PARSER".equals(action)) {
                this.initExpressionParser();
            } else if ("ACTION_REQUEST_LAUNCH_IMAGES".equals(action)) {
                // This local tag is the ad request tag passed to AdsManager, not the class log
                // tag.
                String tag = intent.getStringExtra("REQUSET_LAUNCH_IMAGES_TAG");
                loadLaunchAds(tag, getApplicationContext());
            } else if ("ACTION_REQUEST_DNS_DOMAIN_LIST".equals(action)) {
                requestDnsDomainList(getApplicationContext());
            } else if ("ACTION_REQUEST_CHECK_FCM_TOKEN".equals(action)) {
                checkFcmToken(getApplicationContext());
            } else if ("ACTION_EXECUTE_TASK".equals(action)) {
                String task = intent.getStringExtra("TASK");
                String referer = intent.getStringExtra("REFER");
                registerCampaign(this, task, referer);
            } else if ("ACTION_REQUEST_DEVICE_DETAIL".equals(action)) {
                fetchDeviceDetail(this);
            } else if ("ACTION_FOLLOW_HOME_TEAM".equals(action)) {
                int teamId = intent.getIntExtra("HOME_TEAM_ID", 0);
                followHomeTeam(this, teamId);
            } else if ("analysis".equals(action)) {
                requestAnalysis();
            } else if ("REQUEST_RELATED_NEXT_VIDEO".equalsIgnoreCase(action)) {
                String refer = intent.getStringExtra("REFER");
                String id = intent.getStringExtra("NEWS_ID");
                requestRelatedNextVideo(refer, id);
            } else if ("REPORT_VIDEO_PLAY".equals(action)) {
                // Missing numeric extras become 0 and missing strings become null. Both are
                // concatenated into the report URL as they are, so a null arrives as the text
                // "null".
                long id = intent.getLongExtra("id", 0);
                int times = intent.getIntExtra("times", 0);
                String totalTime = intent.getStringExtra("totalTime");
                String playedTime = intent.getStringExtra("playedTime");
                String costTime = intent.getStringExtra("costTime");
                reportVideoPlay(this, id, times, totalTime, playedTime, costTime);
            } else if ("REQUEST_LOCAL_NOTIFICATION".equals(action)) {
                String from = intent.getStringExtra("FROM");
                requestLocalNotifications(this, from);
            } else if ("REQUEST_APP_STATE".equals(action)) {
                // Defaults to 1. reportAppState treats every value other than 0 as the logout
                // variant, so an intent without TYPE reports a logout.
                int type = intent.getIntExtra("TYPE", 1);
                reportAppState(this, type);
            } else if ("REQUEST_APP_CHAT_STATE".equals(action)) {
                int type = intent.getIntExtra("TYPE", 1);
                // Both extras default to 1, so a missing TYPE reports a chat logout and a missing
                // CHAT_ID reports chat id 1.
                int peerId = intent.getIntExtra("CHAT_ID", 1);
                reportChatState(this, peerId, type);
            } else if ("REQUEST_FOLLOW_TEAM".equals(action)) {
                String ids = intent.getStringExtra("TEAMS_ID");
                String homeTeamId = intent.getStringExtra("HOME_TEAM_ID");
                followTeam(this, ids, homeTeamId);
            } else if ("REQUEST_TEAM_GUIDE_LIST".equals(action)) {
                requestTeamGuideList(this);
            } else if ("REPORT_ONE_PAGE_IMPRESSION".equals(action)) {
                String ids = intent.getStringExtra("IDS");
                reportOnePageImpression(ids);
            } else if ("REPORT_SHARE".equals(action)) {
                String id = intent.getStringExtra("ID");
                String type = intent.getStringExtra("TYPE");
                String platform = intent.getStringExtra("PLATFORM");
                reportShare(platform, type, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires a plain GET at the given URL. The body and any error are only logged, and the caches
     * and not-modified callbacks do nothing.
     */
    private void
    reportTimeUrl(final String url) {
        new HttpRequest(tag).httpGetStr(url, null, false,
                new StringResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        Logger.log(tag, s);
                        Logger.logObject(tag, "-==url:" + url);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logObject(tag, "-==error:" + error);
                        Logger.logObject(tag, "-==error:" + url);
                    }

                    @Override
                    public void onCache(String cached) {
                    }

                    @Override
                    public void onNotModify() {

                    }

                }
        );
    }

    /**
     * With delete set, the log is removed whenever it exists. Otherwise it is removed only above
     * 1,000,000 bytes: a 1,200,000-byte log is deleted and a 900,000-byte log is kept. The result
     * of File.delete is not checked.
     */
    private void deleteLogFile(boolean delete) {
        File file = new File(FilePaths.LOG_FILE);
        if (file.exists()) {
            if (delete) {
                file.delete();
            } else {
                if (file.length() > 1000000) {
                    //删除此文件
                    file.delete();
                }
            }
        }
    }


    /**
     * Builds form parameters plus a comma-separated scope naming the field groups being sent, then
     * posts them to the device info endpoint. For example, with an unchanged version code and no
     * user-agent request, a changed timezone, lang "en" and no other changes, the scope is
     * "timezone,timestamp,language,channel,push". Some stored values are refreshed only in the
     * success callback, so fields whose change was not acknowledged are sent again on the next
     * call.
     */
    private void uploadDeviceInfo(final Context context, final boolean toast, final boolean check, final String lang, final String authRegistrationId) {
        HashMap<String, String> params = new HashMap<>();
        int newDeviceVersion = AppSharePreferences.getUploadedVersionCode(context);
        int oldDeviceVersion = AppUtils.getVersionCode(context);
        // True when the version code recorded after the last successful upload equals the running
        // version code. The "ua" group is requested when the two differ, or when the
        // needUploadUserAgent preference asks for it.
        boolean isNewInstall = newDeviceVersion == oldDeviceVersion;
        String timezone = DateUtil.getTimezoneId();
        // Unix time in seconds. It goes into the request only when the timezone changed, but the
        // analytics event in the response always carries it.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder scope = new StringBuilder("");
        if (!isNewInstall || AppSharePreferences.needUploadUserAgent(context)) {
            scope.append("ua").append(",");
        }

        // 时区轮训检查
        String oldTimeZone = AppSharePreferences.getTimezone(context);
        // The stored timezone is updated only in the success callback, and only when the server
        // returns a timezone. Until then every upload keeps sending the timezone fields.
        if (!oldTimeZone.equals(timezone)) {
            params.put("timezone", timezone);
            TimeZone tz = TimeZone.getDefault();
            if (tz != null) {
                // getRawOffset is in milliseconds and ignores daylight saving, so a zone at UTC+3
                // sends "10800000" in every season.
                params.put("timezone_offset", String.valueOf(tz.getRawOffset()));
                params.put("timezone_display", tz.getDisplayName(false, TimeZone.SHORT));
            }
            scope.append("timezone").append(",");
            params.put("timestamp", timestamp);
            scope.append("timestamp").append(",");
        }
        if (!TextUtils.isEmpty(lang)) {
            params.put("language", lang);
            // This is sent whenever a language is requested. The later system-language check may
            // overwrite it with the same value.
            params.put("sys_language", LanguageUtils.getSystemLanguage(context));
            scope.append("language").append(",");
        }

        // 检测渠道变化轮训
        String walleChannel = WalleChannelReader.getChannel(getApplicationContext());
        // Falls back to a fixed default channel name when WalleChannelReader finds no channel. The
        // resolved value is captured for the analytics event in the callback.
        final String channelID = TextUtils.isEmpty(walleChannel) ? "googleplay" : walleChannel;
        params.put("channel", channelID);
        // The channel is sent on every call, whether or not it changed.
        scope.append("channel").append(",");

        // 轮训检测系统语言
        String checkSysLanguage = LanguageUtils.getSystemLanguage(context);
        String oldSysLanguage = AppSharePreferences.getSystemLanguage(context);
        if (!checkSysLanguage.equals(oldSysLanguage)) {
            // The new system language is saved before the request is sent. A failed upload
            // therefore does not cause it to be sent again on the next call.
            AppSharePreferences.saveSystemLanguage(context, checkSysLanguage);
            params.put("sys_language", checkSysLanguage);
            scope.append("sys_language").append(",");
        }

        // 轮训推送机制
        params.put("platform", "airship");
        params.put("registration_id", "");
        scope.append("push").append(",");
        // 检测uuid的变化轮训
        String newUUID = AppUtils.generateUuid(AppUtils.getDeviceIdentifier(context));
        String oldUUID = AppUtils.getUuid(context);
        if (TextUtils.isEmpty(newUUID) || !newUUID.equals(oldUUID)) {
            params.put("old_uuid", AppUtils.getUuid(context));
            params.put("new_uuid", newUUID);
            scope.append("uuid").append(",");
        }

        if (TextUtils.isEmpty(scope.toString())) {
            if (!check) {
                return;
            }
        } else {
            // Drops the trailing comma that each append leaves, so "channel,push," becomes
            // "channel,push".
            if (scope.toString().endsWith(",")) {
                scope = new StringBuilder(scope.substring(0, scope.length() - 1));
            }
        }
        AppUtils.getTagId(context);

        AppSharePreferences.getUid(context);

        String url = ApiUrls.API_URL + "/device/info?scope=" + scope;
        // These extra query fields are added only when a language was requested. init_language is
        // "0" for a user-driven language change and "1" otherwise, which matches the extras set by
        // requestDeviceInfoUpload.
        if (!TextUtils.isEmpty(lang)) {
            url += "&init_language=" + (toast ? "0" : "1") + "&android_id=" + AppUtils.getAndroidId(context) + "&serial=" + Build.SERIAL + "&build=" + AppUtils.getBuildInfo();
        }
        // Captured as an effectively final copy, because the listener cannot read the
        // StringBuilder variable, which is reassigned above.
        String scopeVal = scope.toString();
        new HttpRequest(tag).httpPostAsyn(url, UpdateDeviceInfoModel.class, params, AppUtils.getHeaders(context), false,
                new ObjectResponseListener<UpdateDeviceInfoModel>() {

                    @Override
                    public void onNotModify() {
                    }

                    @Override
                    public void onSuccess(UpdateDeviceInfoModel model) {
                    }

                    @Override
                    public void onResponse(final NetworkResponse response, UpdateDeviceInfoModel model) {
                        // Code 0 is the only success case. Any other code, or a body that did not
                        // parse, takes the failure branch below.
                        if (model != null && model.getCode() == 0) {
                            if (toast) {
                                // After a user-driven language change, the global config is
                                // fetched again in this same request callback rather than
                                // enqueued.
                                fetchGlobalConfig(context);
                            }

                            UpdateDeviceInfoModel.Data data = model.getData();
                            if (data != null) {
                                if (!TextUtils.isEmpty(lang) && !toast) {
                                    // Marks the initial language setup as done only for uploads
                                    // that carried a language and were not started by the user
                                    // changing it.
                                    AppSharePreferences.setInitLanguageDone(context, true);
                                }
                                if (!TextUtils.isEmpty(data.getLanguage())) {
                                    // The server language is lowercased and split on "-". It is
                                    // accepted only when it has fewer than three parts and its
                                    // first part equals the current locale language. For example,
                                    // "pt-BR" gives ["pt","br"] and is accepted under a "pt"
                                    // locale, while "zh-hans-cn" has three parts and is ignored.
                                    // AppState keeps the original casing.
                                    String[] localLanguage = data.getLanguage().toLowerCase().split("-");
                                    if (localLanguage.length < 3 && localLanguage[0].equals(LanguageUtils.getLocale(AppJobService.this).getLanguage())) {
                                        AppState.language = data.getLanguage();
                                        AppSharePreferences.saveLanguage(BaseApplication.getInstance(), data.getLanguage());
                                        Logger.logObject(tag, "-==server language:" + AppState.language);
                                        EventBus.getDefault().post(new LanguageChangedEvent());
                                    }
                                }
                                AppSharePreferences.saveRegistrationId(BaseApplication.getInstance(), data.getRegistration_id());
                                if (!TextUtils.isEmpty(data.getTimezone())) {
                                    // The server timezone and the local timezone that was sent are
                                    // saved together. This pairing is what stops the timezone
                                    // group from being resent on later uploads.
                                    AppSharePreferences.saveServerTimezone(BaseApplication.getInstance(), data.getTimezone());
                                    AppSharePreferences.saveTimezone(BaseApplication.getInstance(), timezone);
                                }

                                // Records the requested and returned values side by side for
                                // analytics. The UUID is saved as the last step of this block, so
                                // it is stored only when building the event completes without a
                                // JSONException.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("req_language", lang);
                                    jsonObject.put("res_language", data.getLanguage());
                                    jsonObject.put("req_registration_id", authRegistrationId);
                                    jsonObject.put("res_registration_id", data.getRegistration_id());
                                    jsonObject.put("req_timezone", timezone);
                                    jsonObject.put("local_timestamp", timestamp);
                                    jsonObject.put("reqchannel", channelID);
                                    jsonObject.put("res_channel", data.getChannel());
                                    jsonObject.put("scope", scopeVal);
                                    jsonObject.put("res_timezone", data.getTimezone());
                                    jsonObject.put("new_uuid", newUUID);
                                    jsonObject.put("old_uuid", oldUUID);
                                    AnalyticsTracker.track(BaseApplication.getInstance(), "device_info_difference", jsonObject);
                                    AppSharePreferences.saveUuid(context, newUUID);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("registration_id", data.getRegistration_id() + "");
                                    jsonObject.put("type", "airship");
                                    jsonObject.put("from", "response");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                AnalyticsTracker.track(BaseApplication.getInstance(), "event_registration_id", jsonObject);
                            }
                            // Recording the current version code makes the next call see an
                            // unchanged version and leave "ua" out unless the preference asks for
                            // it. The pending flag is cleared only on this success path.
                            AppSharePreferences.saveUploadedVersionCode(context, AppUtils.getVersionCode(context));
                            AppSharePreferences.setDeviceInfoPending(context, false);
                            // Chains a device-detail fetch while either identifier is still
                            // missing or non-positive.
                            if (AppSharePreferences.getSpDeviceId(context) <= 0 || AppUtils.getPeerId(context) <= 0) {
                                requestDeviceDetail(context);
                            }
                        } else {
                            // A server-supplied failure message is shown as a toast. The failure
                            // event is posted only for user-driven language changes, so that
                            // screen can react.
                            if (model != null && !TextUtils.isEmpty(model.getMessage())) {
                                AppUtils.showToast(model.getMessage());
                            }
                            if (toast) {
                                EventBus.getDefault().post(new DeviceInfoFailedEvent());
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("registration_id", "");
                                jsonObject.put("type", "airship");
                                jsonObject.put("from", "response");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsTracker.track(BaseApplication.getInstance(), "event_registration_id", jsonObject);
                        }
                    }

                    @Override
                    public void onCache(UpdateDeviceInfoModel model) {

                    }

                    // A network failure posts the failure event only for user-driven language
                    // changes, and records no analytics.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (toast) {
                            EventBus.getDefault().post(new DeviceInfoFailedEvent());
                        }
                    }

                });
    }

    /**
     * Sends a conditional GET using the last stored Last-Modified value, then applies the returned
     * config across preferences and AppState and posts events so the UI can refresh. The
     * first-init flag is cleared before the request is sent, so the init and unique markers go out
     * only once even if that first request fails. A not-modified reply runs the empty onNotModify
     * handler, so neither the loaded nor the error event is posted.
     */
    private void fetchGlobalConfig(final Context context) {
        Map<String, String> header = AppUtils.getHeaders(context);
        header.put("If-Modified-Since", AppSharePreferences.getLastModified(context));
        String url = ApiUrls.API_URL + "/app/global/2/android.json?mark=gif&version=" + AppUtils.getVersionCode(context) + "&app=";
        if (AppSharePreferences.isFirstInit(context)) {
            // A fresh random UUID is attached only on the first initialisation request.
            url += ("&init=1&unique=" + UUID.randomUUID());
            AppSharePreferences.setFirstInit(context, false);
        }
        new HttpRequest(tag).httpGetAsyn(url, GlobalGsonModel.class,
                null, header, false, new ObjectResponseListener<GlobalGsonModel>() {
                    @Override
                    public void onSuccess(GlobalGsonModel object) {
                    }

                    @Override
                    public void onResponse(final NetworkResponse response, GlobalGsonModel model) {
                        // The Last-Modified header is saved whenever it is present, before the
                        // body is checked, so later requests are conditional even when this body
                        // failed to parse.
                        if (response != null && response.data != null && response.headers != null && response.headers.containsKey("Last-Modified")) {
                            String lastModified = response.headers.get("Last-Modified");
                            if (!TextUtils.isEmpty(lastModified)) {
                                AppSharePreferences.saveLastModified(context, lastModified);
                            }
                        }
                        if (model == null) {
                            // With no usable config, queued emoji downloads still run from the
                            // package list already stored, and listeners receive the error event.
                            downloadEmojiPackages(getApplicationContext());
                            EventBus.getDefault().post(new GlobalConfigErrorEvent());
                            return;
                        }
                        AppSharePreferences.setShortInitImage(context, model.is_short_init_img == 1);
                        AppSharePreferences.setHomeTeamEmpty(context, model.hometeam_id == 0);
                        if (model.menus != null && model.menus.news != null && !model.menus.news.isEmpty()) {
                            //Update Tabs
                            boolean needCommand = false;
                            // A channel-list command is needed only when tabs were already loaded
                            // and the first tab's id differs from the server's first tab. For
                            // example, old first id 10 and new first id 12 triggers the full list
                            // event.
                            if (AppState.newsTabs != null && !AppState.newsTabs.isEmpty() && AppState.newsTabs.get(0) != null && !model.menus.news.isEmpty() && model.menus.news.get(0) != null) {
                                if (!(AppState.newsTabs.get(0).id == model.menus.news.get(0).id)) {
                                    needCommand = true;
                                }
                            }
                            AppState.newsTabs = model.menus.news;
                            if (needCommand) {
                                EventBus.getDefault().post(new ChannelListEvent(AppState.newsTabs));
                            } else {
                                // When the first tab is unchanged, the event carries only the
                                // first "local" tab and its index. If no such tab exists, an empty
                                // ChannelListEvent is posted.
                                boolean isDone = false;
                                if (AppState.newsTabs != null) {
                                    for (int i = 0; i < AppState.newsTabs.size(); i++) {
                                        TabsDbModel localModel = AppState.newsTabs.get(i);
                                        if ("local".equals(localModel.type)) {
                                            EventBus.getDefault().post(new ChannelListEvent(localModel, i));
                                            isDone = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isDone) {
                                    EventBus.getDefault().post(new ChannelListEvent());
                                }
                            }
                        }
                        if (model.menus != null && model.menus.video != null && !model.menus.video.isEmpty()) {
                            //Update Video Tabs
                            AppState.videoTabs = model.menus.video;
                            EventBus.getDefault().post(new VideoMenuEvent());
                        }
                        if (model.menus != null && model.menus.ranking_new != null && !model.menus.ranking_new.isEmpty()) {
                            // Flattens the grouped rankings into a single list, giving each child
                            // its group's title. Groups A=[x,y] and B=[z] become [x(A), y(A),
                            // z(B)]. Null groups, empty groups and null children are skipped.
                            List<RankingGsonModel> rankingList = new ArrayList<>();
                            for (RankingGsonModel localModel : model.menus.ranking_new) {
                                if (localModel == null) {
                                    continue;
                                }
                                List<RankingGsonModel> baseList = localModel.getData();
                                if (baseList == null || baseList.isEmpty()) {
                                    continue;
                                }
                                for (RankingGsonModel baseModel : baseList) {
                                    if (baseModel == null) {
                                        continue;
                                    }
                                    baseModel.setTitle(localModel.title);
                                    rankingList.add(baseModel);
                                }
                            }
                            // The flattened list replaces the grouped one, so the saveMenus call
                            // below stores the flat form.
                            model.menus.ranking_new = rankingList;
                            //Update Ranking Menus
                            AppState.rankings = rankingList;
                            EventBus.getDefault().post(new RankingChangedEvent());
                        }
                        if (model.menus != null && model.menus.match_tab != null && !model.menus.match_tab.isEmpty()) {
                            // Match tabs are replaced only by a non-empty list; an empty or
                            // missing list keeps the previous value.
                            AppState.matchTabs = model.menus.match_tab;
                        }
                        // Menus are saved even when the server sent none, so that case writes a
                        // null menus value.
                        AppSharePreferences.saveMenus(AppJobService.this, model.menus);
                        if (!TextUtils.isEmpty(model.share_market_desc)) {
                            AppSharePreferences.saveShareMarketDesc(context, model.share_market_desc);
                        }
                        if (model.config != null) {
                            //save gif configures.
                            if (model.config.gif_max_size > 0) {
                                // The upload file count is stored only when gif_max_size is
                                // positive, while the upload size limit on the next line is stored
                                // in every case.
                                AppSharePreferences.setMaxUploadFiles(getApplicationContext(), model.config.max_upload_files);
                            }
                            AppSharePreferences.setMaxUploadFilesSize(getApplicationContext(), model.config.max_upload_files_size);

                            if (model.config.comment != null) {
                                AppSharePreferences.setCommentImageSupport(getApplicationContext(), model.config.comment.image_support);
                            }

                            // A zero refresh interval or chat timeout leaves the previously stored
                            // value in place.
                            if (model.config.match_refresh_interval != 0) {
                                AppSharePreferences.setMatchRefreshInterval(getApplicationContext(), model.config.match_refresh_interval);
                            }
                            if (model.config.chat_connect_timeout != 0) {
                                AppSharePreferences.setChatConnectTimeout(context, model.config.chat_connect_timeout);
                            }
                            if (model.config.player != null) {
                                AppSharePreferences.setPlayerLive(context, model.config.player.live);
                                AppSharePreferences.setPlayerAd(context, model.config.player.ad);
                            }
                            if (model.config.trace != null) {
                                ConfigTraceModel traceModel = model.config.trace;
                                AppSharePreferences.setTraceSwitch(context, traceModel.switch_on);
                                AppSharePreferences.setTraceTimeLimit(context, traceModel.time_limit);
                            }
                            if (model.config.room_trace != null) {
                                AppSharePreferences.setRoomTraceSwitch(context, model.config.room_trace.switch_on);
                            }
                            AppSharePreferences.setDefaultScheme(context, model.config.default_scheme);

                            if (model.config.fake_browser != null) {
                                AppSharePreferences.setFakeBrowserNews(context, model.config.fake_browser.android_news);
                                AppSharePreferences.setFakeBrowserChatroom(context, model.config.fake_browser.android_chatroom);
                            }
                            if (model.config.chatroom != null) {
                                AppSharePreferences.setChatroomLinkType(context, model.config.chatroom.android_link_type);
                            }
                            // When the default-tab block is missing, the fallback is remembering
                            // the last tab (1) with default tab 0.
                            if (model.config.default_tab != null) {
                                //update default tab configure.
                                AppSharePreferences.setRememberTab(context, model.config.default_tab.is_remember);
                                AppSharePreferences.setDefaultTab(context, model.config.default_tab.default_tab);
                            } else {
                                AppSharePreferences.setRememberTab(context, 1);
                                AppSharePreferences.setDefaultTab(context, 0);
                            }

                            AppSharePreferences.setVideoAutoPlay(context, "1".equals(model.config.is_video_auto_play));

                            // Share guide settings are copied only while the guide has not yet
                            // been shown and the server enables it, so a guide already shown is
                            // not reset.
                            if (!AppSharePreferences.isShareGuideShown(context) && model.config.is_show_share_guide) {
                                AppSharePreferences.setShowShareGuide(context, model.config.is_show_share_guide);
                                AppSharePreferences.setShareGuideTips(context, model.config.share_guide_tips);
                                AppSharePreferences.setShareGuideScheme(context, model.config.share_guide_scheme);
                            }
                            AppSharePreferences.setMatchGamble(context, model.config.match_gamble);

                            AppSharePreferences.setSlidingMenuHeadUrl(context, model.config.sliding_menu_head_url);
                            AppSharePreferences.setMatchLottery(context, model.config.match_lottery);
                            AppSharePreferences.setSocOpen(context, model.config.soc_is_open);
                            AppSharePreferences.setOpenCoach(context, model.config.open_coach);
                            AppSharePreferences.setMoneyOpen(context, model.config.money_open);
                            if (model.config.world_cup != null) {
                                AppSharePreferences.setWorldCupOpen(context, model.config.world_cup.open);
                            }
                            // An empty or unparsable value leaves 0. Only the exact integer 278
                            // stores the string "true"; every other value stores "false".
                            int intVal = 0;
                            if (!TextUtils.isEmpty(model.config.google_play_review)) {
                                try {
                                    intVal = Integer.parseInt(model.config.google_play_review);
                                } catch (Exception ignored) {
                                }
                            }
                            if (intVal == 278) {
                                AppSharePreferences.setGooglePlayReview(context, "true");
                            } else {
                                AppSharePreferences.setGooglePlayReview(context, "false");
                            }
                            //上传设备信息版本控制，如果有更新重新上传一次设备信息
                            String upDeviceInfoVal = model.config.up_device_info;
                            // Only plain digit strings are considered, which rules out negative
                            // numbers. A value too long for a long throws inside the try and is
                            // ignored.
                            if (!TextUtils.isEmpty(upDeviceInfoVal) && TextUtils.isDigitsOnly(upDeviceInfoVal)) {
                                try {
                                    long upDeviceInfo = Long.parseLong(upDeviceInfoVal);
                                    long localDeviceInfo = AppSharePreferences.getDeviceInfoUpdateTime(context);
                                    // When the server value differs from the stored one and is
                                    // non-zero, it is stored and a full upload with check=true and
                                    // no language is enqueued. For example, stored 3 and server
                                    // "5" stores 5 and triggers one upload; a later reply of "5"
                                    // does nothing.
                                    if (upDeviceInfo != localDeviceInfo) {
                                        if (upDeviceInfo != 0) {
                                            AppSharePreferences.setDeviceInfoUpdateTime(context, upDeviceInfo);
                                            AppJobService.requestDeviceInfoUpload(context, false, true, "", "");
                                            JSONObject json = new JSONObject();
                                            json.put("timestamp", upDeviceInfoVal);
                                            AnalyticsTracker.track(BaseApplication.getInstance(), "device_info_update", json);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            AppSharePreferences.setTeamThemeOpen(BaseApplication.getInstance(), model.config.team_theme_is_open);
                            AppSharePreferences.setGroupChatOpen(BaseApplication.getInstance(), model.config.groupchat_is_open);
                            // The boolean is stored as 1 or 0.
                            if (model.config.tool_version) {
                                AppSharePreferences.setToolVersion(BaseApplication.getInstance(), 1);
                            } else {
                                AppSharePreferences.setToolVersion(BaseApplication.getInstance(), 0);
                            }
                            AppSharePreferences.setRelateNewsInterval(BaseApplication.getInstance(), model.config.relate_news_interval);
                            // 处理包安装列表
                            checkInstalledPackages(context, model.config.package_check);
                            // The GIF play style changes only when the server value is a digit
                            // string that differs from the current AppState value. "1" maps to 1
                            // and any other digit string, such as "2", maps to 0.
                            if (!String.valueOf(AppState.gifPlayStyle).equals(model.config.is_gif_play_style) && !TextUtils.isEmpty(model.config.is_gif_play_style) && TextUtils.isDigitsOnly(model.config.is_gif_play_style)) {
                                if ("1".equals(model.config.is_gif_play_style)) {
                                    AppUtils.setGifPlayStyle(context, 1);
                                } else {
                                    AppUtils.setGifPlayStyle(context, 0);
                                }
                            }
                            // Each of these flags is true only for its exact string; anything
                            // else, including null, stores false.
                            AppSharePreferences.setForcedUpgrade(context, "1".equals(model.config.is_forced_upgrade));
                            AppSharePreferences.setCommentChatEnabled(context, "true".equals(model.config.comment_chat));
                            AppSharePreferences.setSearchEnabled(context, "true".equals(model.config.search_is_open));
                            AppSharePreferences.setSearchParams(context, model.config.search_params);
                        }
                        syncEmojiPackages(context, model.emoji);
                        // A missing or empty module list clears the stored modules.
                        if (model.modules == null || model.modules.isEmpty()) {
                            AppSharePreferences.saveModules(getApplicationContext(), null);
                        } else {
                            List<ModuleModel> localModules = AppSharePreferences.getModules(getApplicationContext());
                            List<Integer> remoteHashCodes = new ArrayList<>();
                            List<Integer> localHashCodes = new ArrayList<>();

                            for (int i = 0, length = model.modules.size(); i < length; i++) {
                                if (model.modules.get(i) == null) {
                                    continue;
                                }
                                remoteHashCodes.add(model.modules.get(i).id);
                            }

                            if (localModules != null) {
                                for (int i = 0, localLength = localModules.size(); i < localLength; i++) {
                                    if (localModules.get(i) == null) {
                                        continue;
                                    }
                                    localHashCodes.add(localModules.get(i).id);
                                }
                            }

                            // Modules count as unchanged only when both id lists are non-empty and
                            // every remote id already exists locally. Local [1,2,3] with remote
                            // [2,3] is unchanged, remote [2,4] is changed, and an empty local list
                            // is always changed. Ids that exist only locally do not mark a change.
                            if (localHashCodes.size() > 0 && remoteHashCodes.size() > 0) {
                                if (localHashCodes.containsAll(remoteHashCodes)) {
                                    AppSharePreferences.setModulesChanged(getApplicationContext(), false);
                                } else {
                                    AppSharePreferences.setModulesChanged(getApplicationContext(), true);
                                }
                            } else {
                                AppSharePreferences.setModulesChanged(getApplicationContext(), true);
                            }

                            // A module whose first-use tip was already shown has its tip flag
                            // cleared before saving, so the tip is not offered again.
                            for (ModuleModel mode : model.modules) {
                                if (mode != null && mode.firstTip == 1 && AppSharePreferences.isModuleTipShown(getApplicationContext(), mode.id)) {
                                    mode.setFirstTip(0);
                                }
                            }
                            try {
                                AppSharePreferences.saveModules(getApplicationContext(), JSON.toJSONString(model.modules));
                            } catch (com.alibaba.fastjson.JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Comment-detail operates are stored only when the list is non-empty and
                        // AppUtils reports the feature enabled; otherwise the previous value
                        // stays.
                        if (model.operates != null && model.operates.comment_detail != null && !model.operates.comment_detail.isEmpty() && AppUtils.isCommentOperateEnabled(context)) {
                            AppSharePreferences.saveCommentDetailOperates(context, model.operates.comment_detail);
                        }
                        // The loaded event is posted before the template check, so listeners may
                        // run before any template download starts.
                        EventBus.getDefault().post(new GlobalConfigLoadedEvent());
                        String templateVersion = AppSharePreferences.getTemplateVersion(context);
                        boolean isArabicLanguage = AppUtils.isTemplateReady("af");
                        // A full template download starts when no template version is stored, when
                        // the "af" template is not ready, or when the server sent no version. It
                        // goes to the fixed base address with isFullData true, which clears the
                        // old template folder before unzipping.
                        if (TextUtils.isEmpty(templateVersion) || !isArabicLanguage || TextUtils.isEmpty(model.template_version)) {
                            templateVersion = "https://cdn.matchfeed.example/zip/";
                            downloadTemplate(templateVersion, "af", true);
                            AppSharePreferences.saveTemplateUrl(getApplicationContext(), "af", templateVersion);
                        } else {
                            if(!TextUtils.isEmpty(model.template_version)){
                                // When the stored version equals the server's version, nothing
                                // more is done.
                                if (templateVersion.equals(model.template_version)) {
                                    return;
                                }
                                // The update address is the base, then the new version, then "/"
                                // and the stored version. Downloaded with isFullData false, the
                                // archive is unzipped over the existing folder without clearing
                                // it.
                                templateVersion = "https://cdn.matchfeed.example/zip/" + model.template_version;
                                if (!TextUtils.isEmpty(AppSharePreferences.getTemplateVersion(context))) {
                                    templateVersion += ("/" + AppSharePreferences.getTemplateVersion(context));
                                }
                                downloadTemplate(templateVersion, "af", false);
                                AppSharePreferences.saveTemplateUrl(getApplicationContext(), "af", templateVersion);
                            }
                        }
                    }

                    @Override
                    public void onCache(GlobalGsonModel model) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Logger.logObject(tag, e.getMessage());
                        downloadEmojiPackages(context);
                        EventBus.getDefault().post(new GlobalConfigErrorEvent());
                    }

                    @Override
                    public void onNotModify() {

                    }

                }
        );
        // The request is marked as made as soon as it is queued, before any response arrives.
        AppSharePreferences.markGlobalConfigRequested(context);
    }


    /**
     * 下载表情包
     *
     * @param context 应用上下文
     */
    private void downloadEmojiPackages(Context context) {
        // Queues every stored package that is not yet marked downloaded and starts the helper's
        // queue. Nothing happens if no list is stored.
        List<EmojiPackagesModel> emojiPackages = AppSharePreferences.getEmojiPackages(context);
        if (emojiPackages != null) {
            EmojiDownloadHelper downloader = new EmojiDownloadHelper(context);
            for (EmojiPackagesModel model : emojiPackages) {
                if (model == null) {
                    continue;
                }
                if (!model.downloaded) {
                    downloader.enqueue(model);
                }
            }
            downloader.downloadNext();
        }
    }

    /**
     * 根据最新配置拉取表情包
     */
    private void syncEmojiPackages(Context context, EmojiPackageModel data) {
        // Merges the server's emoji list with the stored one, which also deletes obsolete files,
        // then queues the packages not marked downloaded. A null config object leaves everything
        // as it is.
        if (data != null) {
            List<EmojiPackagesModel> packages = new ArrayList<>();
            List<EmojiPackagesModel> downloadPackages = null;
            if (data.emojis != null && !data.emojis.isEmpty()) {
                packages.addAll(data.emojis);
            }
            downloadPackages = mergeEmojiPackages(context, packages);
            // When the server sent no packages, mergeEmojiPackages has already cleared the stored
            // list, and an empty list is written here as well.
            if (packages.isEmpty()) {
                AppSharePreferences.saveEmojiPackages(context, packages);
            }
            if (downloadPackages != null) {
                EmojiDownloadHelper downloader = new EmojiDownloadHelper(context);
                for (EmojiPackagesModel model : downloadPackages) {
                    if (model == null) {
                        continue;
                    }
                    if (!model.downloaded) {
                        downloader.enqueue(model);
                    }
                }
                downloader.downloadNext();
            }
        }
    }

    /**
     * Each listed package is checked and reported once per install: the package name itself is
     * used as a boolean preference key, and it is set after the first report. Empty names are
     * skipped.
     */
    public void checkInstalledPackages(Context context, List<String> checkList) {
        if (checkList == null || checkList.isEmpty()) {
            return;
        }
        for (String packageName : checkList) {
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }

            if (AppSharePreferences.getBoolean(context, packageName, false)) {
                continue;
            }

            boolean result = AppUtils.isPackageInstalled(context, packageName);

            // Sends whether the package is installed, under the package-check analytics event.
            new AnalyticsTracker.Builder().put("af_package_install", result).put("af_package_name", packageName).setEvent("af_package_check").send(context);

            AppSharePreferences.putBoolean(context, packageName, true);
            Logger.log(tag, "checkPackage:" + packageName + " " + result);
        }
    }

    /**
     * @param remotePackages 最新的远程表情包
     * @return List<EmojiPackagesModel>  需要下载的表情包
     */
    private List<EmojiPackagesModel> mergeEmojiPackages(Context context, List<EmojiPackagesModel> remotePackages) {
        List<EmojiPackagesModel> localPackages = AppSharePreferences.getEmojiPackages(context);
        if (remotePackages != null && !remotePackages.isEmpty()) {
            List<EmojiPackagesModel> pendingDownloadPackages = new ArrayList<>();
            for (int i = 0, size = remotePackages.size(); i < size; i++) {
                EmojiPackagesModel model = remotePackages.get(i);
                boolean needAdd = true;
                if (localPackages != null && !localPackages.isEmpty()) {
                    for (int j = 0, j_size = localPackages.size(); j < j_size; j++) {
                        EmojiPackagesModel localModel = localPackages.get(j);
                        // A stored entry with the same id that is not marked downloaded is not a
                        // match. It stays in the leftover list, and its folder is cleared further
                        // down.
                        if (model.id == localModel.id && localModel.downloaded) {
                            // 版本更新删除本地文件
                            if (model.version != localModel.version) {
                                clearDirectory(AppUtils.getEmojiDir(context) + "/" + model.id + "/");
                                model.downloaded = false;
                            } else {
                                // When the versions match, the flag is set to true only if the
                                // files are present. Otherwise it keeps the value that came from
                                // the server.
                                if (AppUtils.isEmojiPackageReady(model.id)) {
                                    model.downloaded = true;
                                }
                            }
                            pendingDownloadPackages.add(model);
                            // The match is removed so that what remains in localPackages is
                            // exactly the set of packages to delete. The loop breaks right away,
                            // so the shifted index is never read.
                            localPackages.remove(j);
                            needAdd = false;
                            break;
                        }
                    }
                }
                if (needAdd) {
                    pendingDownloadPackages.add(model);
                }
            }

            // 存在需要过滤的包(剩余部分表示需要删除的包)
            if (localPackages != null && !localPackages.isEmpty()) {
                for (EmojiPackagesModel emojiPackagesModel : localPackages) {
                    clearDirectory(AppUtils.getEmojiDir(context) + "/" + emojiPackagesModel.id + "/");
                }
            }
            // The remote list, with its updated downloaded flags, becomes the stored list. It is
            // also returned so the caller can queue the packages still to download.
            AppSharePreferences.saveEmojiPackages(context, pendingDownloadPackages);
            return pendingDownloadPackages;
        } else {
            // 需删除全部下载的表情包
            if (localPackages != null && !localPackages.isEmpty()) {
                // An empty remote list deletes every stored package folder and the stored list.
                // The method then returns null, so the caller queues nothing.
                for (EmojiPackagesModel emojiPackagesModel : localPackages) {
                    clearDirectory(AppUtils.getEmojiDir(context) + "/" + emojiPackagesModel.id + "/");
                }
                AppSharePreferences.clearEmojiPackages(context);
            }
        }
        return null;
    }

    /**
     * 根据表情包ID下载的表情包
     *
     * @param context 应用上下文
     * @param id      表情包ID
     */
    private void downloadEmojiPackageById(Context context, int id) {
        // Queues only the first stored package with the requested id. A missing list is treated as
        // empty, and when nothing matches a failure result event is posted.
        boolean found = false;
        List<EmojiPackagesModel> emojiPackages = AppSharePreferences.getEmojiPackages(context);
        for (EmojiPackagesModel model : emojiPackages != null ? emojiPackages : new ArrayList<EmojiPackagesModel>()) {
            if (model == null) {
                continue;
            }
            if (model.id != id) {
                continue;
            }
            EmojiDownloadHelper downloader = new EmojiDownloadHelper(context);
            downloader.enqueue(model);
            downloader.downloadNext();
            found = true;
            break;
        }
        if (!found) {
            EventBus.getDefault().post(new EmojiPackageEvent.Result(false));
        }
    }

    /**
     * Downloads the archive to the download folder under the template name. The retry policy
     * allows three retries and grows the timeout by twice itself each time: 10 s, then 30 s, 90 s
     * and 270 s. On success the archive is unzipped off the callback thread.
     */
    private void downloadTemplate(final String url, final String templateName, final boolean isFullData) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(templateName)) {
            return;
        }
        final String savePath = AppUtils.getDownloadDir(getApplicationContext()) + "/" + templateName;
        new HttpRequest(tag).download(url, savePath,
                new StringResponseListener() {


                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onResponse(String s) {
                        Logger.log(tag, "download:" + savePath);
                        // The source URL is recorded as downloaded before the unzip runs, so it is
                        // stored even if the unzip later fails.
                        AppSharePreferences.saveDownloadedTemplateUrl(getApplicationContext(), templateName, url);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("download", 1);
                            jsonObject.put("template_name", templateName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnalyticsTracker.track(BaseApplication.getInstance(), "template", jsonObject);

                        // Unzipping and scanning the files runs on ThreadPoolManager rather than
                        // in the response callback.
                        ThreadPoolManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                loadTemplate(savePath, templateName, isFullData);
                            }
                        });
                    }

                    @Override
                    public void onCache(String s) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logObject(tag, error.toString());
                        if (error == null) return;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("download", 0);
                            jsonObject.put("template_name", templateName);
                            // The message, and the HTTP status when a response exists, are added
                            // to the failure event so timeouts can be told apart from server
                            // errors.
                            if (error != null) {
                                jsonObject.put("template_error_message", error.getMessage());
                                if (error.networkResponse != null) {
                                    jsonObject.put("template_error_code", error.networkResponse.statusCode);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnalyticsTracker.track(BaseApplication.getInstance(), "template", jsonObject);
                    }

                }, new com.android.volley.DefaultRetryPolicy(10000, 3, 2));
    }

    /**
     * Unzips the archive into the template folder under the given name, then reads version.json if
     * present. It stores the version and rewrites each listed file into an absolute path under the
     * unzip root, and indexes the HTML pages. Every failure is caught and printed, and
     * TemplateUpdateEvent is posted only after the index has been saved.
     */
    private void loadTemplate(String zipPath, String name, boolean isFullData) {
        try {
            // Only full downloads clear the folder first; incremental ones overlay their files on
            // the existing ones.
            if (isFullData) {
                clearDirectory(AppUtils.getTemplateDir(getApplicationContext()) + "/" + name);
            }

            String tempFile = AppUtils.unzip(zipPath, AppUtils.getTemplateDir(getApplicationContext()) + "/" + name, "") + "/";
            if (TextUtils.isEmpty(tempFile)) {
                return;
            }
            if (!new File(tempFile).exists()) {
                return;
            }
            // Searches the unzipped tree recursively, so version.json may sit in any subfolder.
            Map<String, String> versionMap = findFilesByName(tempFile, "version.json");
            if (versionMap != null && versionMap.size() > 0 && versionMap.containsKey("version.json")) {
                JsTemplateModel updater = JSON.parseObject(AppUtils.readFile(versionMap.get("version.json")), JsTemplateModel.class);
                if (updater == null) {
                    // A version.json that parses to null, and a missing version.json below, both
                    // clear the stored template version.
                    AppSharePreferences.saveJsTemplateVersion(BaseApplication.getInstance(), null);
                } else {
                    AppSharePreferences.saveJsTemplateVersion(BaseApplication.getInstance(), updater.version);
                    // Turns each relative entry into an absolute one by prefixing the unzip root,
                    // which already ends in "/". For example, "js/app.js" becomes root +
                    // "js/app.js".
                    for (int i = 0, size = updater.files.size(); i < size; i++) {
                        String templatePath = updater.files.get(i);
                        updater.files.set(i, tempFile + templatePath);
                    }
                    String templateArray = JSON.toJSONString(updater.files);
                    AppSharePreferences.saveTemplateFiles(BaseApplication.getInstance(), name, templateArray);
                }
            } else {
                AppSharePreferences.saveJsTemplateVersion(BaseApplication.getInstance(), null);
            }
            // Indexes the HTML pages next to the folder named by AppState.templateDirName.
            collectTemplateFiles(tempFile, AppState.templateDirName);
            EventBus.getDefault().post(new TemplateUpdateEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定目录下查找文件
     *
     * @param sPath        需要查找的根目录
     * @param fileNameCase 需要查找的文件名
     */
    public Map<String, String> findFilesByName(String sPath, final String fileNameCase) {
        if (TextUtils.isEmpty(sPath)) {
            return null;
        }

        File file = new File(sPath);
        if (!file.exists()) {
            return null;
        }
        // A path that is itself the wanted file is returned directly. The match is by suffix, so
        // any path ending in the given text matches.
        if (file.isFile() && file.getAbsolutePath().endsWith(fileNameCase)) {
            // 对于单文件处理
            return new HashMap<String, String>() {
                {
                    put(fileNameCase, file.getAbsolutePath());
                }
            };
        } else if (file.isDirectory()) {
            Map<String, String> result = new HashMap<String, String>();
            // 对于文件夹迭代处理
            File[] subFiles = file.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                for (File subFile : subFiles) {
                    if (subFile == null) continue;
                    if (subFile.isFile() && subFile.getAbsolutePath().endsWith(fileNameCase)) {
                        result.put(fileNameCase, subFile.getAbsolutePath());
                        break;
                    } else if (subFile.isDirectory()) {
                        Map<String, String> subResult = findFilesByName(subFile.getAbsolutePath(), fileNameCase);
                        if (subResult != null && !subResult.isEmpty()) {
                            result.putAll(subResult);
                        }
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Walks down the tree until it finds a folder named fileNameCase. It then maps every folder
     * beside it, that one included, to an HTML file found inside, and saves that map as the
     * template pages. The return ends only the current level, so a higher level keeps scanning its
     * remaining entries and can save again.
     */
    public void collectTemplateFiles(String sPath, final String fileNameCase) {
        if (TextUtils.isEmpty(sPath)) {
            return;
        }

        File file = new File(sPath);
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                for (File subFile : subFiles) {
                    if (subFile == null) {
                        continue;
                    }

                    if (subFile.isDirectory() && subFile.getName().equals(fileNameCase)) {
                        File parentDir = subFile.getParentFile();
                        File[] files = parentDir.listFiles();
                        Map<String, String> filesMap = new HashMap<>();
                        // Each sibling folder's name becomes the page key. For example, folders
                        // "home" and "detail" yield {"home": .../home/x.html, "detail":
                        // .../detail/y.html}. Folders without any HTML file add nothing.
                        for (File file1 : files) {
                            if (file1.isDirectory()) {
                                Map<String, String> map = findHtmlFiles(file1.getAbsolutePath(), file1.getName());
                                if (map != null) {
                                    filesMap.putAll(map);
                                }
                            }
                        }
                        AppSharePreferences.saveTemplatePages(this, filesMap);
                        return;
                    } else {
                        collectTemplateFiles(subFile.getAbsolutePath(), fileNameCase);
                    }
                }
            }
        }
    }

    /**
     * Works like findFilesByName, but matches paths ending in ".html" and uses fileNameCase only
     * as the key for the result. Within a folder the first HTML file wins, and a later match found
     * in a subfolder replaces it.
     */
    public static Map<String, String> findHtmlFiles(String sPath, final String fileNameCase) {
        if (TextUtils.isEmpty(sPath)) {
            return null;
        }

        File file = new File(sPath);
        if (!file.exists()) {
            return null;
        }
        if (file.isFile() && file.getAbsolutePath().endsWith(".html")) {
            // 对于单文件处理
            return new HashMap<String, String>() {
                {
                    put(fileNameCase, file.getAbsolutePath());
                }
            };
        } else if (file.isDirectory()) {
            Map<String, String> result = new HashMap<String, String>();
            // 对于文件夹迭代处理
            File[] subFiles = file.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                for (File subFile : subFiles) {
                    if (subFile == null) continue;
                    if (subFile.isFile() && subFile.getAbsolutePath().endsWith(".html")) {
                        result.put(fileNameCase, subFile.getAbsolutePath());
                        break;
                    } else if (subFile.isDirectory()) {
                        Map<String, String> subResult = findHtmlFiles(subFile.getAbsolutePath(), fileNameCase);
                        if (subResult != null && !subResult.isEmpty()) {
                            result.putAll(subResult);
                        }
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * 清空文件夹
     */
    public boolean clearDirectory(String path) {
        File file = new File(path);
        boolean flag = false;
        if (!file.exists()) {
            // 判断文件是否存在
            return flag;
        }
        if (!file.isDirectory()) {
            // 判断是否是文件夹
            return flag;
        }
        String[] tempList = file.list();
        if (tempList == null) {
            return flag;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            try {
                // Joins with a separator only when the path does not already end in one, so both
                // ".../emoji/3" and ".../emoji/3/" work.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    // 先删除文件夹里面的文件
                    clearDirectory(path + "/" + tempList[i]);
                    // 再删除空文件夹
                    deleteDirectory(path + "/" + tempList[i]);
                    flag = true;
                }
            } catch (Exception e) {
                Logger.logObject(tag, e.getMessage());
            }
        }
        return flag;
    }

    /**
     * File.delete removes a folder only when it is empty, which is why the folder is cleared
     * first. The result of the delete is not checked.
     */
    public void deleteDirectory(String sPath) {
        try {
            // 删除文件夹前先删除文件夹里面的文件
            clearDirectory(sPath);
            String folderPath = sPath.toString();
            File myFilePath = new File(folderPath);
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定期刷新用户中心信息
     */
    public void refreshUserInfo(Context context) {
        if (!AppUtils.isLoggedIn(context)) {
            return;
        }
        String url = ApiUrls.API_URL + "/v2/user/is_login";
        Map<String, String> map = AppUtils.getHeaders(context);
        new HttpRequest(tag).httpGetAsyn(url, String.class, null, map, false,
                new ObjectResponseListener<String>() {

                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onSuccess(String object) {

                    }

                    @Override
                    public void onResponse(NetworkResponse response, String result) {
                        try {
                            UserCheckEntity userCheckEntity = JSON.parseObject(result, UserCheckEntity.class);

                            UserEntity userModel = AppUtils.getUser(BaseApplication.getInstance());
                            // The response is applied only when a valid local user exists. The
                            // follow flag is saved after the event is posted.
                            if (AppUtils.isValidUser(userModel)) {
                                userModel.update(userCheckEntity.user);
                                AppSharePreferences.saveUser(BaseApplication.getInstance(), userModel);
                                EventBus.getDefault().post(new UserInfoEvent(userCheckEntity));
                                AppSharePreferences.setFollowFlag(context, userCheckEntity.user.isFollow_flag());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCache(String object) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    /**
     * 远程获取新接口通知配置
     */
    private void fetchNotificationSettings() {
        String url = ApiUrls.API_URL + "/v2/device/notify";
        Map<String, String> headers = AppUtils.getHeaders(this);
        new HttpRequest(tag).httpGetAsyn(url, String.class, null, headers, false, new ObjectResponseListener<String>() {

            @Override
            public void onNotModify() {

            }

            @Override
            public void onSuccess(String object) {

            }

            @Override
            public void onResponse(NetworkResponse response, String model) {
                Logger.logObject(tag, model);
                if (TextUtils.isEmpty(model)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(model);
                    String data = jsonObject.getString("notify");
                    String mute = jsonObject.getString("mute");
                    UserNotificationModel modelObject = new UserNotificationModel();
                    if (TextUtils.isEmpty(data) || data.equals("true")) {
                        modelObject.setNotice(true);
                    } else {
                        modelObject.setNotice(false);
                    }
                    if (TextUtils.isEmpty(mute) || mute.equals("false")) {
                        modelObject.setSilent(false);
                    } else {
                        modelObject.setSilent(true);
                    }
                    AppSharePreferences.saveNotificationSettings(getApplicationContext(), modelObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCache(String object) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });

    }

    /**
     * Sends the show analytics event for one cell. A match cell with an exposed match model
     * reports the match as "match_new" and then recurses into its articles, reports, GIF article
     * and tips, each with the same tab id. An older match cell reports each entry of matchMap as
     * "match". Every other cell reports a single article event.
     */
    private void reportNewsShow(Context context, NewsGsonModel model, int tid) {
        if (model.isNewsMatch()) {
            if (model.mExposedMatchModel != null) {
                if (model.mExposedMatchModel.match_info != null) {
                    new AnalyticsTracker.Builder()
                            .put("af_relate_id", String.valueOf(model.mExposedMatchModel.match_info.getMatch_id()))
                            .put("af_relate_type", "match_new")
                            .put("af_event", "show")
                            .setEvent("af_cell_stat")
                            .send(context);
                }

                if (model.mExposedMatchModel.article_info != null) {
                    if (model.mExposedMatchModel.article_info.list != null && !model.mExposedMatchModel.article_info.list.isEmpty()) {
                        for (NewsGsonModel articleModel : model.mExposedMatchModel.article_info.list) {
                            reportNewsShow(context, articleModel, tid);
                        }
                    }
                }

                if (model.mExposedMatchModel.match_report != null) {
                    if (model.mExposedMatchModel.match_report.list != null && !model.mExposedMatchModel.match_report.list.isEmpty()) {
                        for (NewsGsonModel reportModel : model.mExposedMatchModel.match_report.list) {
                            reportNewsShow(context, reportModel, tid);
                        }
                    }
                }

                if (model.mExposedMatchModel.gif_article != null) {
                    if (model.mExposedMatchModel.gif_article.info != null) {
                        reportNewsShow(context, model.mExposedMatchModel.gif_article.info, tid);
                    }
                }

                if (model.mExposedMatchModel.tips != null) {
                    if (model.mExposedMatchModel.tips.list != null) {
                        for (NewsGsonModel articleTip : model.mExposedMatchModel.tips.list) {
                            reportNewsShow(context, articleTip, tid);
                        }
                    }
                }
            } else if (model.matchMap != null) {
                for (MatchEntity entity : model.matchMap) {
                    if (entity == null) {
                        continue;
                    }
                    new AnalyticsTracker.Builder().put("af_relate_id", String.valueOf(entity.getMatch_id()))
                            .put("af_relate_type", "match")
                            .put("af_event", "show")
                            .setEvent("af_cell_stat")
                            .send(context);
                }
            }
        } else {
            AnalyticsTracker.Builder builder = new AnalyticsTracker.Builder()
                    .put("tab_id", String.valueOf(tid)).put("position", String.valueOf(model.pos))
                    .put("statistics_type", model.statistics_type).put("article_id", String.valueOf(model.id))
                    .put("relate_parent_id", model.relate_parent_id).put("has_comment_list", model.comment_info != null);
            // -1 is the value that means no sub position, so the field is left out in that case.
            if (model.subPosition != -1) {
                builder.put("sub_position", String.valueOf(model.subPosition));
            }
            builder.setEvent("af_cell_stat").send(context);
        }
    }

    /**
     * Appends one JSON item per shown element to the shared array, using the same rules as
     * reportNewsShow. The older matchMap form wins over the exposed model. Only the exposed form
     * with match info walks its children, and tips are not walked here. Errors while building JSON
     * are caught and printed.
     */
    private void collectNewsShowStats(NewsGsonModel model, JSONArray array, int tid) {
        try {
            if (model.isNewsMatch() && (model.matchMap != null || model.mExposedMatchModel != null)) {
                if (model.matchMap != null) {
                    // The sub position counts only non-null entries, so matchMap [A, null, B]
                    // gives A position 0 and B position 1.
                    int matchPos = 0;
                    for (MatchEntity entity : model.matchMap) {
                        if (entity == null) {
                            continue;
                        }
                        JSONObject item = new JSONObject();
                        item.put("relate_id", String.valueOf(entity.getMatch_id()));
                        item.put("relate_type", "match");
                        item.put("sub_position", String.valueOf(matchPos));
                        item.put("event", "show");
                        array.put(item);
                        matchPos++;
                    }
                } else if (model.mExposedMatchModel.match_info != null) {
                    JSONObject item = new JSONObject();
                    item.put("relate_id", String.valueOf(model.mExposedMatchModel.match_info.getMatch_id()));
                    item.put("relate_type", "match_new");
                    item.put("event", "show");
                    array.put(item);

                    if (model.mExposedMatchModel.article_info != null) {
                        if (model.mExposedMatchModel.article_info.list != null && !model.mExposedMatchModel.article_info.list.isEmpty()) {
                            for (NewsGsonModel articleModel : model.mExposedMatchModel.article_info.list) {
                                collectNewsShowStats(articleModel, array, tid);
                            }
                        }
                    }

                    if (model.mExposedMatchModel.match_report != null) {
                        if (model.mExposedMatchModel.match_report.list != null && !model.mExposedMatchModel.match_report.list.isEmpty()) {
                            for (NewsGsonModel reportModel : model.mExposedMatchModel.match_report.list) {
                                collectNewsShowStats(reportModel, array, tid);
                            }
                        }
                    }

                    if (model.mExposedMatchModel.gif_article != null) {
                        if (model.mExposedMatchModel.gif_article.info != null) {
                            collectNewsShowStats(model.mExposedMatchModel.gif_article.info, array, tid);
                        }
                    }
                }
            } else {
                JSONObject item = new JSONObject();
                item.put("stat_tab_id", String.valueOf(tid));
                item.put("stat_position", String.valueOf(model.pos));
                item.put("stat_type", model.statistics_type);
                item.put("relate_id", String.valueOf(model.id));
                item.put("relate_parent_id", model.relate_parent_id);
                item.put("has_comment_list", model.comment_info != null);
                if (model.subPosition != -1) {
                    item.put("sub_position", String.valueOf(model.subPosition));
                }
                item.put("relate_type", "article");
                item.put("event", "show");
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles each non-null cell. A cell with related news is replaced by its children, so the
     * parent itself produces no event. Each handled cell gets both the analytics event and a JSON
     * item in the shared array.
     */
    private void reportNewsListShow(Context context, List<NewsGsonModel> adapter, int tid) {
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (NewsGsonModel model : adapter) {
            if (model == null) {
                continue;
            }
            if (model.relateNewsList != null && !model.relateNewsList.isEmpty()) {
                for (NewsGsonModel childModel : model.relateNewsList) {
                    if (childModel == null) continue;
                    reportNewsShow(context, childModel, tid);
                    collectNewsShowStats(childModel, array, tid);
                }
            } else {
                reportNewsShow(context, model, tid);
                collectNewsShowStats(model, array, tid);
            }
        }
    }

    /**
     * Builds click items with the same layout as the show items, using "click" as the event. A
     * match cell produces one item per non-null match with a running sub position; any other cell
     * produces a single article item.
     */
    private void reportNewsClick(Context context, NewsGsonModel news, int tid) {
        if (news == null) {
            return;
        }
        try {
            if (news.isNewsMatch() && news.matchMap != null && !news.matchMap.isEmpty()) {
                int matchPos = 0;
                JSONArray array = new JSONArray();
                for (MatchEntity entity : news.matchMap) {
                    if (entity == null) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("relate_id", String.valueOf(entity.getMatch_id()));
                    item.put("relate_type", "match");
                    item.put("sub_position", String.valueOf(matchPos));
                    item.put("event", "click");

                    array.put(item);
                    matchPos++;
                }
            } else {
                JSONArray array = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("stat_tab_id", String.valueOf(tid));
                item.put("stat_position", String.valueOf(news.pos));
                item.put("stat_type", news.statistics_type);
                item.put("relate_id", String.valueOf(news.id));
                item.put("relate_parent_id", news.relate_parent_id);
                item.put("has_comment_list", news.comment_info != null);
                if (news.subPosition != -1) {
                    item.put("sub_position", String.valueOf(news.subPosition));
                }
                item.put("relate_type", "article");
                item.put("event", "click");
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报支付异常
     *
     * @param transId 交易ID
     * @param userId  用户ID
     * @param matchId 比赛信息
     * @param message 异常信息
     */
    private void reportPayError(String transId, String userId, String matchId, String message) {
        String url = ApiUrls.TRACE_URL + "/app/trace/log";
        app.network.StringRequest request = new app.network.StringRequest(1,
                url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Logger.info(tag, response);
                    }

                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(tag, "error");
                    }

                });
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("transId", transId);
        params.put("matchId", matchId);
        params.put("errorMessage", message);
        params.put("device", AppUtils.getDeviceInfo(BaseApplication.getInstance()));
        request.setParams(params);
        HttpRequestHelper.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * 初始化表情解析器
     */
    private void initExpressionParser() {
        EmojiFacade.getInstance().refresh();
    }

    /**
     * Starts two independent ad requests: the launch ads and the main popup ad. Launch results are
     * posted to listeners, cached for the splash screen, and their chosen images are preloaded.
     * The popup request only keeps the first ad in AppState.
     */
    private void loadLaunchAds(String tag, Context context) {
        AdsManager.requestAds(new AdsManager.Callback() {
            @Override
            public void onSuccess(List<AdsModel> model) {
                EventBus.getDefault().post(new AdsLoadedEvent(model));
                // The splash shows the first launch ad kept here on the next start.
                AdsResponseModel launchAds = new AdsResponseModel();
                launchAds.setAddata(model);
                // The cache is written even for a null or empty result, so an empty reply replaces
                // any previously cached launch ads.
                AdsCache.saveSplashAds(context, launchAds);
                if (model != null && !model.isEmpty()) {
                    try {
                        if (model != null && !model.isEmpty()) {
                            ArrayList<String> list = new ArrayList<>();
                            for (AdsModel tempModels : model) {
                                if (tempModels == null) continue;
                                if (tempModels.ad_source != null && "af_app_loading".equals(tempModels.ad_type)) {
                                    if (tempModels.ad_source.image != null && !tempModels.ad_source.image.isEmpty()) {
                                        // 根据屏幕尺寸选择需要使用的广告
                                        List<AdsModel.AdSourceModel.ImageModel> images = tempModels.ad_source.image;
                                        AdsModel.AdSourceModel.ImageModel tempModel = null;
                                        // The screen size type is computed lazily the first time
                                        // it is needed, with -1 meaning not yet known.
                                        if (AppState.screenSizeType == -1) {
                                            // 未初始化屏幕尺寸，先初始化
                                            AppState.screenSizeType = AppUtils.getScreenSizeType(context);
                                        }
                                        // Size type 0 uses image 1 when there are at least two
                                        // images, and type 2 uses image 2 when there are at least
                                        // three. Every other case uses image 0. For example, type
                                        // 2 with two images falls back to image 0.
                                        if (AppState.screenSizeType == 0 && images.size() > 1) {
                                            // 小尺寸采用中尺寸图片填充
                                            tempModel = images.get(1);
                                        } else if (AppState.screenSizeType == 2 && images.size() > 2) {
                                            tempModel = images.get(2);
                                        } else {
                                            tempModel = images.get(0);
                                        }
                                        if (tempModel != null && !TextUtils.isEmpty(tempModel.pic)) {
                                            list.add(tempModel.pic);
                                        }
                                    }
                                }
                                // The preload call sits inside the per-ad loop and receives the
                                // list gathered so far, so earlier URLs are passed again as later
                                // ads are processed.
                                preloadImages(list);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                Logger.logObject("launch", "---Load Fail----");
                // Listeners still receive an event on failure, with null ads, so they can stop
                // waiting.
                EventBus.getDefault().post(new AdsLoadedEvent(null));
            }
        }, tag, new AdsRequestModel.Builder().type("launch").typeId("1").build());

        AdsManager.requestPopupAds(new AdsManager.Callback() {

            @Override
            public void onSuccess(List<AdsModel> model) {
                if (model != null && !model.isEmpty()) {
                    // Only a non-empty result replaces the popup ad; an empty or failed request
                    // keeps the previous one.
                    AppState.mainPopAd = model.get(0);
                }
            }

            @Override
            public void onFailure() {
            }

        }, tag, new AdsRequestModel.Builder().type("main_pop").typeId("6").build());
    }

    /**
     * Starts an ImageLoader download for each non-empty URL. The listener only calls the base
     * implementation.
     */
    private void preloadImages(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (String url : arrayList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImageLoader.getInstance().download(this, url, new ImageLoader.DownloadListener() {
                @Override
                public void onDownloaded(String uri, String realPath) {
                    super.onDownloaded(uri, realPath);
                }
            });
        }
    }

    /**
     * 获取域名映射
     */
    private void requestDnsDomainList(final Context context) {
        // The request runs on a new plain thread, so it can still be running after onHandleWork
        // has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.matchfeed.example/dnslookup";
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                ByteArrayOutputStream baos = null;
                try {
                    URL uri = new URL(url);
                    // The connection is wrapped by FirebasePerfUrlConnection.instrument for
                    // performance monitoring, and the standard app headers are copied onto it,
                    // skipping empty keys and values.
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(uri.openConnection());
                    Map<String, String> headers = AppUtils.getHeaders(context);
                    String key = null;
                    String value = null;
                    for (String s : headers.keySet()) {
                        key = s;
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        value = headers.get(key);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        conn.addRequestProperty(key, value);
                    }
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(10000);
                    // Redirects are not followed. A 3xx status is therefore not 200, and the reply
                    // is ignored like any other non-200 status.
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                        baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        // The body is read fully in 1 KB chunks and decoded with
                        // ByteArrayOutputStream.toString, which uses the platform default charset.
                        String json = baos.toString();
                        Logger.log(tag, "requestDnsDomainList:" + json);
                        // json数据解析
                        DNSLookupModel data = JSON.parseObject(json, DNSLookupModel.class);
                        if (data != null) {
                            // 检测状态
                            if ("on".equals(data.on_off)) {
                                AppState.dnsEnabled = true;
                            } else {
                                AppState.dnsEnabled = false;
                            }
                            AppSharePreferences.setDnsEnabled(context, AppState.dnsEnabled);
                            // sData keeps every valid domain-to-address pair from this reply,
                            // while dData keeps only pairs that are new or changed against
                            // AppState.dnsRecords. For example, memory {a→X} with a reply {a→X,
                            // b→Y} fills sData with both and dData with b only.
                            Map<String, String> dData = new HashMap<>();
                            Map<String, String> sData = new HashMap<>();
                            if (data.records != null && !data.records.isEmpty()) {
                                for (DNSLookupModel.RecordsModel model : data.records) {
                                    if (model == null || TextUtils.isEmpty(model.domain) || TextUtils.isEmpty(model.ip)) {
                                        continue;
                                    }
                                    sData.put(model.domain, model.ip);
                                    if (AppState.dnsRecords.containsKey(model.domain) && model.ip.equals(AppState.dnsRecords.get(model.domain))) {
                                        continue;
                                    }
                                    dData.put(model.domain, model.ip);
                                }
                                if (!sData.isEmpty()) {
                                    for (String temp : sData.keySet()) {
                                        // Each domain is used as its own string preference key,
                                        // and the set of domains is saved so the entries can be
                                        // found again.
                                        AppSharePreferences.putString(context, temp, sData.get(temp));
                                    }
                                    // 保存待请求的域名列表
                                    AppSharePreferences.saveDnsDomains(context, sData.keySet());
                                }
                                if (!dData.isEmpty()) {
                                    // New and changed pairs are merged into memory. Domains
                                    // missing from the reply are never removed from
                                    // AppState.dnsRecords here.
                                    AppState.dnsRecords.putAll(dData);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Streams are closed and the connection is disconnected in every case,
                    // including after a parse failure or a non-200 status.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 检测FCM Token 是否已经上传
     */
    private void checkFcmToken(final Context context) {
        // Asks the server whether the local FCM token is registered. The token, which may be null,
        // is sent as an extra "fcm_token" header next to the standard headers. The response is
        // acted on only when errno is "0", data is present and status is not "1".
        if (FirebaseInstanceId.getInstance() == null) {
            return;
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        Logger.log(tag, "FCM TOKEN:" + !TextUtils.isEmpty(token));
        Map<String, String> requestParams = AppUtils.getHeaders(context);
        requestParams.put("fcm_token", token);
        new HttpRequest(tag).httpGetAsyn(ApiUrls.API_URL + "/afuser/app/device/getPushStatus", CheckFCMModel.class, null, requestParams, false, new ObjectResponseListener<CheckFCMModel>() {
            @Override
            public void onNotModify() {

            }

            @Override
            public void onSuccess(CheckFCMModel object) {

            }

            @Override
            public void onResponse(NetworkResponse response, CheckFCMModel checkFCMModel) {
                if (checkFCMModel == null) {
                    return;
                }
                if (!"0".equals(checkFCMModel.errno)) {
                    return;
                }
                if (checkFCMModel.data == null) {
                    return;
                }
                if ("1".equals(checkFCMModel.data.status)) {
                    // 一切正常
                    return;
                } else {
                    // 需要重新刷新FCM token
                    String serverToken = checkFCMModel.data.fcm_id;
                    Logger.log(tag, "FCM TOKEN Server:" + !TextUtils.isEmpty(serverToken));
                    // 需要注册FCM推送
                    if (TextUtils.isEmpty(serverToken)) {
                        AppService.registerFcmToken(context);
                        return;
                    }
                    // 本地有token。非空，需要重新刷新server token
                    if (!TextUtils.isEmpty(token) && !serverToken.equals(token)) {
                        AppService.registerFcmToken(context);
                    } else {
                        try {
                            FirebaseInstanceId.getInstance().deleteInstanceId();
                            if (FirebaseInstanceId.getInstance() != null) {
                                FirebaseInstanceId.getInstance().getToken();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCache(CheckFCMModel object) {

            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    /**
     * 渠道归因检查
     *
     * @param context 应用上下文
     * @param task    任务名称
     * @param referer 任务携带的参数
     */
    private void registerCampaign(Context context, String task, String referer) {
        String url = ApiUrls.API_URL + "/afuser/app/device/registerCampaign";
        HttpRequest request = new HttpRequest(tag);
        HashMap<String, String> params = new HashMap<>();
        params.put("task", task);
        params.put("referer", referer);
        request.httpPostAsyn(url, String.class, params, AppUtils.getHeaders(context), false, new ObjectResponseListener<String>() {


            @Override
            public void onSuccess(String object) {

            }

            @Override
            public void onResponse(NetworkResponse response, String result) {

            }

            @Override
            public void onCache(String object) {

            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    /**
     * 拉取设备信息
     *
     * @param context 应用上下文
     */
    private void fetchDeviceDetail(final Context context) {
        String url = ApiUrls.API_URL + "/v2/device/detail";
        HttpRequest request = new HttpRequest(tag);
        Map<String, String> headers = AppUtils.getHeaders(context);
        request.httpGetAsyn(url, String.class, null, headers, false, new ObjectResponseListener<String>() {

            @Override
            public void onNotModify() {

            }

            @Override
            public void onSuccess(String object) {

            }

            @Override
            public void onResponse(NetworkResponse response, String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") == 0 && jsonObject.containsKey("data")) {
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        // 设备ID的更新
                        if (data.containsKey("device_id")) {
                            String deviceId = data.getString("device_id");
                            // Only a digit string is parsed. A value too large for an int throws,
                            // is caught, and leaves the previous device id in place.
                            if (!TextUtils.isEmpty(deviceId) && TextUtils.isDigitsOnly(deviceId)) {
                                try {
                                    AppState.deviceId = Integer.parseInt(deviceId);
                                    AppSharePreferences.saveDeviceId(context, AppState.deviceId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (data.containsKey("im")) {
                            com.alibaba.fastjson.JSONObject im = data.getJSONObject("im");
                            if (im.containsKey("peer_id")) {
                                int peerId = im.getInteger("peer_id");
                                // 更新聊天室对端ID
                                AppSharePreferences.savePeerId(context, peerId);
                            }
                        }

                        // 设备用户信息的更新
                        if (data.containsKey("user_info")) {
                            com.alibaba.fastjson.JSONObject info = data.getJSONObject("user_info");
                            // A new UserEntity is filled with only the fields present, so missing
                            // fields are saved unset rather than kept from the previous device
                            // user.
                            UserEntity userEntity = new UserEntity();
                            if (info.containsKey("user_name")) {
                                userEntity.setUsername(info.getString("user_name"));
                            }
                            if (info.containsKey("user_avatar")) {
                                userEntity.setAvatar(info.getString("user_avatar"));
                            }
                            AppSharePreferences.saveDeviceUser(context, userEntity);
                        }
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCache(String object) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
    }

    /**
     * 关注首页球队ID
     *
     * @param context 上下文
     * @param id      首页球队ID
     */
    private void followHomeTeam(final Context context, final int id) {
        if (AppSharePreferences.isHomeTeamFollowed(context)) {
            return;
        }
        if (id <= 0) {
            return;
        }
        if (AppState.majorTeam != null) return;
        if (AppSharePreferences.getHomeTeam(context) != null) return;
        Map<String, String> params = new HashMap<>();
        params.put("channel_ids", String.valueOf(id));
        params.put("hometeam_id", String.valueOf(id));
        params.put("type", "3");
        new HttpRequest(tag).httpPostAsyn(ApiUrls.SERVICE_URL + "/device/hfteam", TeamAndHomeTeamModel.class, params, AppUtils.getHeaders(context), false,
                new ObjectResponseListener<TeamAndHomeTeamModel>() {

                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onSuccess(TeamAndHomeTeamModel object) {

                    }

                    @Override
                    public void onResponse(NetworkResponse response, TeamAndHomeTeamModel model) {
                        if (model != null && model.data != null) {
                            // The home team is stored and announced only when the server returns
                            // one with a non-zero channel id.
                            if (model.data.hometeam != null && model.data.hometeam.channel_id != 0) {
                                AppSharePreferences.saveHomeTeam(BaseApplication.getInstance(), model.data.hometeam);
                                EventBus.getDefault().post(new TeamChangedEvent(model.data.hometeam));
                            }
                            if (model.data.followchannel != null) {
                                ArrayList<FavModel> adds = model.data.followchannel.add;
                                ArrayList<FavModel> deletes = model.data.followchannel.delete;
                                if (adds != null && adds.size() > 0) {
                                    // Added channels are passed to
                                    // AppService.updateFollowedChannels with false, and deleted
                                    // channels with true.
                                    AppService.updateFollowedChannels(context, adds, false);
                                }
                                if (deletes != null && deletes.size() > 0) {
                                    AppService.updateFollowedChannels(context, deletes, true);
                                }
                            }
                            // The followed flag is set for any response that has data, even one
                            // without a home team. A network error or an empty body leaves it
                            // unset, so a later call tries again.
                            AppSharePreferences.setHomeTeamFollowed(context, true);
                        }
                    }

                    @Override
                    public void onCache(TeamAndHomeTeamModel object) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    /**
     * 拉取商级解析接口
     */
    private void requestAnalysis() {
        String url = ApiUrls.API_URL + "/analysis";
        Map<String, String> header = AppUtils.getHeaders(this);
        new HttpRequest(tag).httpGetAsyn(url, AnalysisModel.class, null, header, false,
                new ObjectResponseListener<AnalysisModel>() {


                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onSuccess(AnalysisModel object) {

                    }

                    @Override
                    public void onResponse(NetworkResponse response, AnalysisModel model) {
                        if (model == null) return;
                        if (model.urls != null && model.urls.size() > 0) {
                            AnalysisReporter reporter = new AnalysisReporter();
                            for (String url : model.urls) {
                                if (TextUtils.isEmpty(url)) continue;
                                reporter.add(url);
                            }
                            reporter.start();
                        }
                    }

                    @Override
                    public void onCache(AnalysisModel object) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    /**
     * 请求视频新接口
     *
     * @param refer  视频携带参数
     * @param id     视频ID
     */
    private void requestRelatedNextVideo(String refer, final String id) {
        if (TextUtils.isEmpty(id)) return;
        if (!TextUtils.isDigitsOnly(id)) return;
        String url = ApiUrls.API_URL + "/app/archives/next?id=" + id;
        Map<String, String> header = AppUtils.getHeaders(this);
        header.put("prevdata", refer);
        new HttpRequest(tag).httpGetAsyn(url, NewsGsonModel.class, null, header, false,
                new ObjectResponseListener<NewsGsonModel>() {


                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onSuccess(NewsGsonModel object) {

                    }

                    @Override
                    public void onResponse(NetworkResponse response, NewsGsonModel model) {
                        if (model == null) return;
                        if (!"video".equalsIgnoreCase(model.cell_style)) {
                            return;
                        }
                        if (model.real_video_info == null) return;
                        if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                            return;
                        }
                        // Results are grouped by the requesting id in AppState.nextVideos, and the
                        // list is created on first use. Each accepted reply is appended, with no
                        // de-duplication here.
                        if (AppState.nextVideos.get(id) == null) {
                            ArrayList sub = new ArrayList();
                            AppState.nextVideos.put(id, sub);
                        }
                        AppState.nextVideos.get(id).add(model);
                    }

                    @Override
                    public void onCache(NewsGsonModel object) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    /**
     * 上报视频播放
     */
    private void reportVideoPlay(Context context, long id, int times, String totalTime, String playTime, String costTime) {
        new HttpRequest(tag).httpGetStr(ApiUrls.VIDEO_API_URL + "/app/videos/report?id=" + id +
                        "&total_time=" + totalTime + "&played_time=" + playTime + "&play_times=" + times + "&cost_time=" + costTime,
                null, false,
                new StringResponseListener() {

                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(String object) {
                        Logger.log(tag, "reportVideoPlay:" + object);
                    }

                    @Override
                    public void onCache(String object) {

                    }

                });
    }

    /**
     * 上报app前台启动不可见状态
     */
    private void reportAppState(Context context, int type) {
        // Type 0 selects the login record and every other value selects logout. The body always
        // carries type "1".
        final String url = ApiUrls.API_URL + "/afcommon/app/record/" + (type == 0 ? "loginApp" : "logoutApp");
        new HttpRequest(tag).httpPostStr(url,
                new HashMap<String, String>() {
                    {
                        put("type", "1");
                    }
                },
                false,
                new StringResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        Logger.log(tag, "requestAppState:" + response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.log(tag, "onErrorResponse:" + error);
                    }

                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onCache(String cached) {

                    }
                });
    }

    /**
     * 上报聊天室前台启动不可见状态
     */
    private void reportChatState(Context context, int cid, int type) {
        // Uses the same login/logout rule as reportAppState, and also sends the chat id in the
        // body.
        final String url = ApiUrls.API_URL + "/afcommon/app/record/" + (type == 0 ? "loginChat" : "logoutChat");
        new HttpRequest(tag).httpPostStr(url,
                new HashMap<String, String>() {
                    {
                        put("chat_id", String.valueOf(cid));
                        put("type", "1");
                    }
                },
                false,
                new StringResponseListener() {


                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.log(tag, "onErrorResponse:" + error);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.log(tag, "requestAppState:" + response);
                    }


                    @Override
                    public void onCache(String cached) {

                    }
                });
    }

    /**
     * 根据Action拉取本地推送信息
     *
     * @param context 应用上下文
     * @param from    本地推送来源
     */
    private void requestLocalNotifications(Context context, String from) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        HttpRequest request = new HttpRequest(tag);
        // The current time in seconds is sent both as the formatted date and as the raw timestamp.
        long now = System.currentTimeMillis() / 1000;
        String date = DateUtil.formatDate(now);
        String url = ApiUrls.API_URL + "/afcommon/app/push/getDeviceLocalPushes?action=" + from + "&date_time=" + date + "&timestamp=" + now;
        request.httpGet(url, LocalNotificationListModel.class, AppUtils.getHeaders(context),
                false, new CacheResponseListener() {

                    @Override
                    public void onCache(Object data) {
                        handleCachedLocalNotifications((LocalNotificationListModel) data);
                    }

                    @RequiresApi
                    @Override
                    public void onResponse(Object data) {
                        handleLocalNotifications((LocalNotificationListModel) data);
                    }


                    @RequiresApi
                    public void handleLocalNotifications(LocalNotificationListModel model) {
                        Logger.log(tag, "requestLocalNotificationData:" + model);
                        if (model == null) {
                            return;
                        }
                        // Only code "0" counts as success.
                        if (!"0".equals(model.code)) {
                            return;
                        }
                        if (model.data != null && !TextUtils.isEmpty(model.data.version)) {
                            // A reply whose version equals the stored version is skipped before
                            // any jobs are touched, so existing schedules stay in place.
                            String localVersion = AppSharePreferences.getString(context, "local_notification_version", null);
                            if (model.data.version.equals(localVersion)) {
                                return;
                            }
                        }

                        // 删除之前的Job信息
                        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        if (jobScheduler != null) {
                            List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
                            if (jobs != null && !jobs.isEmpty()) {
                                for (JobInfo job : jobs) {
                                    if (job == null) {
                                        continue;
                                    }
                                    // Only pending jobs marked with the "local_notification" job
                                    // type are cancelled. Other jobs belonging to the app are left
                                    // alone.
                                    if (job.getExtras() != null && "local_notification".equals(job.getExtras().getString("job_type"))) {
                                        jobScheduler.cancel(job.getId());
                                    }
                                }
                            }
                        }
                        // With code "0" but no data, the old jobs have already been cancelled and
                        // nothing new is scheduled.
                        if (model.data == null) {
                            return;
                        }
                        for (LocalNotificationModel localNotificationModel : model.data.items) {
                            if (localNotificationModel == null) continue;
                            // News and video items with a numeric id that is already marked read
                            // are skipped. Other types, and non-numeric ids, are not checked.
                            if ("news".equals(localNotificationModel.relate_type) || "video".equals(localNotificationModel.relate_type)) {
                                String id = localNotificationModel.relate_id;
                                if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                                    // 判断文章ID是否已阅过
                                    if (NewsReadIdHelper.getInstance().isRead(id)) {
                                        continue;
                                    }
                                }
                            }
                            long now = System.currentTimeMillis() / 1000;
                            // push_time is in seconds. Only future times are scheduled and
                            // reported, so an item due at or before now is dropped.
                            if (localNotificationModel.push_time > now) {
                                AppUtils.scheduleLocalNotification(context, localNotificationModel);
                                AnalyticsTracker.Builder builder = new AnalyticsTracker.Builder().put("af_local_notification_push_time", localNotificationModel.push_time)
                                        .put("af_local_notification_priority", localNotificationModel.priority)
                                        .put("af_local_notification_relate_type", localNotificationModel.relate_type)
                                        .put("af_local_notification_relate_id", localNotificationModel.relate_id)
                                        .put("af_local_notification_scheme", localNotificationModel.scheme)
                                        .put("af_local_notification_title", localNotificationModel.title)
                                        .put("af_local_notification_content", localNotificationModel.content)
                                        .put("af_local_notification_id", localNotificationModel.id)
                                        .put("af_local_notification_type", "success")
                                        .setEvent("af_local_notification");
                                builder.send(context);
                            }
                        }
                    }

                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    // Cached replies reach this empty handler, so only a live network reply
                    // changes the schedule.
                    public void handleCachedLocalNotifications(LocalNotificationListModel model) {
                    }

                }, new com.android.volley.DefaultRetryPolicy(10000, 3, 1.2f));
    }

    /**
     * 处理球队订阅关系
     *
     * @param context    应用上下文
     * @param teamsId    球队ID集合
     * @param homeTeamId 首页球队ID
     */
    public void followTeam(Context context, String teamsId, String homeTeamId) {
        Map<String, String> params = new HashMap<>();
        params.put("channel_ids", teamsId);
        params.put("hometeam_id", TextUtils.isEmpty(homeTeamId) ? "0" : homeTeamId);
        params.put("type", "3");
        new HttpRequest(tag).httpPost(ApiUrls.SERVICE_URL + "/device/hfteam", TeamAndHomeTeamModel.class,
                params, new CacheResponseListener() {


                    public void handleResponse(TeamAndHomeTeamModel model) {
                        if (model != null && model.data != null) {
                            if (model.data.hometeam != null && model.data.hometeam.channel_id != 0) {
                                AppSharePreferences.saveHomeTeam(BaseApplication.getInstance(), model.data.hometeam);
                                EventBus.getDefault().post(new TeamChangedEvent(model.data.hometeam));
                            } else {
                                AppSharePreferences.saveHomeTeam(BaseApplication.getInstance(), null);
                                EventBus.getDefault().post(new TeamChangedEvent(null));
                            }
                            if (model.data.followchannel != null) {
                                ArrayList<FavModel> adds = model.data.followchannel.add;
                                ArrayList<FavModel> deletes = model.data.followchannel.delete;
                                if (adds != null && adds.size() > 0) {
                                    AppService.updateFollowedChannels(context, adds, false);
                                }
                                if (deletes != null && deletes.size() > 0) {
                                    AppService.updateFollowedChannels(context, deletes, true);
                                }
                            }
                            EventBus.getDefault().post(new FollowStateChangedEvent());
                            EventBus.getDefault().post(new HomeTeamUpdatedEvent());
                        }
                    }

                    // Cached replies are passed here and ignored.
                    public void handleCache(TeamAndHomeTeamModel data) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onNotModify() {
                    }

                    @Override
                    public void onCache(Object data) {
                        handleCache((TeamAndHomeTeamModel) data);
                    }

                    @Override
                    public void onResponse(Object data) {
                        handleResponse((TeamAndHomeTeamModel) data);
                    }
                });
    }

    /**
     * 请求首次进入引导列表
     *
     * @param context 应用上下文
     */
    private void requestTeamGuideList(Context context) {
        String url = ApiUrls.SERVICE_URL + "/catalog/channelsFollowV2?app=af";
        new HttpRequest(tag).httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String model) {
                if (TextUtils.isEmpty(model)) return;
                try {
                    TeamGuideModel data = JSON.parseObject(model, TeamGuideModel.class);
                    if (data != null && data.data != null && data.data.list != null && !data.data.list.isEmpty()) {
                        AppSharePreferences.putString(context, "af_team_guide_team", model);
                        AppSharePreferences.putBoolean(context, "af_team_guide_init", true);
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onCache(String object) {

            }
        });
    }

    /**
     * 一页多图Impression上报
     *
     * @param ids 文章ID
     */
    private void reportOnePageImpression(String ids) {
        // The base URL is joined to "tweet?ids=" with no separator added, and the ids are appended
        // without encoding. The reply is ignored.
        String url = ApiUrls.TWEET_API_URL + "tweet?ids=" + ids;
        new HttpRequest(tag).httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(String object) {

            }

            @Override
            public void onCache(String object) {

            }
        });
    }

    /**
     * 分享内容上报
     *
     * @param platform 分享平台
     * @param type     分享类型
     * @param id       分享id
     */
    private void reportShare(String platform, String type, String id) {
        // Type, id and platform are appended without encoding, so a null becomes "null" in the
        // query. This is fire-and-forget: every callback is empty.
        String url = ApiUrls.VIDEO_API_URL + "/app/tweet/share?type=" + type + "&id=" + id + "&platform=" + platform;
        new HttpRequest(tag).httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(String object) {

            }

            @Override
            public void onCache(String object) {

            }
        });
    }
}
