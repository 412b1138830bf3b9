/*
 * Coordinates the home screen's popups through one lazily created shared instance: upgrade prompt,
 * guide overlays, article ad and relation dialogs, notification-permission dialog and pulled ad
 * popup. Most show methods first check the isPopupShowing flag and return early while another
 * popup is up. A shown popup sets the flag, and its dismiss or click handler clears it. Frequency
 * limits live in AppSharePreferences as show counts, last-shown timestamps and JSON arrays of
 * article ids already shown, which are read before deciding and written back after showing.
 * showForTab is the per-tab entry point: it tries the article ad on the news tab and otherwise
 * falls back to the notification guide.
 */
package com.quaderel.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.DownloadActivity;
import com.quaderel.news.entity.UpdateEntity;
import com.quaderel.news.model.DownloadModel;
import com.quaderel.news.model.MainArticalAdDialogModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.res.R;
import com.quaderel.news.view.MainArticalAdDialog;
import com.quaderel.news.view.NotificationSettingDialog;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.ralvador.ads.sdk.ui.AdsPopDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceUtil;

import app.config3.AppState;
import app.route.FeedTeamGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页所有弹窗，统一管理
 */
public class PopupManager {
    /**
     * Lazily created shared instance; resetInstance sets it back to null so the next getInstance
     * call builds a manager with default flags.
     */
    public static PopupManager instance;
    /**
     * Busy flag shared by the show methods: most return early while it is true, a shown popup sets
     * it, and that popup's dismiss or click handler, or resetBusy, clears it. showFeedGuide and
     * openRouteScreen do not check it.
     */
    public boolean isPopupShowing;
    /**
     * Read only by showForTab; openRouteScreen clears it and nothing in this class sets it back,
     * so tab popups stay off until resetInstance leads to a new instance.
     */
    public boolean popupEnabled = true;

    /**
     * Creates the instance on the first call and returns that same one until resetInstance drops
     * it.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /**
     * Passed as the callback to AdsPopDialog in showHomePopAd so that dialog can clear the busy
     * flag.
     */
    private void resetBusy() {
        isPopupShowing = false;
    }

    /**
     * On the news tab the article ad is tried first, and if it shows nothing else runs. On any
     * other tab, or if the ad does not show, the notification guide is tried with its own busy
     * check and limits.
     */
    public void showForTab(Activity activity, String currentTab) {
        if (isPopupShowing || !popupEnabled) {
            return;
        }
        if ("news".equals(currentTab)) {
            if (tryShowArticleAd(activity)) {
                return;
            }
        }
        showNotificationGuide(activity);
    }

