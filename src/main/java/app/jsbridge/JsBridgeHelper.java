/*
 * Connects a BridgeWebView page with the Activity that hosts it. The constructor registers named
 * JavaScript handlers on the web view, and the public methods push JSON payloads into the page
 * through callHandler: page content, init parameters, author info and score events. The Activity
 * and the web view are held only through weak references, and almost every entry point first
 * checks isAlive, so work stops once either is gone or the Activity is finishing. Each handler
 * acts locally (toasts, intents, EventBus posts, analytics), hands off to the JsBridgeListener, or
 * answers the page through its CallBackFunction, often after posting to the ActivityHandler. Some
 * state is written by one JavaScript call and read by a later one: the gallery image list, the
 * open dialogs and the pending share picture path.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.JsPayDicModel;
import com.quaderel.news.entity.JsPayModel;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.AFH5VoteInfoModel;
import com.quaderel.news.model.AfhModel;
import com.quaderel.news.model.H5ImageModel;
import com.quaderel.news.model.H5ParamModel;
import com.quaderel.news.model.H5RequestModel;
import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.model.ShareCodeDataModel;
import com.quaderel.news.model.h5.H5DialogButtonModel;
import com.quaderel.news.model.h5.H5DialogModel;
import com.quaderel.news.res.R;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.ShareCodeLoader;
import com.quaderel.news.util.ShareListener;
import com.quaderel.news.util.SkuDetailsUtils;
import com.quaderel.news.util.SocialShareHelper;
import com.quaderel.news.view.H5Dialog;
import com.quaderel.news.view.H5ProgressDialog;
import com.android.volley.VolleyError;
import android.os.AsyncTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.mopub.billing.ReportBuilder;

import de.greenrobot.event.EventBus;

import image.ImageLoader2;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.ads.AdsCache;
import app.config3.ServerUrls;
import app.event.FollowExpertEvent;
import app.event.IntHolderP;
import app.event.PayDicResetEvent;
import app.event.TextHolderD;
import app.event.TextHolderU;
import app.route.Login;
import app.route.ShareRoute;
import app.route.ShowPicRoute;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: js桥辅助类
 */
public class JsBridgeHelper {
    private static final String TAG = "JsBridgeHelper";
    /**
     * Held weakly so the helper never keeps the page alive after its screen is gone. Every
     * dereference is guarded by isAlive or an explicit null check, because get() can return null
     * at any time.
     */
    private final WeakReference<BridgeWebView> webViewRef;
    private final WeakReference<Activity> activityRef;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * runs the constructor. That thread must therefore have a Looper. Every runnable posted here
     * rechecks the Activity before it touches UI or answers JavaScript.
     */
    protected final ActivityHandler handler;
    /**
     * Null until the page calls setGalleries, and replaced wholesale on each such call. The
     * gallery handler reads it, so setGalleries must run before gallery for anything to open.
     */
    private ArrayList<String> imageList;
    /**
     * At most one H5Dialog is tracked: each showDialog call cancels the previous dialog before it
     * builds a new one.
     */
    private H5Dialog dialog;
    /**
     * Shared by the base64, downloaded-picture and screenshot share paths. Each path cancels any
     * dialog still showing before it creates its own, so only the latest one stays visible.
     */
    private H5ProgressDialog progressDialog;
    /**
     * When true, the htmlRequest, gallery and logEvent handlers are never registered. It is also
     * sent to the page as the offline flag in buildUserInfo.
     */
    private final boolean offline;
    private final JsBridgeListener listener;
    /**
     * Set by a picture-producing step just before dispatchShareByPlatform reads it. The platform
     * branches of dispatchShareByPlatform reset it to null so the next share does not reuse the
     * image.
     */
    private String sharePicturePath;
    /**
     * Stays 0 when the four-argument constructor is used. It is copied into every config payload
     * as navigation_start_time.
     */
    private long navigationStartTime;

    /**
     * All fields must be assigned before registerHandlers runs, because the registration methods
     * read offline and the two weak references. If the Activity is already finishing or either
     * argument is null, isAlive fails and no handler gets registered, except showDialog, which
     * registers without that check.
     */
    public JsBridgeHelper(Activity activity, BridgeWebView webView, JsBridgeListener listener, boolean offline) {
        this.activityRef = new WeakReference<>(activity);
        this.handler = new ActivityHandler(activity);
        this.webViewRef = new WeakReference<>(webView);
        this.offline = offline;
        this.listener = listener;
        registerHandlers();
    }

    /**
     * Same as the four-argument constructor, but also records the navigation start time that
     * buildConfig passes to the page.
     */
    public JsBridgeHelper(Activity activity, BridgeWebView webView, JsBridgeListener listener, boolean offline, long navigationStartTime) {
        this.activityRef = new WeakReference<>(activity);
        this.handler = new ActivityHandler(activity);
        this.webViewRef = new WeakReference<>(webView);
        this.offline = offline;
        this.listener = listener;
        this.navigationStartTime = navigationStartTime;
        registerHandlers();
    }

    /**
     * Shortcut that injects content with is_author set to 0.
     */
    public boolean injectPage(String content) {
        return injectPage(content, false);
    }

