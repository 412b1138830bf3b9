package com.quaderel.news.service;

import android.content.Context;
import android.content.Intent;

import com.quaderel.news.model.gson.NewsGsonModel;

/**
 * Hands the background jobs to {@link AppJobService}: each method queues one of its actions with
 * the extras it reads.
 */
public class AppWorker {

    private static Intent work(Context context, String action) {
        return new Intent(context, AppJobService.class).setAction(action);
    }

    /** Uploads the device information; lang is sent only when not empty. */
    public static void enqueueDeviceInfo(Context context, String lang, String registrationId) {
        AppJobService.requestDeviceInfoUpload(context, false, false, lang, registrationId);
    }

    public static void enqueueDeviceDetail(Context context) {
        AppJobService.requestDeviceDetail(context);
    }

    /** Reads the push settings of the signed-in user. */
    public static void enqueueInitNotification(Context context) {
        AppJobService.enqueueWork(context, work(context, "ACTION_INIT_NOTIFICATION"));
    }

    public static void enqueueExpressionParser(Context context) {
        AppJobService.enqueueWork(context, work(context, "INIT_EXPRESSION_PARSER"));
    }

    /** Loads the launch (splash) and main pop-up ads of the app's own ad server. */
    public static void enqueueLaunchAds(Context context) {
        AppJobService.enqueueWork(context, work(context, "ACTION_REQUEST_LAUNCH_IMAGES"));
    }

    public static void enqueueAnalysis(Context context) {
        AppJobService.enqueueWork(context, work(context, "analysis"));
    }

    /** Reports the app going to the foreground (1) or the background. */
    public static void enqueueAppState(Context context, int type) {
        AppJobService.enqueueWork(context, work(context, "REQUEST_APP_STATE").putExtra("TYPE", type));
    }

    public static void enqueueDeleteLog(Context context, boolean delete) {
        AppJobService.enqueueWork(context, work(context, "action_delete_log").putExtra("delete", delete));
    }

    /** Counts a click on an article of the given tab. */
    public static void enqueueCtrClickReport(Context context, NewsGsonModel news, int tabId) {
        AppJobService.enqueueWork(context, work(context, "REQUEST_CTR_CLICK_REPORT")
                .putExtra("news", news).putExtra("tab_id", tabId));
    }

    public static void enqueueShareReport(Context context, String platform, String type, String id) {
        AppJobService.enqueueWork(context, work(context, "REPORT_SHARE")
                .putExtra("PLATFORM", platform).putExtra("TYPE", type).putExtra("ID", id));
    }

    /** Follows the teams (comma-separated ids); homeTeamId, when set, becomes the home team. */
    public static void enqueueFollowTeam(Context context, String teamsId, String homeTeamId) {
        AppJobService.enqueueWork(context, work(context, "REQUEST_FOLLOW_TEAM")
                .putExtra("TEAMS_ID", teamsId).putExtra("HOME_TEAM_ID", homeTeamId));
    }

    public static void followChannel(Context context, String channelId, String homeTeamId) {
        enqueueFollowTeam(context, channelId, homeTeamId);
    }

    /** Downloads and unpacks the page template saved under the given name. */
    public static void enqueueDownloadTemplate(Context context, String url, String template) {
        AppJobService.enqueueWork(context, work(context, "ACTION_DOWNLOAD_TEMPLATE")
                .putExtra("url", url).putExtra("template", template));
    }

    public static void enqueueRelatedNextVideo(Context context, String refer, String newsId) {
        AppJobService.enqueueWork(context, work(context, "REQUEST_RELATED_NEXT_VIDEO")
                .putExtra("REFER", refer).putExtra("NEWS_ID", newsId));
    }

    public static void enqueueVideoPlayReport(Context context, long id, int times, String totalTime, String playedTime,
                                              String costTime) {
        AppJobService.enqueueWork(context, work(context, "REPORT_VIDEO_PLAY").putExtra("id", id)
                .putExtra("times", times).putExtra("totalTime", totalTime).putExtra("playedTime", playedTime)
                .putExtra("costTime", costTime));
    }

    /** The impressions of the one-page cards, as "id_position," pairs. */
    public static void enqueueOnePageImpression(Context context, String ids) {
        AppJobService.enqueueWork(context, work(context, "REPORT_ONE_PAGE_IMPRESSION").putExtra("IDS", ids));
    }

    /** Requests the host once and logs the answer, to tell a dead network from a dead server. */
    public static void enqueueNetworkPing(Context context, String host) {
        enqueueUrl(context, "https://" + host);
    }

    /** Requests the url once (a report or a statistics hit) and logs the answer. */
    static void enqueueUrl(Context context, String url) {
        AppJobService.enqueueWork(context, work(context, "ACTION_TIME_REPORT").putExtra("url", url));
    }
}