    // 升级提示
    public void promptUpgrade(Context activity, UpdateEntity upgrade) {
        if (this.isPopupShowing) {
            return;
        }
        // 距上次检查的间隔未到则不提示
        if (AppSharePreferences.isAfIsForcedUpgrade(BaseApplication.currentApplication())
                || System.currentTimeMillis() - AppSharePreferences.getCheckVersionTimestamp(BaseApplication.currentApplication()) < AppState.cacheDurationMs) {
            return;
        }

        // The version and check time are stored before the activity starts, so any further call
        // within AppState.cacheDurationMs returns early at the check above.
        AppSharePreferences.setNewestVersionCode(BaseApplication.currentApplication(), upgrade.getVersion());
        AppSharePreferences.setCheckVersionTimestamp(BaseApplication.currentApplication(), System.currentTimeMillis());
        // The default title is the localized upgrade title, with " (display version)" appended
        // when one is given; a non-empty server title replaces it entirely.
        String title = activity.getString(com.quaderel.news.businessbase.R.string.app_version_upgrade_title) + (TextUtils.isEmpty(upgrade.getVersion_display()) ? "" : " (" + upgrade.getVersion_display() + ")");
        if (!TextUtils.isEmpty(upgrade.getTitle())) {
            title = upgrade.getTitle();
        }
        DownloadModel model = new DownloadModel();
        model.setDesc(upgrade.getDesc());
        model.setTitle(title);
        model.setUpgrade(true);
        model.setNotificationTitle(title);
        model.setNotificationDesc(activity.getString(com.quaderel.news.businessbase.R.string.app_version_upgrade_notif_desc));
        model.setFilename("quaderel_" + upgrade.getVersion() + ".apk");
        model.setUrl(upgrade.getUrl());
        model.setMarket_url(upgrade.getMarket_url());
        model.setMarket_upgrade(upgrade.isMarket_upgrade());
        // Server button labels win when non-empty; otherwise the localized upgrade-now and
        // next-time strings are used.
        model.setConfirm_button(TextUtils.isEmpty(upgrade.getConfirm_button()) ? activity.getString(com.quaderel.news.businessbase.R.string.upgrade_currently) : upgrade.getConfirm_button());
        model.setCancel_button(TextUtils.isEmpty(upgrade.getCancel_button()) ? activity.getString(com.quaderel.news.businessbase.R.string.upgrade_next_time) : upgrade.getCancel_button());
        Intent intent = new Intent(activity, DownloadActivity.class);
        // The caller passes a Context that need not be an Activity, and starting an activity from
        // a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("download_model", model);
        intent.putExtra("action_has_googleplay", AppUtils.hasGooglePlay(activity));
        activity.startActivity(intent);
        // Marks the manager busy so the other show methods return early once the upgrade screen is
        // launched.
        this.isPopupShowing = true;
    }