    /**
     * Handler that keeps only a weak reference to its Activity, so queued runnables do not keep a
     * finished screen in memory; posted code checks activity.get() before it runs.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<Activity> activity;

        public ActivityHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }
    }

    /**
     * 注入html文本
     *
     * @param content
     * @return boolean
     */
    public boolean injectPage(String content, boolean isAuthor) {
        // A dead bridge returns false before any parsing is done.
        if (!isAlive()) return false;
        JSONObject val = new JSONObject();
        try {
            // content must be the text of a JSON object. When fastjson throws a JSONException on
            // it, the stack trace is printed, false is returned and nothing reaches the page.
            val.put("content", JSON.parseObject(content));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // The payload has the shape {content, config, info, headers}. headers is null whenever
        // AppUtils returns no headers.
        val.put("config", buildConfig(isAuthor));
        val.put("info", buildUserInfo());
        val.put("headers", buildHeaders());
        // 发到js中执行
        webViewRef.get().callHandler("pageInject", val, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.debug(TAG, "pageInject" + data);
            }
        });
        return true;
    }

    /**
     * Converts the model to a fastjson JSONObject by serializing it and parsing it back. If that
     * round trip throws, the empty object built above is sent instead, and the page still receives
     * the setAuthorInfo call.
     */
    public void setAuthorInfo(AfhModel model) {
        if (!isAlive()) return;
        JSONObject val = new JSONObject();
        try {
            val = JSON.parseObject(JSON.toJSONString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 发到js中执行
        webViewRef.get().callHandler("setAuthorInfo", val, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Uses the same serialize-and-parse round trip as setAuthorInfo and sends the result to the
     * page's userDidScorePlayer handler; the page's reply is ignored.
     */
    public void notifyPlayerScored(AFH5VoteInfoModel model) {
        if (!isAlive()) return;
        JSONObject val = new JSONObject();
        try {
            val = JSON.parseObject(JSON.toJSONString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 发到js中执行
        webViewRef.get().callHandler("userDidScorePlayer", val, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * username is included only for a valid logged-in user. The other keys are always present.
     */
    public JSONObject buildUserInfo() {
        JSONObject json = new JSONObject();
        UserEntity userEntity = AppUtils.getUserEntity(activityRef.get());
        if (AppUtils.isValidUser(userEntity)) {
            json.put("username", userEntity.getUsername());
        }

        json.put("platform", "Android");
        json.put("version", "3.9.1");
        // The value types differ on purpose: offline is the number 1 when set and an empty string
        // otherwise. Example: an offline helper on a device using 12-hour time sends offline 1 and
        // hour_clock_12 "1".
        json.put("offline", (offline)?1:"");
        // "1" means the device is not set to 24-hour time. The empty string means it is.
        json.put("hour_clock_12",(!AppUtils.is24HourClock(activityRef.get()))?"1":"");
        json.put("language", LanguageUtils.getLanguageCode(activityRef.get()));
        return json;
    }

    /**
     * Builds the config object shared by injectPage and callPageInit. It holds the API host
     * without its scheme, a font size letter, the image-loading switch, the author flag and the
     * navigation start time.
     */
    public JSONObject buildConfig(boolean isAuthor) {
        JSONObject json = new JSONObject();
        String server;
        if (ServerUrls.apiHost.startsWith("https://")) {
            server = ServerUrls.apiHost.substring(8);
        } else {
            server = ServerUrls.apiHost.substring(7);
        }
        // The stored font size maps to one letter: 75 gives "s", 150 gives "l", and any other
        // value gives "m". A stored 100, for example, sends "m".
        int fontSize = AppSharePreferences.getFontSize(activityRef.get());
        String font = "m";
        if (fontSize == 75) {
            font = "s";
        } else if (fontSize == 150) {
            font = "l";
        }

        json.put("_server", server);
        json.put("_font", font);
        // "off" when the user turned image loading off. The empty string means images load.
        json.put("_img", (AppUtils.isImageLoadOff(activityRef.get())) ? "off" : "");
        json.put("is_author", isAuthor ? 1 : 0);
        // The page receives 0 when the helper was built without a start time.
        json.put("navigation_start_time", navigationStartTime);
        return json;
    }

    /**
     * Copies the app's request headers into a JSON object for the page. Entries with an empty key
     * or an empty value are skipped, so the result can be an empty object even though the map was
     * not empty.
     */
    public JSONObject buildHeaders() {
        Map<String, String> headers = AppUtils.getHeaders(activityRef.get());

        // An empty map yields null rather than an empty object, so the page sees headers as null.
        if(headers.isEmpty()){
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        for (String headKey : headers.keySet()){
            if(TextUtils.isEmpty(headKey)){
                continue;
            }
            String value = headers.get(headKey);
            if(TextUtils.isEmpty(value)){
                continue;
            }
            jsonObject.put(headKey, value);
        }

        return jsonObject;
    }

    /**
     * Delegates with a null url, so the page gets no pageName.
     */
    public void callPageInitSimple(String matchId, String teamId, String playerId) {
        callPageInit(matchId, teamId, playerId, null);
    }

    /**
     * 向h5发送初始化参数
     *
     * @param matchId matchId
     */
    public void callPageInit(String matchId, String teamId, String playerId, String url) {
        // Builds one payload and sends it under two handler names. It carries language, ids, the
        // notification host, config, user info, headers, an optional page name and the cached SKU
        // prices.
        if (!isAlive()) return;
        JSONObject val = new JSONObject();
        // The language comes from the application context here. buildUserInfo reads it from the
        // Activity.
        val.put("language", LanguageUtils.getLanguageCode(BaseApplication.currentApplication()));
        val.put("matchId", matchId);
        val.put("teamId", teamId);
        val.put("playerId", playerId);
        val.put("webDomain", ServerUrls.notifyHost);
        val.put("config", buildConfig(false));
        val.put("info", buildUserInfo());
        val.put("headers", buildHeaders());
        // pageName is added only for a non-empty url, so callPageInitSimple never sends it.
        if(!TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "【JsBridgeHelper】[V1.6] [jsCallPageInit] pageName: " + url);
            val.put("pageName", url);
        }

        // SKU details are attached only when the cached array exists and is not empty. Otherwise
        // the key is absent.
        JSONArray jsonArray = SkuDetailsUtils.INSTANCE.loadSkuDetails();
        if (null !=jsonArray && !jsonArray.isEmpty()) {
            try {
                Logger.debug("BillingUtils", "【JsBridgeHelper】[jsCallPageInit] 价格映射给到H5, json: " + jsonArray.toJSONString());
                val.put("skuDetailsList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(TAG, "[jsCallPageInit] json: " + val);
        // 发到js中执行
        webViewRef.get().callHandler("pageInit", val, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.debug(TAG, "pageInit");
            }
        });

        // 发到js中执行
        webViewRef.get().callHandler("getParamsInit", val, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.debug(TAG, "getParamsInit");
            }
        });
    }

    /**
     * True only when the web view and the Activity are both still reachable and the Activity is
     * not finishing. Almost every handler and public method checks it before it touches either
     * one.
     */
    private boolean isAlive() {
        if (webViewRef != null && webViewRef.get() != null) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                return true;
            }
        }
        return false;
    }

    private void registerHandlers() {
        // Offline pages get no native htmlRequest, gallery or logEvent handler, so JavaScript
        // calls to those names are not answered.
        if (!offline) {
            registerHtmlRequest();
            registerGallery();
            registerLogEvent();
        }

        // These handlers are registered in every mode. Each registration method checks isAlive on
        // its own.
        registerShowToast();
        registerDownloadImage();
        registerSingleGallery();
        registerReplyComment();
        registerSetGalleries();
        registerHideLoading();
        registerStartBrowser();
        registerPlay();
        registerGoUserLogin();
        registerGoBack();
        registerUserInfo();
        registerIsLogin();
        registerOpenBrowser();
        registerAfShare();
        registerShowDialog();
        registerSetMusicUrl();
        registerShowReport();
        registerTimeZone();
        registerGradeApp();
        registerShareInvite();
        registerSetTitle();
        registerDownloadPicture();
        registerBanSlide();
        registerIsAdFree();
        registerPayMoney();
        registerPayResult();
        registerNativeDialogShow();
        registerArticleAdsConfig();
        registerResetHeight();
        registerSensorsReport();
        registerCloseChatroom();
        registerExpertFollowChange();
        registerNetState();
        registerShowPlayerScoreCommentView();
    }

    /**
     * The lambda registrations below pass data and the callback straight to a named method, which
     * keeps the handling code testable apart from the web view.
     */
    private void registerShowPlayerScoreCommentView() {
        if(!isAlive())return;
        webViewRef.get().registerHandler("showPlayerScoreCommentView", (data, function) -> {
            handlePlayerScoreCommentView(data,function);
        });
    }

    private void registerNetState() {
        if(!isAlive())return;
        webViewRef.get().registerHandler("netState", (data, function) -> {
            postNetState(data,function);
        });
    }

    private void registerCloseChatroom() {
        if(!isAlive())return;
        webViewRef.get().registerHandler("closeChatroomPage", (data, function) -> {
            handleCloseChatroom(data, function);
        });
    }

    private void registerExpertFollowChange(){
        if(!isAlive()) return;
        webViewRef.get().registerHandler("expert_follow_change", (data, function) -> {
            handleFollowExpert(data, function);
        });
    }

    /**
     * Re-serializes the fastjson object and parses it with Gson into PlayerScoreModel. Any failure
     * is caught and printed, including null data. The listener's default implementation does
     * nothing.
     */
    private void handlePlayerScoreCommentView(JSONObject data, CallBackFunction function) {
        Logger.debug(TAG, "[jsShowPlayerScoreCommentView] data: " + data);
        try {
            if(listener != null){
                PlayerScoreModel model =new Gson().fromJson(data.toJSONString(), PlayerScoreModel.class);
                listener.showPlayerScoreComment(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data is only logged; any call on this name closes the chatroom through the listener.
     */
    private void handleCloseChatroom(JSONObject data, CallBackFunction function) {
        Logger.debug(TAG, "[jsDialogClose] data: " + data);
        try {
            if(listener != null){
                listener.closeChatroom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads follow_status (0 when absent, since getIntValue defaults to 0) and expert_id, then
     * broadcasts them on the default EventBus. The event is posted only while a listener is set.
     */
    private void handleFollowExpert(JSONObject data, CallBackFunction function){
        Logger.debug(TAG, "[jsFollowExpert] data: " + data);
        try {
            if(listener != null){
                int followStatus = data.getIntValue("follow_status");
                String expertId = data.getString("expert_id");
                EventBus.getDefault().post(new FollowExpertEvent(followStatus, expertId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards analytics reports from the page to handleSensorsReport.
     */
    private void registerSensorsReport() {
        if (!isAlive()) return;

        webViewRef.get().registerHandler("SensorsReport", (data, function) -> {
            handleSensorsReport(data,function);
        });
    }

    /**
     * A missing height key gives 0, which is still passed to the listener.
     */
    private void handleResetHeight(JSONObject data, CallBackFunction function) {
        Logger.debug(TAG, "[resetHeight] data: " + data);
        if (data == null) return;

        try {
            int height = data.getIntValue("height");
            if(listener != null){
                listener.resetHeight(height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static because it uses no helper state. It sends the page's track name and param object
     * through ReportBuilder, and a null param object is passed on unchanged.
     */
    private static void handleSensorsReport(JSONObject data, CallBackFunction function) {
        Logger.debug(TAG, "[SensorsReport] data: " + data);
        if (data == null) return;
        try {
            String track = data.getString("track");
            JSONObject param = data.getJSONObject("param");
            new ReportBuilder()
                    .buildParam(param)
                    .build(track);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener decides what a new height means for the host layout.
     */
    private void registerResetHeight() {
        if(!isAlive())return;
        webViewRef.get().registerHandler("resetHeight", (data, function) -> {
            handleResetHeight(data,function);
        });
    }

    /**
     * 注册图片下载
     */
    private void registerDownloadImage() {
        // The JSON is parsed into H5ImageModel to read src. A null src makes downloadImage return
        // without replying.
        if (!isAlive()) return;

        webViewRef.get().registerHandler("downloadImage", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;

                if (!isAlive()) return;

                // If parsing fails the model stays null and the handler returns without answering
                // the page.
                H5ImageModel model = null;
                try {
                    model = JSON.parseObject(data.toString(), H5ImageModel.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (model == null) return;

                // The download starts with retry enabled, so one empty result triggers a second
                // attempt.
                String img = model.getSrc();

                downloadImage(img, webViewCallback, true);
            }
        });

    }

    private void downloadImage(final String src, final CallBackFunction callback, final boolean retry) {
        if (src == null) return;

        ImageLoader2.getInstance().loadImage(activityRef.get(), src, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onDownloaded(String file, String originFile) {
                super.onDownloaded(file, originFile);
                if (TextUtils.isEmpty(file)) {
                    Logger.error(TAG, "downloadImage onNewResult2: file is null:" + src);
                    // The second attempt runs 100 ms later through the handler, so it runs on the
                    // handler's thread, and only if the Activity is still open then.
                    if (retry) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This check goes through the handler's own weak reference rather
                                // than isAlive, so a missing web view does not stop the retry.
                                if (handler == null || handler.activity == null || handler.activity.get() == null || handler.activity.get().isFinishing())
                                    return;
                                downloadImage(src, callback, false);
                            }
                        }, 100);
                    }
                    return;
                }

                // Without a web view there is nothing to reply to, so the result is dropped.
                if (webViewRef.get() == null) {
                    Logger.error(TAG, "downloadImage onNewResult2: mWebContent is null:" + src);
                    return;
                }

                Logger.error(TAG, "downloadImage suc:  " + "src:" + src + "  " + file);
                // The reply is posted to the handler, so the callback runs on the handler's thread
                // whatever thread the loader used.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null || handler == null || handler.activity == null
                                || handler.activity.get() == null || handler.activity.get().isFinishing())
                            return;
                        // 回调给js，文件存放地址
                        StringBuilder sb = new StringBuilder();
                        sb.append("file://");
                        sb.append(file);

                        callback.onCallBack(sb.toString());
                    }
                });

            }

            // A failed load answers with an empty string so the page can stop waiting; the
            // empty-file branch above does not do this on its second attempt.
            @Override
            public void onFail() {
                super.onFail();
                Logger.error(TAG, "downloadImage fail:" + src);
                if (webViewRef.get() == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null || handler == null || !isAlive())
                            return;
                        callback.onCallBack("");
                    }
                });
            }
        });
    }

    /**
     * Shows a toast only when the message key is present and not empty.
     */
    private void registerShowToast() {
        if (!isAlive()) return;

        webViewRef.get().registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (data.containsKey("message")) {
                    String message = data.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        AppUtils.showToast(message);
                    }
                }
            }
        });
    }

    /**
     * Finishes the Activity, then posts an IntHolderP so other screens can decide whether to
     * refresh their list.
     */
    private void registerGoBack() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                // finish() only asks for the Activity to close, so the event below is still posted
                // in the same call.
                activityRef.get().finish();
                // With data, refresh is read with getIntValue, so a missing key posts 0. Without
                // data the default is 1.
                if(data != null){
                    try {
                        int refresh = data.getIntValue("refresh");
                        EventBus.getDefault().post(new IntHolderP(refresh));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    //type 0:列表不刷新 1：列表刷新
                    IntHolderP holder = new IntHolderP(1);
                    // 1 asks listeners to refresh, as the type note above describes.
                    EventBus.getDefault().post(holder);
                }
            }
        });
    }

    /**
     * Called by the page once it has loaded. The listener removes the native loading view.
     */
    private void registerHideLoading() {
        if (!isAlive()) return;
        // 页面加载成功，隐藏加载等待页面
        webViewRef.get().registerHandler("hideLoading", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                Logger.error(TAG, "hideLoading");
                if (!isAlive()) return;
                if (listener == null) return;
                listener.hideLoading();
            }
        });
    }

    /**
     * Opens the picture viewer for a list the page supplies directly, unlike gallery, which uses
     * the list stored by setGalleries.
     */
    private void registerSingleGallery() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("singleGallery", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                try {
                    // Nothing happens unless img_arr is present.
                    if (data.containsKey("img_arr")) {
                        String imgArr = data.getString("img_arr");
                        // img_arr is read as text and parsed again with org.json, so it may arrive
                        // as a JSON array or as a string that holds one.
                        org.json.JSONArray array = new org.json.JSONArray(imgArr);
                        ArrayList<String> imgList = new ArrayList<String>();
                        for (int i = 0; i < array.length(); i++) {
                            imgList.add(array.getString(i));
                        }

                        // index defaults to 0 when absent.
                        int index = 0;
                        if (data.containsKey("index")) {
                            index = data.getInteger("index");
                        }

                        // The viewer opens with a custom enter animation and no exit animation
                        // (0).
                        Intent intent = new ShowPicRoute.Builder()
                                .setUrls(imgList)
                                .setIndex(index)
                                .build()
                                .buildIntent(activityRef.get());
                        if (intent == null) return;
                        activityRef.get().startActivity(intent);
                        activityRef.get().overridePendingTransition(R.anim.show_picture_anim_in, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the viewer on the list that an earlier setGalleries call stored.
     */
    private void registerGallery() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("gallery", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                try {
                    // index must be numeric text. A missing or malformed value throws, and the
                    // catch below swallows it.
                    int index = Integer.parseInt(data.getString("index"));
                    // With no stored list, or an empty one, the call does nothing.
                    if (imageList != null && imageList.size() > 0) {
                        String image = imageList.get(0);
                        Logger.debug(TAG, "[jsGallery] image: " + image);
                        Intent intent = new ShowPicRoute.Builder()
                                .setUrls(imageList)
                                .setIndex(index)
                                .build().buildIntent(activityRef.get());
                        if (intent == null) return;
                        activityRef.get().startActivity(intent);
                        activityRef.get().overridePendingTransition(R.anim.show_picture_anim_in, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Forwards an in-app browser request. Only a non-empty url and a present listener lead to a
     * call.
     */
    private void registerStartBrowser() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("startBrowser", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;

                if (!isAlive()) return;
                String url = data.getString("url");
                // target is parsed as an int page type. A missing or non-numeric value leaves 0.
                int type = 0;
                try {
                    type = Integer.parseInt(data.getString("target"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String title = data.getString("title");
                if (TextUtils.isEmpty(url)) return;
                if (listener == null) return;
                listener.openBrowser(url, title, type);
            }
        });
    }

    /**
     * Stores the article's image list for later gallery calls.
     */
    private void registerSetGalleries() {
        if (!isAlive()) return;

        webViewRef.get().registerHandler("setGalleries", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;
                if (!isAlive()) return;

                try {
                    // fastjson returns an array value as its JSON text, so this string looks like
                    // ["a.jpg","b.jpg"].
                    String image = data.getString("images");
                    if (TextUtils.isEmpty(image)) return;
                    // Text shorter than two characters cannot hold the enclosing brackets, so the
                    // call is ignored and the previous list is kept.
                    if (image.length() < 2) return;
                    // Drops the first and last characters, the brackets, then strips every double
                    // quote and splits on commas. Example: ["a.jpg","b.jpg"] becomes
                    // "a.jpg","b.jpg", then a.jpg,b.jpg, then two entries. Entries must not
                    // contain commas or quotes, and "[]" gives a single empty entry.
                    image = image.substring(1, image.length() - 1);
                    String[] arr = image.replaceAll("\"", "").split(",");
                    // The list is replaced, not merged, so each call fully defines what gallery
                    // will show.
                    imageList = new ArrayList<String>();
                    for (int i = 0; i < arr.length; i++) {
                        imageList.add(arr[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both username and comment_id must be present before the listener is called.
     */
    private void registerReplyComment() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("replyComment", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (listener == null) return;
                if (!data.containsKey("username") || !data.containsKey("comment_id")) return;

                String username = data.getString("username");
                String comment_id = data.getString("comment_id");
                listener.replyComment(username, comment_id);
            }
        });
    }

    /**
     * Passes type, cover url, stream and referer to the listener's video player.
     */
    private void registerPlay() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("play", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;

                if (listener == null) return;
                if (!isAlive()) return;

                String type = data.getString("type");
                String icon = data.getString("url");
                String src = data.getString("stream");
                String id = data.getString("referer");
                Logger.error(TAG, "type  =  " + type + "  src  =" + icon + "  stream  = " + src);
                // A stream value that does not start with "http" is treated as an id and turned
                // into a play URL on the API host.
                if (!TextUtils.isEmpty(src) && !src.startsWith("http")) {
                    src = ServerUrls.apiHost + "/video/play/" + src;
                    if (src.startsWith("https")) {
                        src = src.replaceAll("https", "http");
                    }
                }

                listener.playVideo(type, icon, src, id);
            }
        });
    }

    /**
     * Opens the login screen. setJump(false) and setFinish(false) are passed to the Login route
     * builder; the page gets no reply.
     */
    private void registerGoUserLogin() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("goUserLogin", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                Intent intent = new Login.LoginBuilder()
                        .setJump(false)
                        .setFinish(false)
                        .build().createIntent(activityRef.get());
                if (intent == null) return;

                activityRef.get().startActivity(intent);
            }
        });
    }

    /**
     * Answers at once on the calling thread.
     */
    private void registerUserInfo() {
        if (!isAlive()) return;
        // 收到消息后直接进行回调
        webViewRef.get().registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                final UserEntity entity = AppUtils.getUserEntity(activityRef.get());
                // A user that is not valid gets an empty string, so the page can tell a logged-out
                // state from an empty object.
                if (!AppUtils.isValidUser(entity)) {
                    webViewCallback.onCallBack("");
                    return;
                }

                // The reply has userName, avatar, token and uuid. If org.json throws while
                // building it, no reply is sent at all.
                org.json.JSONObject json = new org.json.JSONObject();
                try {
                    json.put("userName", entity.getUsername());
                    json.put("avatar", entity.getAvatar());
                    json.put("token", entity.getAccess_token());
                    json.put("uuid", AppUtils.getUuid(activityRef.get()));
                    webViewCallback.onCallBack(json.toString());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies "true" or "false", built by string concatenation.
     */
    private void registerIsLogin() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("isLogin", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                // The reply is posted to the handler and dropped if the Activity has closed by the
                // time it runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewCallback == null || handler == null
                                || handler.activity == null || handler.activity.get() == null
                                || handler.activity.get().isFinishing())
                            return;
                        webViewCallback.onCallBack("" + AppUtils.isUserLoggedIn(activityRef.get()));
                    }
                });
            }
        });
    }

    /**
     * Replies with the device's time zone offset as DateTimeUtils formats it.
     */
    private void registerTimeZone() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("getTimeZone", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewCallback == null || handler == null
                                || handler.activity == null || handler.activity.get() == null
                                || handler.activity.get().isFinishing())
                            return;
                        // Like isLogin, the answer is posted and skipped once the Activity has
                        // gone.
                        webViewCallback.onCallBack(DateTimeUtils.getTimeZoneOffset());
                    }
                });
            }
        });
    }

    /**
     * Turns the page's event payload, {"event": name, "key": {...}}, into an org.json object and
     * tracks it.
     */
    private void registerLogEvent() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("logEvent", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (data == null) return;
                try {
                    org.json.JSONObject jobj = new org.json.JSONObject();
                    // key must be a JSON object. If it is null, only the event name is tracked,
                    // with no properties.
                    JSONObject params = data.getJSONObject("key");
                    String event = data.getString("event");
                    if (params != null) {
                        Set<String> keys = params.keySet(); // 得到全部的key
                        for (String key : keys) {
                            if (key == null) continue;
                            String arr = params.getString(key);
                            // Array detection is textual: a value counts as an array only when its
                            // text starts with "[" and ends with "]". Other values are stored as
                            // their string form. Example: {"ids":[1,2],"n":3} becomes
                            // {"ids":["1","2"],"n":"3"}.
                            if (TextUtils.isEmpty(arr) || !(arr.startsWith("[") && arr.endsWith("]"))) {
                                // 非数组
                                Object objValue = params.get(key);
                                jobj.put(key, (objValue == null) ? "" : objValue.toString());
                            } else {
                                // 数组的处理
                                try {
                                    // If the array conversion throws, that key is left out; the
                                    // other keys are still tracked.
                                    JSONArray array = params.getJSONArray(key);
                                    if (array != null) {
                                        org.json.JSONArray values = new org.json.JSONArray();
                                        for (int i = 0; i < array.size(); i++) {
                                            values.put(array.getString(i));
                                        }
                                        jobj.put(key, values);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // With a params object present the event is tracked even when its name is
                        // empty. The branch below requires a name.
                        logEvent(event, jobj);

                    } else {
                        if (!TextUtils.isEmpty(event)) {
                            logEvent(event, jobj);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Drops the event once the bridge is dead, then reports it with the application context.
     */
    private void logEvent(String event, org.json.JSONObject params) {
        if (!isAlive()) return;
        SensorStatUtils.trackEvent(BaseApplication.currentApplication(), event, params);
    }

    /**
     * Replies "true" when ads should be skipped for this user and "false" otherwise.
     */
    private void registerIsAdFree() {
        if (!isAlive()) return;
        // 收到消息后直接进行回调
        webViewRef.get().registerHandler("isAdFree", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (webViewCallback == null) return;
                webViewCallback.onCallBack("" + (AdsCache.shouldSkipAds(activityRef.get())));
            }
        });

    }

    /**
     * Replies whether the store app is installed before doing anything else. It opens the store
     * page only when that is true and the page passed open as the string "true".
     */
    private void registerGradeApp() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("gradeApp", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                // The reply reflects only the store app's presence; it says nothing about the
                // rating itself.
                boolean result = AppUtils.isAppInstalled(activityRef.get(), "com.android.vending");
                webViewCallback.onCallBack("" + result);
                if (!result) {
                    // 不做响应
                    return;
                }

                // The open value must equal "true" exactly. A boolean true read as text also
                // matches, but any other text does not.
                if (data.containsKey("open")) {
                    String open = data.getString("open");
                    if (!TextUtils.isEmpty(open) && open.equals("true")) {
                        // 跳转
                        try {
                            // The intent is pinned to the store package with setPackage, so no
                            // other app can take it. The catch only handles the case where no
                            // matching activity exists.
                            Uri uri = Uri.parse("market://details?id=com.example.scoreapp");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.vending");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityRef.get().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands the url to whatever app handles ACTION_VIEW for it.
     */
    private void registerOpenBrowser() {
        if (!isAlive()) return;
        webViewRef.get().registerHandler("openBrowser", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;
                if (!isAlive()) return;
                String url = data.getString("url");
                Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.parseUri(url));
                activityRef.get().startActivity(intent);
            }
        });
    }

    /**
     * 社交分享
     */
    private void registerAfShare() {
        // Routes a share request from the page, either to the listener's share panel or to an
        // immediate share.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("afShare", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data != null) {
                    if (listener == null) return;
                    if (!isAlive()) return;
                    try {
                        AFH5ShareModel model = JSON
                                .parseObject(data.toString(), AFH5ShareModel.class);
                        if (model == null) return;
                        // An invite share appends the locally stored share code to the url as
                        // plain text, with no separator.
                        if (model.isInvite == 1) {
                            // 填充邀请码
                            String shareCode = AppSharePreferences.getShareCode(BaseApplication.currentApplication());
                            model.url = model.url + shareCode;
                        }

                        // For an immediate share the picture source is chosen in this order: a web
                        // view screenshot, then a network picture, then a base64 picture, then
                        // text only. When shareNow is false the listener's panel gets the model as
                        // it is.
                        if (model.shareNow) {
                            // 立即分享的逻辑
                            if (model.screenShot) {
                                // 截屏
                                shareScreenshotAsync(activityRef.get(), BitmapUtils.captureWebView(webViewRef.get()), model);
                            } else if (!TextUtils.isEmpty(model.picture)) {
                                // 图片为网络地址的逻辑
                                downloadPictureForShare(model);
                            } else if (!TextUtils.isEmpty(model.pictureBase64)) {
                                // base64格式图片
                                saveBase64ShareImage(model);
                            } else {
                                // 分享内容
                                dispatchShareByPlatform(model);
                            }
                        } else {
                            // 分享面板的逻辑
                            listener.share(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * base64格式图片转换为文件并分享
     * @param model AFH5ShareModel
     */
    public void saveBase64ShareImage(final AFH5ShareModel model) {
        // Two modes follow from platform. Without a platform, the text share opens at once and the
        // decoded file path is later broadcast as a TextHolderU. With a platform, a progress
        // dialog covers the decode and the share then goes out with that file.
        if(model == null || TextUtils.isEmpty(model.pictureBase64)) return;
        // Decoding runs in doInBackground, away from the UI thread, while onPreExecute and
        // onPostExecute run on the UI thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if(TextUtils.isEmpty(model.platform)) {
                    dispatchShareByPlatform(model);
                }else{
                    if (!isAlive()) return;
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    progressDialog = new H5ProgressDialog(handler.activity.get());
                    progressDialog.show();
                }
            }

            @Override
            public String doInBackground(Void... v) {
                // Returns the saved file's path, as produced by AppUtils.decodeBase64ToFile.
                return AppUtils.decodeBase64ToFile(activityRef.get(), model.pictureBase64);
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                if(!isAlive()) return;
                // The platform check here must match the one in onPreExecute, which already
                // dispatched the text share for an empty platform.
                if(TextUtils.isEmpty(model.platform)) {
                    TextHolderU holder = new TextHolderU();
                    holder.text = s;
                    EventBus.getDefault().post(holder);
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // The path is stored just before dispatch because dispatchShareByPlatform
                    // reads it and then clears it.
                    sharePicturePath = s;
                    dispatchShareByPlatform(model);
                }
            }
        }.execute();
    }

    /**
     * 请求后台获取图片，然后根据model分享
     *
     * @param model model
     */
    private void downloadPictureForShare(final AFH5ShareModel model) {
        // Shows a progress dialog while the picture downloads, then shares using the loader's
        // originFile path.
        if (!isAlive()) return;
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new H5ProgressDialog(handler.activity.get());
        progressDialog.show();
        ImageLoader2.getInstance().loadImage(activityRef.get(), model.picture,
                new ImageLoader2.ImageLoadCallback() {
                    @Override
                    public void onDownloaded(String file, String originFile) {
                        super.onDownloaded(file, originFile);
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // originFile, not file, becomes the share image.
                        sharePicturePath = originFile;
                        dispatchShareByPlatform(model);
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }
                });

    }

    /**
     * 截屏并保存分享
     * @param context
     * @param bitmap
     * @param model
     */
    private void shareScreenshotAsync(final Context context, final Bitmap bitmap, final AFH5ShareModel model) {
        // The bitmap is captured by the caller on its own thread. Only saving it happens in the
        // background, and a save error leaves the path null.
        new android.os.AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // A save failure still leads to dispatch with a null picture path, so the
                    // share goes out without an image.
                    return BitmapUtils.saveShareImage(context.getApplicationContext(), bitmap);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                sharePicturePath = s;
                // onPostExecute runs on the UI thread, so the dialog is closed and the share
                // started there.
                dispatchShareByPlatform(model);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                progressDialog = new H5ProgressDialog(handler.activity.get());
                progressDialog.show();
            }
        }.execute();
    }

    /**
     * 根据model来进行分享
     *
     * @param model model
     */
    private void dispatchShareByPlatform(final AFH5ShareModel model) {
        // Chooses the share target from model.platform and reads the picture path left by the
        // earlier step.
        if (!isAlive()) return;

        // An empty platform opens the in-app article share screen with a fade animation and
        // returns early. This branch leaves sharePicturePath as it was.
        if (TextUtils.isEmpty(model.platform)) {
            // 根据title，description url进行分享
            Intent intent = new ShareRoute.Builder()
                    .setTitle(model.title)
                    .setContent(model.description)
                    .setType("article")
                    .setUrl(model.url)
                    .build().buildIntent(activityRef.get());

            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        } else {
            // Known platform names are matched exactly and case-sensitively. "system" copies the
            // title and the url joined by one space. "wechat" does nothing. Any unknown name falls
            // through to the in-app share panel, along with the image.
            if (model.platform.equals("system")) {
                // 系统复制
                SocialShareHelper.copyLink(activityRef.get(), model.title + " " + model.url);
            } else if (model.platform.equals("whatsapp")) {
                // whatsApp
                SocialShareHelper.shareToWhatsapp(activityRef.get(), model.title, model.url, sharePicturePath);
            } else if (model.platform.equals("google")) {
                // google
                SocialShareHelper.shareNoOp(activityRef.get(), model.title, model.url);
            } else if (model.platform.equals("wechat")) {
            } else if (model.platform.equals("facebook")) {
                // Facebook receives only the picture path and the url, not the title.
                SocialShareHelper.shareToFacebook(activityRef.get(), sharePicturePath, model.url);
            } else if (model.platform.equals("line")) {
                SocialShareHelper.shareToLine(activityRef.get(), model.title, model.url, sharePicturePath);
            } else if (model.platform.equals("telegram")) {
                SocialShareHelper.shareToTelegram(activityRef.get(), model.title, model.url, sharePicturePath);
            } else if (model.platform.equals("twitter")) {
                // The argument order differs here: url, picture, then title.
                SocialShareHelper.shareToTwitter(activityRef.get(), model.url, sharePicturePath, model.title);
            } else {
                // 主应用的分享面板
                Intent intent = new ShareRoute.Builder()
                        .setContent(model.title)
                        .setImagePath(sharePicturePath)
                        .setUrl(model.url)
                        .build().buildIntent(activityRef.get());
                // The panel opens only if the route produced an intent.
                if (intent != null) {
                    activityRef.get().startActivity(intent);
                }
            }
        }
        // Reset so the next share starts with no picture unless its own step sets one.
        sharePicturePath = null;
    }

    /**
     * 邀请分享
     */
    private void registerShareInvite() {
        // Starts an invite share. The page's callback must be non-null for anything to happen,
        // though it never receives a reply.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("shareInvite", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewCallback == null || handler == null
                                || handler.activity == null || handler.activity.get() == null
                                || handler.activity.get().isFinishing())
                            return;
                        // A stored share code means none needs to be fetched, so sendInvite gets
                        // null.
                        String shareCode = AppSharePreferences.getShareCode(activityRef.get());
                        // Without a stored code one is fetched first. Both success and error still
                        // call sendInvite, with the loaded model or null.
                        if (TextUtils.isEmpty(shareCode)) {
                            ShareCodeLoader.fetchShareCode("JsBridgeHelper", activityRef.get(), new ShareListener() {
                                @Override
                                public void onShareCodeLoaded(ShareCodeDataModel model) {
                                    AppUtils.sendInvite(activityRef.get(), model);
                                }

                                @Override
                                public void onShareError() {
                                    AppUtils.sendInvite(activityRef.get(), null);
                                }
                            });
                        } else {
                            AppUtils.sendInvite(activityRef.get(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置标题
     */
    private void registerSetTitle() {
        // Forwards the page's title to the listener. A missing title is passed on as null.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("setTitle", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;
                if (listener == null) return;
                if (!isAlive()) return;
                String title = data.getString("title");
                listener.setTitle2(title);
            }
        });
    }

    /**
     * 下载图片
     */
    private void registerDownloadPicture() {
        // Saves images the page asks for and answers with a local path, or an empty string on a
        // failed download.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("downloadPicture", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                Logger.debug(TAG, "-==save image:" + data);
                if (data == null) return;
                if (!isAlive()) return;
                String imgArr = data.getString("imgArr");

                String imgBase64Arr = data.getString("imgBase64Arr");

                // imgArr takes priority. imgBase64Arr is used only when imgArr is empty, and a
                // request with neither gets no reply.
                if (!TextUtils.isEmpty(imgArr)) {
                    saveNetImage(imgArr, webViewCallback, true);
                } else if (!TextUtils.isEmpty(imgBase64Arr)) {
                    saveBase64Images(webViewCallback, imgBase64Arr);
                }
            }
        });
    }

    /**
     * 注册显示对话框函数
     */
    private void registerShowDialog() {
        // Shows a native two-button dialog described by the page and answers with the func of the
        // button pressed.
        webViewRef.get().registerHandler("showDialog", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewCallback == null || handler == null
                                || handler.activity == null || handler.activity.get() == null
                                || handler.activity.get().isFinishing())
                            return;
                        try {
                            // The model is parsed inside the posted runnable, so the dialog is
                            // built on the handler's thread.
                            final H5DialogModel model = JSON.parseObject(data.toString(), H5DialogModel.class);
                            if (model == null) return;
                            // Cancels any earlier dialog so only one is ever open.
                            if (dialog != null) {
                                dialog.cancel();
                            }

                            // button[0] is the cancel button and button[1] the confirm button.
                            // Example: buttons No/f1 and Yes/f2 make tapping Yes reply "f2".
                            dialog = new H5Dialog(handler.activity.get(), new H5Dialog.ConfirmDialogListener() {
                                @Override
                                public void onCancel(View view) {
                                    dialog.cancel();
                                    // A button list that is missing or shorter than the tapped
                                    // index just closes the dialog, with no reply.
                                    if (model.button != null && !(model.button.size() < 1)) {
                                        H5DialogButtonModel buttonModel = model.button.get(0);
                                        if (buttonModel != null) {
                                            webViewCallback.onCallBack(buttonModel.func);
                                        }
                                    }
                                }

                                @Override
                                public void onConfirm(View view) {
                                    dialog.cancel();
                                    if (model.button != null && !(model.button.size() < 2)) {
                                        H5DialogButtonModel buttonModel = model.button.get(1);
                                        if (buttonModel != null) {
                                            webViewCallback.onCallBack(buttonModel.func);
                                        }
                                    }
                                }
                            });
                            // Content and title are set after show(), on the dialog that is
                            // already visible.
                            dialog.show();
                            dialog.setContent(model.content);
                            dialog.setTitle(model.title);

                            List<H5DialogButtonModel> button = model.button;
                            // Without a button list the dialog keeps its default buttons.
                            if (button != null && button.size() > 0) {
                                if (!(model.button.size() < 1)) {
                                    H5DialogButtonModel buttonModel = model.button.get(0);
                                    if (buttonModel != null) {
                                        dialog.setCancel("" + buttonModel.text);
                                        if (!TextUtils.isEmpty(buttonModel.color)) {
                                            dialog.setCancelColor(buttonModel.color);
                                        }
                                    }
                                }

                                // With only one entry the confirm button is hidden, which leaves a
                                // single cancel-side button.
                                if (!(model.button.size() < 2)) {
                                    H5DialogButtonModel buttonModel = model.button.get(1);
                                    if (buttonModel != null) {
                                        dialog.setConfirm("" + buttonModel.text);
                                        if (!TextUtils.isEmpty(buttonModel.color)) {
                                            dialog.setConfirmColor(buttonModel.color);
                                        }
                                    }
                                } else {
                                    // 只有一个按钮情况
                                    dialog.hideConfirmButton();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 注册request
     */
    private void registerHtmlRequest() {
        // Proxies an HTTP request for the page. It flattens the param object into key/value pairs
        // and runs it through requestH5, which answers with the raw body or an error JSON.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("htmlRequest", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (data == null) return;
                // The model is passed to requestH5 even when parsing below throws part-way, and
                // requestH5 returns quietly if url or method is missing.
                H5RequestModel model = new H5RequestModel();
                try {
                    model.setMethod(data.getString("method"));
                    model.setUrl(data.getString("url"));
                    JSONObject params = data.getJSONObject("param");
                    if (params != null) {
                        List<H5ParamModel> models = new ArrayList<H5ParamModel>();
                        Set<String> keys = params.keySet(); // 得到全部的key
                        // Each key becomes one or more H5ParamModel entries, in fastjson's key
                        // order.
                        for (String key : keys) {
                            Log.d("tag", "key: " + key + " value:" + params.getString(key));
                            if (key == null) continue;
                            String arr = params.getString(key);
                            // A value is treated as an array only when its text is wrapped in "["
                            // and "]". Anything else becomes a single pair with its string form,
                            // and a null value becomes "".
                            if (TextUtils.isEmpty(arr) || !(arr.startsWith("[") && arr.endsWith("]"))) {
                                // 非数组
                                H5ParamModel pmodel = new H5ParamModel();
                                pmodel.setKey(key);
                                Object objValue = params.get(key);
                                pmodel.setValue((objValue == null) ? "" : objValue.toString());
                                models.add(pmodel);
                            } else {
                                // 数组的处理
                                try {
                                    JSONArray array = params.getJSONArray(key);
                                    if (array != null) {
                                        for (int i = 0; i < array.size(); i++) {
                                            H5ParamModel pmodel = new H5ParamModel();
                                            // Arrays expand to indexed keys. Example:
                                            // {"ids":[3,4]} gives ids[0]=3 and ids[1]=4.
                                            pmodel.setKey(key + "[" + i + "]");
                                            pmodel.setValue(array.getString(i));
                                            models.add(pmodel);
                                        }
                                    }
                                } catch (Exception e) {
                                    // If the array read throws, the whole value is sent as one
                                    // pair under the original key.
                                    H5ParamModel pmodel = new H5ParamModel();
                                    pmodel.setKey(key);
                                    Object objValue = params.get(key);
                                    pmodel.setValue((objValue == null) ? "" : objValue.toString());
                                    models.add(pmodel);
                                }
                            }
                        }

                        // POST bodies also carry the entire param object as JSON text under the
                        // key "param", alongside the flattened pairs.
                        if (!TextUtils.isEmpty(model.getMethod()) && model.getMethod().equalsIgnoreCase("POST")) {
                            // POST请求时，把整个参数对象以 param 为key再附加一次
                            H5ParamModel pmodel = new H5ParamModel();
                            pmodel.setKey("param");
                            pmodel.setValue(params.toString());
                            models.add(pmodel);
                        }

                        model.setParam(models);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestH5(model, webViewCallback);
            }

        });
    }

    private void requestH5(H5RequestModel model, final CallBackFunction function) {
        // A request with no url or no method is dropped without any reply to the page.
        if (model == null || TextUtils.isEmpty(model.getUrl()) || TextUtils.isEmpty(model.getMethod()))
            return;
        Logger.error(TAG, "-==request by h5" + model.getUrl());
        String url = model.getUrl();
        if (model.getMethod().equalsIgnoreCase("GET") && model.getParam() != null && model.getParam().size() > 0) {
            // 处理get请求拼接到url中
            int listSize = model.getParam().size();
            for (int i = 0; i < listSize; i++) {
                H5ParamModel param = model.getParam().get(i);
                if (param == null) continue;
                // "?" is used only for the first pair, and only if the original url has no query.
                // Every other pair is joined with "&".
                if (i == 0 && !model.getUrl().contains("?")) {
                    url = url + "?" + param.getKey() + "=" + Uri.encode(param.getValue());
                } else {
                    url = url + "&" + param.getKey() + "=" + Uri.encode(param.getValue());
                }
            }
        }
        // The session headers go to the app's own servers only; another host gets none.
        Map<String, String> headers = isOwnServer(url) ? AppUtils.getHeaders(BaseApplication.currentApplication()) : new HashMap<String, String>();
        Map<String, String> params = null;
        // POST pairs go into a map, so a repeated key keeps only its last value.
        if (model.getParam() != null && model.getParam().size() > 0 && model.getMethod().equalsIgnoreCase("POST")) {
            params = new HashMap<String, String>();
            for (H5ParamModel param : model.getParam()) {
                if (param == null) continue;
                params.put(param.getKey(), param.getValue());
            }
        }

        BaseMvpModel baseMvpModel = new BaseMvpModel(TAG);
        // 1 selects POST and 0 every other method, so anything that is not POST is sent as the
        // GET-style request built above.
        baseMvpModel.httpStr(model.getMethod().equalsIgnoreCase("POST") ? 1 : 0, url, params, headers, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                // A successful body goes back to the page unchanged, called directly from the
                // listener rather than posted. A null body gets no reply.
                if (!isAlive()) return;
                if (function == null || response == null) return;
                function.onCallBack(response);
            }

            @Override
            public void onCache(String response) {
            }

            @Override
            public void onNotModify() {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors become JSON for the page. error_type 1 means the error could not be
                // parsed into an ErrorEntity, and then error_code is -1. error_type 0 carries the
                // server's code and messages under both naming styles.
                ErrorEntity entity = AppUtils.parseError(error);
                final org.json.JSONObject json = new org.json.JSONObject();
                if (entity == null) {
                    try {
                        json.put("error_code", -1);
                        json.put("error_type", 1); // 这里的错误type，是指，请求服务器的错误，0，是指
                        // 服务器自动返回的错误。
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        json.put("error_code", entity.getErrCode());
                        json.put("errCode", entity.getErrCode());
                        json.put("message", "" + entity.getMessage());
                        json.put("errMesg", "" + entity.getErrMesg());

                        json.put("error_type", 0);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
                Logger.error(TAG, json.toString());
                // Error replies are posted to the handler and dropped if the bridge has died in
                // the meantime.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (function == null || !isAlive()) return;
                        function.onCallBack(json.toString());
                    }
                });
            }
        }, false, null);

    }

    /** Whether the url's host is one of the app's servers (ServerUrls) or of its web domain. */
    private static boolean isOwnServer(String url) {
        // A url without a host, such as a relative path, never counts as the app's own server.
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        // The host is compared with the host part of each configured ServerUrls entry. An entry
        // without a scheme parses to a null host, and that never matches.
        String[] servers = {ServerUrls.apiHost, ServerUrls.articleHost, ServerUrls.matchHost, ServerUrls.feedHost,
                ServerUrls.notifyHost, ServerUrls.payHost, ServerUrls.mobileHost, ServerUrls.kwasHost,
                ServerUrls.sportDataHost, ServerUrls.sportDataV2Host, ServerUrls.activityHost,
                ServerUrls.searchHost, ServerUrls.statHost};
        for (String server : servers) {
            if (host.equalsIgnoreCase(Uri.parse(server).getHost())) return true;
        }
        // After the configured hosts, the web domain itself and any of its subdomains also match;
        // suffix matching requires the leading dot.
        return host.equals("alnodor.com") || host.endsWith(".alnodor.com");
    }

    public void saveBase64Images(final CallBackFunction webViewCallback, final String base64Images) {
        if (TextUtils.isEmpty(base64Images)) return;

        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public String doInBackground(Void... v) {
                // A dead bridge makes the task produce an empty string rather than decode.
                if (!isAlive()) return "";
                return AppUtils.decodeBase64ToFile(activityRef.get(), base64Images);
            }

            @Override
            public void onPostExecute(final String file) {
                super.onPostExecute(file);
                // The reply is posted again through the handler even though onPostExecute already
                // runs on the UI thread. It is skipped if the Activity is closing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewCallback == null || handler == null
                                || handler.activity == null || handler.activity.get() == null
                                || handler.activity.get().isFinishing())
                            return;
                        // 回调给js，文件存放地址
                        webViewCallback.onCallBack(file);
                        Logger.error(TAG, "saveBase64Image :" + file);
                    }
                });
            }

        };
        asyncTask.execute();
    }

    /**
     * Saves a network image for the page. It works like downloadImage but reports originFile as a
     * bare path, with at most one retry after 100 ms.
     */
    private void saveNetImage(final String src, final CallBackFunction callback, final boolean retry) {
        if (src == null) return;

        ImageLoader2.getInstance().loadImage(activityRef.get(), src, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onDownloaded(String file, String originFile) {
                super.onDownloaded(file, originFile);
                // An empty originFile triggers the single retry. A second empty result sends no
                // reply.
                if (TextUtils.isEmpty(originFile)) {
                    if (retry) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (handler == null || !isAlive()) return;
                                saveNetImage(src, callback, false);
                            }
                        }, 100);
                    }
                    return;
                }

                if (webViewRef.get() == null) return;

                // The reply is posted to the handler and skipped if the bridge has died meanwhile.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null || handler == null || !isAlive())
                            return;
                        // 回调给js，文件存放地址
                        callback.onCallBack(originFile);
                        Logger.error(TAG, "saveNetImage :" + originFile);
                    }
                });
            }

            @Override
            public void onFail() {
                super.onFail();
                Logger.error(TAG, "saveNetImage fail:" + src);
                if (webViewRef.get() == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null || handler == null || !isAlive())
                            return;
                        callback.onCallBack("");
                    }
                });
            }
        });
    }

    /**
     * 注册禁止侧滑
     */
    private void registerBanSlide() {
        // Asks the host, through the listener, to stop the swipe-back gesture on this page.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("banSlide", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (listener == null) return;
                listener.disableSlide();
            }
        });

    }

    /**
     * 保存背景音乐地址，地址变化或本地文件不存在时重新下载
     */
    private void registerSetMusicUrl() {
        // Downloads the background music when the URL changes or the stored file is missing.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("setMusicUrl", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (data.containsKey("bg_music")) {
                    String musicUrl = data.getString("bg_music");
                    if (!TextUtils.isEmpty(musicUrl)) {
                        // The new URL is saved before the comparison, so a failed download still
                        // leaves it recorded.
                        String oldUrl = AppSharePreferences.getBgMusicUrl(activityRef.get());
                        AppSharePreferences.setBgMusicUrl(activityRef.get(), musicUrl);
                        // Example: stored "a.mp3" and incoming "b.mp3" downloads b. The same
                        // "a.mp3" downloads again only if the saved music file no longer exists.
                        if (!musicUrl.equals(oldUrl)) {
                            AppService.downloadBgMusic(activityRef.get(), musicUrl);
                        } else if (!new File(AppSharePreferences.getBgMusicPath(activityRef.get())).exists()) {
                            AppService.downloadBgMusic(activityRef.get(), oldUrl);
                        }
                    }
                }
            }
        });
    }

    private void registerShowReport() {
        // Asks the listener to open its report screen. The payload is ignored.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("showReport", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                if (listener == null) return;
                listener.showReport();
            }
        });
    }

    /**
     * 充值回调通知
     */
    private void registerPayMoney() {
        // Records a web_app_pay analytics event for each call, then builds a JsPayModel and starts
        // payment through the listener.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("payMoney", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                // The event time is formatted to hour and minute only.
                String payTime = DateTimeUtils.formatHourMinute(System.currentTimeMillis());
                // A call without data is still counted, with code "0", but no payment starts.
                // Calls with data use code "1".
                if (data == null) {
                    new SensorStatUtils.SensorEventBuilder()
                            .put("action","click")
                            .put("web_app_pay_time",payTime)
                            .put("web_app_pay_code","0")
                            .setEventName("web_app_pay")
                            .commit(BaseApplication.currentApplication());
                    return;
                }
                new SensorStatUtils.SensorEventBuilder()
                        .put("action","click")
                        .put("web_app_pay_time",payTime)
                        .put("web_app_pay_code","1")
                        .setEventName("web_app_pay")
                        .commit(BaseApplication.currentApplication());
                Logger.debug(TAG, "[jsPay] data: " + data);
                String productId = data.getString("productId");
                String resultUrl = data.getString("result_url");
                String callbackUrl = data.getString("callback_url");
                String transId = data.getString("trans_id");
                String payWay = data.getString("pay_type");
                // alert_data is parsed with Gson. If that fails, payment still starts with a null
                // dialog model.
                JsPayDicModel payDicModel = null;
                if (data.containsKey("alert_data")) {
                    try {
                        payDicModel = new Gson().fromJson(data.getString("alert_data"), JsPayDicModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any missing field reaches the model as null.
                JsPayModel jsPayModel = new JsPayModel(productId, resultUrl, callbackUrl, transId, payWay, payDicModel);
                if (listener != null) {
                    listener.startPay(jsPayModel);
                }
            }
        });
    }

    /**
     * 充值结果回调，显示对话框
     */
    private void registerNativeDialogShow() {
        // Shows the host's payment dialog for the page's alert data.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("nativeDialogShow", (data, function) -> {
            handleNativeDialogShow(data,function);
        });
    }

    /**
     * 充值结果回调，用于数据传递
     */
    private void registerPayResult() {
        // Lets the page report a payment result back through EventBus.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("payResult", (data, function) -> {
            handlePayResult(data,function);
        });
    }

    /**
     * alert_data is preferred. Without it the whole payload is parsed as the dialog model. The
     * listener is called only when parsing produced a model.
     */
    private void handleNativeDialogShow(JSONObject data, CallBackFunction function) {
        if (null == data) return;
        Logger.debug(TAG, "[jsNativeDialogShow] data: " + data);
        JsPayDicModel payDicModel = null;
        if (data.containsKey("alert_data")) {
            try {
                payDicModel = new Gson().fromJson(data.getString("alert_data"), JsPayDicModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                payDicModel = new Gson().fromJson(data.toJSONString(), JsPayDicModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null && payDicModel != null) {
            listener.showPayDialog(payDicModel);
        }
    }

    /**
     * Posts the work to the handler so the network state is read and returned from the handler's
     * thread.
     */
    private void postNetState(JSONObject data ,CallBackFunction function){
        handler.post(() -> {
            sendNetState(function);
        });
    }

    /**
     * Replies {"state": value from AppUtils.getNetState}. Any exception, including a null
     * callback, is caught and printed, and then no reply is sent.
     */
    private static void sendNetState(CallBackFunction function){
        try {
            String netState = AppUtils.getNetState(BaseApplication.currentApplication());
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("state",netState);
            function.onCallBack(json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static because it only posts EventBus events. tag_str and close_alert are acted on
     * independently, so one call can post both events.
     */
    private static void handlePayResult(JSONObject data, CallBackFunction function) {
        if (null == data) return;
        Logger.debug(TAG, "[jsPayResult] data: " + data);
        String tag_str = data.getString("tag_str");
        String delay_time = data.getString("delay_time");
        // A TextHolderD event is posted only when tag_str is not empty.
        if (!TextUtils.isEmpty(tag_str)) {
            TextHolderD holder = new TextHolderD(tag_str);
            EventBus.getDefault().post(holder);
        }

        try {
            // The payment dialog is reset only when close_alert is present and true.
            if (data.containsKey("close_alert") && data.getBoolean("close_alert")) {
                //关闭充值弹窗
                EventBus.getDefault().post(new PayDicResetEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取广告参数
     */
    public void registerArticleAdsConfig() {
        // Public, unlike the other registration methods, but registered the same way. It replies
        // with a JSON object holding a constant publisherID string.
        if (!isAlive()) return;
        webViewRef.get().registerHandler("getArticleAdsConfig", new BridgeHandler() {

            @Override
            public void handler(JSONObject data, CallBackFunction webViewCallback) {
                if (!isAlive()) return;
                // If org.json throws while building the reply, no answer reaches the page.
                org.json.JSONObject json = new org.json.JSONObject();
                try {
                    json.put("publisherID", "YOUR_PUBLISHER_ID");
                    webViewCallback.onCallBack(json.toString());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callbacks the hosting screen implements for actions the helper cannot do alone. The helper
     * calls them from the bridge handlers, and most calls are skipped when no listener was passed
     * in.
     */
    public interface JsBridgeListener {
        /**
         * 设置标题
         *
         * @param title title
         */
        public void setTitle2(String title);

        /**
         * 隐藏加载等待页面
         */
        public void hideLoading();

        /**
         * 开启浏览器
         *
         * @param url   原生浏览器链接
         */
        public void openBrowser(String url, String title, int pageType);

        /**
         * 播放视频页面
         *
         * @param type type
         * @param url url
         * @param stream stream
         * @param referer referer
         */
        public void playVideo(String type, String url, String stream, String referer);

        /**
         * 回复一条留言
         *
         * @param username username
         * @param commentId commentId
         */
        public void replyComment(String username, String commentId);

        /**
         * 禁止文章侧滑
         */
        public void disableSlide();

        /**
         * 内购页面
         *
         * @param model model
         */
        public void startPay(JsPayModel model);

        /**
         * 重新设置Height
         *
         * @param height height
         */
        public void resetHeight(int height);

        /**
         * 分享面板
         *
         * @param model model
         */
        public void share(AFH5ShareModel model);

        /**
         * 展示弹窗
         *
         * @param payDicModel payDicModel
         */
        public void showPayDialog(JsPayDicModel payDicModel);

        /**
         * Called from the showReport handler with no arguments.
         */
        public void showReport();

        /**
         * Called from closeChatroomPage. The page's data is only logged before this call.
         */
        void closeChatroom();

        /**
         * Default no-op, so hosts without player-score comments need not implement it.
         */
        default void showPlayerScoreComment(PlayerScoreModel model){};
    }

}