    public void showFeedGuide(Activity activity) {
        // One-time overlay: it shows only while the stored flag is true, and the flag is cleared
        // right after the view is added. It neither checks nor sets isPopupShowing.
        if (!AppSharePreferences.isShowCloseNewsGuide(activity)) {
            return;
        }
        final ViewGroup container = (ViewGroup) NiceUtil.scanForActivity(activity).findViewById(android.R.id.content);
        // An overlay with this id already in the content view means it is on screen; adding
        // another would stack duplicates.
        if (container.findViewById(R.id.feed_guide) != null) {
            return;
        }
        View guideView = LayoutInflater.from(activity).inflate(R.layout.main_feed_guide_layout, null);
        guideView.setId(R.id.feed_guide);
        container.addView(guideView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppSharePreferences.setShowCloseNewsGuide(activity, false);

        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping anywhere on the full-screen overlay removes it.
                container.removeView(guideView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        MajorTeamGsonModel major = AppSharePreferences.getMajorTeam(activity);
        // Null when no major team is stored or its avatar is empty; in that case the default
        // follow text is kept.
        String headImg = major == null || TextUtils.isEmpty(major.avatar) ? null : major.avatar;

        View followText = guideView.findViewById(R.id.feed_guide_follow);
        UnifyImageView icon = (UnifyImageView) guideView.findViewById(R.id.icon);
        TextView text = (TextView) guideView.findViewById(R.id.feed_guide_text);

        // With an avatar, the follow hint is hidden and the team avatar is shown in its place.
        if (!TextUtils.isEmpty(headImg)) {
            followText.setVisibility(View.GONE);
            icon.setImageURI(headImg);
            icon.setVisibility(View.VISIBLE);
        }
        text.setText(R.string.news_close_guide);
    }

    public void showMatchGuide(Activity activity) {
        if (this.isPopupShowing) {
            return;
        }
        // Same one-time overlay pattern as showFeedGuide, but this one holds the busy flag until
        // it is tapped.
        if (AppSharePreferences.getShowMatchGuide(activity)) {
            final ViewGroup container = (ViewGroup) NiceUtil.scanForActivity(activity).findViewById(android.R.id.content);
            if (container.findViewById(R.id.match_guide) != null) {
                return;
            }
            View guideView = LayoutInflater.from(activity).inflate(R.layout.match_guide, null);
            guideView.setId(R.id.match_guide);
            container.addView(guideView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AppSharePreferences.setShowMatchGuide(activity, false);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    container.removeView(guideView);
                    // Tapping releases the busy flag so later popups can show.
                    isPopupShowing = false;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            this.isPopupShowing = true;
        }
    }

    // 尝试显示文章广告 成功返回true 失败false
    public boolean tryShowArticleAd(Activity activity) {
        if (this.isPopupShowing) {
            return false;
        }
        // Cached dialog JSON; empty or unparseable data means no ad, and a JSONException is
        // printed rather than thrown.
        String dialogData = AppSharePreferences.getMainArticleAdDialogData(activity);
        if (TextUtils.isEmpty(dialogData)) {
            return false;
        }
        MainArticalAdDialogModel model = null;
        try {
            model = JSON.parseObject(dialogData, MainArticalAdDialogModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (model == null) {
            return false;
        }
        // Only the first entry of a successful response (errno 0) is considered, and only when its
        // act_type is 2.
        if (model.errno == 0 && model.data != null && !model.data.isEmpty()) {
            NewsGsonModel ad = model.data.get(0);
            if (ad != null && ad.act_type == 2) {
                // Per-ad show count stored under act_id via the language-scoped int helper; e.g.
                // show_total 3 with 2 shows lets this one through and stores 3, after which 3 > 3
                // fails.
                int alreadyShownTimes = AppSharePreferences.getIntForLanguage(activity, "" + ad.act_id);
                if (ad.show_total > alreadyShownTimes) {  // 每个广告的展示次数小于预定次数
                    // Start and end times are compared in seconds, and both ends are inclusive, so
                    // now equal to end_time still shows.
                    long now = System.currentTimeMillis() / 1000;
                    if (ad.start_time > now || now > ad.end_time) {  // 广告不在投放时间范围
                        return false;
                    }
                    List<String> idList = null;
                    String articleId = AppSharePreferences.getOpenCoach(activity);
                    // The skip check runs only for a real linked article (aid non-empty and not
                    // "0") when an id list is stored. The read-history check is reached only when
                    // that list parses to a non-empty list. If parsing throws, the error is
                    // printed, idList stays null and the ad still shows.
                    if (!TextUtils.isEmpty(ad.aid) && !"0".equals(ad.aid) && !TextUtils.isEmpty(articleId)) {
                        try {
                            idList = JSON.parseArray(articleId, String.class);
                            if (idList != null && !idList.isEmpty() &&
                                // 关联弹窗文章和历史已读文章任一相同，则不弹出
                                (NewsReadIdHelper.getInstance().hasReadId(ad.aid) || idList.contains(ad.aid))) {
                                return false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Mode 0 with no main article id; the dismiss listener clears the busy flag
                    // that is set just after show().
                    MainArticalAdDialog dialog = new MainArticalAdDialog(activity, ad, null, 0);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isPopupShowing = false;
                        }
                    });
                    dialog.show();
                    this.isPopupShowing = true;
                    // Count, show time and linked article id are recorded only after the dialog is
                    // shown, so an ad skipped above uses none of its quota.
                    AppSharePreferences.setIntForLanguage(activity, alreadyShownTimes + 1, "" + ad.act_id);
                    AppSharePreferences.setShowAssociatedArticlesDialogTime(activity, System.currentTimeMillis());    // 展示时间
                    // A null list (none stored, or unparseable) starts fresh, so the saved array
                    // then holds only this aid.
                    if (idList == null) {
                        idList = new ArrayList<>();
                    }
                    if (!TextUtils.isEmpty(ad.aid) && !"0".equals(ad.aid) && !idList.contains(ad.aid)) {    // 展示文章
                        idList.add(ad.aid);
                        try {
                            AppSharePreferences.setShowArticlesId(activity, JSON.toJSONString(idList));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Analytics show event keyed by act_id and scheme.
                    new SensorStatUtils.SensorEventBuilder()
                            .put("action", "show")
                            .put("af_id", ad.act_id)
                            .put("scheme", ad.scheme)
                            .setEventName("af_pop_window").commit(BaseApplication.currentApplication());
                    NewsGsonModel ad2 = new NewsGsonModel();
                    // Exposure is reported only when the linked aid is all digits, since it
                    // becomes the numeric id of a throwaway NewsGsonModel; the statistics type
                    // defaults to flow_window_article.
                    if (!TextUtils.isEmpty(ad.aid) && TextUtils.isDigitsOnly(ad.aid)) {
                        ad2.setId(Long.parseLong(ad.aid));
                        ad2.statistics_type = TextUtils.isEmpty(ad.statistics_type) ? "flow_window_article" : ad.statistics_type;
                        List<NewsGsonModel> list2 = new ArrayList<NewsGsonModel>(){{add(ad2);}};
                        ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), list2, 0);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void showNotificationGuide(Activity activity) {
        if (this.isPopupShowing) {
            return;
        }
        final int notificationDialogShowTimes = AppSharePreferences.getNotificationDialogShowTimes(activity);
        long lastNotificationDialogShowTime = AppSharePreferences.getLatestNotificationDialogTime(activity);
        long now = System.currentTimeMillis();
        int afState = AppUtils.getNotificationState(activity);

        // The notification state is logged on every call that passes the busy check, whether or
        // not a dialog follows.
        new SensorStatUtils.SensorEventBuilder()
                .setEventName("af_notification_state")
                .put("af_state", String.valueOf(afState))
                .commit(activity);
        // Only for state 0 from AppUtils.getNotificationState, and for at most three dialogs in
        // total.
        if (afState == 0 && notificationDialogShowTimes < 3) {
            // The first qualifying call only records the current time, so the first dialog can
            // appear no sooner than a week later.
            if (lastNotificationDialogShowTime == 0) {
                AppSharePreferences.setLatestNotificationDialogTime(activity, System.currentTimeMillis());
            } else {
                // 7 * 24 * 3600 * 1000 = 604,800,000 ms, one week, which still fits in an int; the
                // gap must be strictly greater than this.
                if (now - lastNotificationDialogShowTime > 7 * 24 * 3600 * 1000){
                    NotificationSettingDialog dialog = new NotificationSettingDialog(activity, "", activity.getString(R.string.notification_guide_text)) {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            try {
                                // Oreo and later open the app's notification settings page with
                                // package and uid extras, while older versions fall back to the
                                // app details screen. Any failure to start, such as no matching
                                // settings screen, is printed and swallowed.
                                if (!AppUtils.isBelowOreo()) {
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("app_package", getContext().getPackageName());
                                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                                } else {
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                }
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isPopupShowing = false;
                        }
                    });
                    dialog.show();
                    // Time and count are stored after show; e.g. with two prior shows this stores
                    // 3, after which the < 3 check blocks further dialogs.
                    AppSharePreferences.setLatestNotificationDialogTime(activity, now);
                    AppSharePreferences.setNotificationDialogShowTimes(activity, (notificationDialogShowTimes + 1));
                    isPopupShowing = true;
                }
            }
        }
    }

    /**
     * Launches the feed team guide screen and sets both flags so showForTab stops firing;
     * popupEnabled is not restored here, and the result is always true.
     */
    public boolean openRouteScreen(Activity activity) {
        FeedTeamGuide feedTeamGuide = new FeedTeamGuide.FeedTeamGuideBuilder().build();
        Intent intent = feedTeamGuide.createIntent(activity);
        activity.startActivity(intent);
        isPopupShowing = true;
        popupEnabled = false;
        return true;
    }

    /**
     * Only drops the static reference; callers still holding the old manager keep its flags.
     */
    public void resetInstance() {
        instance = null;
    }

    // 显示关联弹窗
    public boolean showRelationPopup(Activity activity, List<NewsGsonModel> list, String articleId) {
        if (TextUtils.isEmpty(articleId) || isPopupShowing) return false;
        if (list == null || list.isEmpty()) {
            // 列表为空时
            return false;
        }
        NewsGsonModel ad = null;
        JSONArray infoJson = new JSONArray();
        JSONObject tmp;
        // articleIds lists main articles that already triggered a relation popup. coachIds lists
        // popup article ids already shown, the same getOpenCoach list that tryShowArticleAd reads.
        String articleIds = AppSharePreferences.getShowAssociatedArticlesId(activity);
        String coachIds = AppSharePreferences.getOpenCoach(activity);
        long showAssociatedArticlesDialogTime = AppSharePreferences.getShowAssociatedArticlesDialogTime(activity);
        long popNewsInterval = AppSharePreferences.getPopNewsInterval(activity);
        try {
            long now = System.currentTimeMillis();
            String isRepeat = "0";
            // "1" while the last popup time plus popNewsInterval seconds is still ahead; e.g.
            // shown at 1,000,000 ms with a 60 s interval, a call at 1,030,000 ms gets "1" and is
            // blocked.
            String isTime = ((showAssociatedArticlesDialogTime + (popNewsInterval * 1000)) > now) ? "1" : "0";
            List<String> tempIdList = null;
            if (!TextUtils.isEmpty(coachIds)) {
                tempIdList = JSON.parseArray(coachIds, String.class);
            }
            boolean old = false;
            // The first item that is neither read nor already shown becomes the candidate, and
            // each read or shown item goes into infoJson for the error event. old becomes true
            // exactly when a candidate exists, so past the guard below ad is non-null.
            for (NewsGsonModel item : list) {
                if (item == null) {
                    continue;
                }
                tmp = new JSONObject();
                boolean isRead = NewsReadIdHelper.getInstance().hasReadId(item.aid);
                tmp.put("id", item.aid);
                if (isRead) {
                    tmp.put("is_read", "1");
                } else {
                    tmp.put("is_read", "0");
                }

                boolean isShow = false;
                tmp.put("is_show", "0");
                if (tempIdList != null && !tempIdList.isEmpty() && tempIdList.contains(item.aid)) {
                    isShow = true;
                    tmp.put("is_show", "1");
                }

                if (!isRead && !isShow) {
                    if (ad == null) {
                        ad = item;
                    }
                    old = true;
                } else {
                    infoJson.add(tmp);
                }
            }

            List<String> articleIdList = null;
            if (!TextUtils.isEmpty(articleIds)) {
                articleIdList = JSON.parseArray(articleIds, String.class);
                // "1" when this main article already produced a relation popup.
                isRepeat = (articleIdList != null && !articleIdList.isEmpty() && articleIdList.contains(articleId)) ? "1" : "0";
            }
            // A repeat, the cooling interval or a missing candidate each abort the popup. The
            // error event is sent only when a candidate existed, so a list with every item read or
            // shown returns false silently.
            if (!"0".equals(isRepeat) || !"0".equals(isTime) || !old) {
                String infoStr = JSON.toJSONString(infoJson);
                if (ad != null) {
                    new SensorStatUtils.SensorEventBuilder()
                            .put("action", "show")
                            .put("main_id", articleId)
                            .put("count", list.size())
                            .put("info", infoStr)
                            .put("is_repeat", isRepeat)
                            .put("is_time", isTime)
                            .put("statistics_type", ad.statistics_type)
                            .setEventName("af_relation_pop_window_error").commit(BaseApplication.currentApplication());
                }
                return false;
            }
            // Mode 1 carries the main article id, unlike the article ad's mode 0.
            MainArticalAdDialog dialog = new MainArticalAdDialog(activity, ad, articleId, 1);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupShowing = false;
                }
            });
            isPopupShowing = true;
            // 记录弹窗出来的时间
            AppSharePreferences.setShowAssociatedArticlesDialogTime(activity, now);
            if (articleIdList == null) {
                articleIdList = new ArrayList<>();
            }
            // 记录主文章来去重
            if (!TextUtils.isEmpty(articleId) && !"0".equals(articleId) && !articleIdList.contains(articleId)) {
                articleIdList.add(articleId);
                AppSharePreferences.setShowAssociatedArticlesId(activity, JSON.toJSONString(articleIdList));
            }
            // 记录弹窗id
            if (tempIdList == null) {
                tempIdList = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(ad.aid) && !"0".equals(ad.aid) && !tempIdList.contains(ad.aid)) {
                tempIdList.add(ad.aid);
                AppSharePreferences.setShowArticlesId(activity, JSON.toJSONString(tempIdList));
            }
            new SensorStatUtils.SensorEventBuilder()
                    .put("action", "show")
                    .put("main_id", articleId)
                    .put("af_id", ad.aid)
                    .put("scheme", ad.scheme)
                    .put("statistics_type", ad.statistics_type)
                    .setEventName("af_relation_pop_window").commit(BaseApplication.currentApplication());
            // Same exposure report as in tryShowArticleAd, with the statistics type defaulting to
            // relation_article.
            NewsGsonModel ad2 = new NewsGsonModel();
            if (!TextUtils.isEmpty(ad.aid) && TextUtils.isDigitsOnly(ad.aid)) {
                ad2.setId(Long.parseLong(ad.aid));
                ad2.statistics_type = TextUtils.isEmpty(ad.statistics_type) ? "relation_article" : ad.statistics_type;
                List<NewsGsonModel> list2 = new ArrayList<NewsGsonModel>(){{add(ad2);}};
                ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), list2, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     *  展示拉取的首页弹窗广告
     */
    public boolean showHomePopAd(Activity activity, String currentTabTag) {
        // A null, destroyed or finishing activity cannot host the dialog, so nothing is attempted.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }
        // Ads come from the response cached in AppState; without it, or without addata, the method
        // logs and returns false.
        AdsResponseModel adsResponseModel = AppState.getAdsResponse();
        if (null != adsResponseModel && null != adsResponseModel.getAddata()) {
            Logger.debug("HomePop", "打印地址: " + adsResponseModel);
            // 检查展示条件
            List<AdsModel> adList = adsResponseModel.getAddata();
            if (null == adList || adList.isEmpty() || isPopupShowing) {
                Logger.debug("HomePop", "不符合展示条件, 可能已经展示？" + isPopupShowing +
                        " & " + currentTabTag);
                return false;
            }
            // 过滤出符合条件的 Model
            AdsModel findModel = null;
            for (AdsModel model : adList) {
                if (null == model) continue;

                if (null == model.ad_source) continue;

                // A missing tab_id is filled in on the cached model itself, as match when the
                // feature toggle is on and news otherwise, so later calls see that value.
                if (TextUtils.isEmpty(model.ad_source.tab_id)) {
                    model.ad_source.tab_id = FeatureToggle.INSTANCE.isFeatureEnabled() ?
                            "match" : "news";
                }
                // The first model for the current tab wins; later matches are ignored.
                if (model.ad_source.tab_id.equals(currentTabTag)) {
                    findModel = model;
                    Logger.debug("HomePop", "过滤出符合展示条件的tab:" + currentTabTag);
                    break;
                }
            }
            if (null == findModel) {
                Logger.debug("HomePop", "没有过滤出符合展示条件的tab，展示结束: " + currentTabTag);
                return false;
            }
            // 是否已经展示过？
            if (findModel.isLocal_is_show()) {
                Logger.debug("HomePop", "不符合展示条件，已经展示过了");
                return false;
            } else {
                findModel.setLocal_is_show(true);
            }

            final AdsModel modelTmp = findModel;
            // The dialog receives resetBusy as its callback, and the busy flag is set right after
            // it is created.
            AdsPopDialog dialog = new AdsPopDialog(activity, this::resetBusy, modelTmp);
            isPopupShowing = true;
            return true;
        }
        Logger.debug("HomePop", "不符合展示条件, 没有缓存数据? " + currentTabTag);
        return false;
    }


}
