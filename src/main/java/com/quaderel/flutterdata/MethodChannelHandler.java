/*
 * Serves calls from Dart on the "MethodChannelPlugin" method channel. register attaches a new
 * handler, holding the given context and PluginCallback, to the engine's binary messenger.
 * onMethodCall switches on the method name: most cases pass the name and its string argument to
 * the callback through notifyCallback, and some also reply with a value from AppUtils or shared
 * preferences. The ad cases parse JSON arguments and go to AdsSdk. requestAds replies later, from
 * the SDK callback, with either a JSON array string or an error.
 */
package com.quaderel.flutterdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;

import app.ads.AdsSdk;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;

public class MethodChannelHandler implements MethodChannel.MethodCallHandler{
    /**
     * May be null; notifyCallback checks it, so the cases that reply still answer Dart when no
     * callback was given.
     */
    public final PluginCallback callback;
    public final Context context;

    public MethodChannelHandler(Context context, PluginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void register(Context context, FlutterEngine flutterEngine, PluginCallback callback) {
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "MethodChannelPlugin")
                .setMethodCallHandler(new MethodChannelHandler(context, callback));
    }

    /**
     * Returns before the reply is sent, because result is answered inside the SDK callback. The
     * request key is this class's name with the current time in milliseconds appended, and ct is
     * URI-encoded before it is passed on.
     */
    public final void requestAds(MethodChannel.Result result, String pageId, String ct) {
        AdsSdk.requestAdsWithParams(new AdsSdk.AdsCallback() {
            @Override
            public void onSuccess(AdsResponseModel adsResponseModel) {
                // A null or empty ad list ends in the "empty" error rather than in an empty JSON
                // array.
                List<AdsModel> ads = adsResponseModel.getAddata();
                if (ads != null && !ads.isEmpty()) {
                    JSONArray array = new JSONArray();
                    try {
                        for (AdsModel ad : ads) {
                            // Each ad's ad_type is overwritten with "banner" before serialising,
                            // so every item Dart receives has that type, and the SDK's model
                            // objects are changed as well.
                            ad.ad_type = "banner";
                            array.add(JSON.toJSON(ad));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply is the array as JSON text, not a list, so Dart receives a single
                    // string.
                    result.success(array.toString());
                } else {
                    result.error("-1", "empty", null);
                }
            }

            @Override
            public void onFailure() {
                result.error("-1", "error", null);
            }
        }, getClass().getName() + System.currentTimeMillis(), pageId, Uri.encode(ct), null, null);
    }

    /**
     * With no callback, the event is simply dropped.
     */
    public final void notifyCallback(String function, String value) {
        if (callback != null) {
            callback.onEvent(function, value);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // The cases addFavAll, cancelFavAll, getCustomerServiceCellModel, ad_show, ad_click,
        // dqdRouter, shareTreePath, unableBack, getExpression and refresh only notify the callback
        // or the SDK and send nothing on result.
        switch (methodCall.method) {
            case "getUserInfo":
                // The argument must be a String or null; any other type makes the cast throw out
                // of onMethodCall.
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success(AppUtils.getUserInfo(context));
                break;
            case "addFavAll":
            case "cancelFavAll":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                break;
            case "setTeamHostData2":
            case "setTeamHostData":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success("200");
                break;
            case "getNativeRequestHeader":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success(AppUtils.getNativeRequestHeader(context));
                break;
            case "getCustomerServiceCellModel":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                break;
            case "initDataTitle":
            case "onDataTabIndexChanged":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success(null);
                break;
            case "updateHostTeam":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success("200");
                break;
            case "updateFavTeam":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success("200");
                break;
            case "teamHostSetTitleGone":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                result.success("200");
                break;
            case "sharedData":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                // Replies with the cached "global_data_menu" string, or null when none is stored.
                String cache = AppSharePreferences.getStringSetting(BaseApplication.currentApplication(), "global_data_menu", null);
                result.success(cache);
                break;
            case "request_ads":
                try {
                    // The body must be a JSON object with non-empty page_id and ct, e.g.
                    // {"page_id":"p1","ct":"c"} calls requestAds; a missing ct gives "data
                    // invalid", and any exception while parsing gives "parse error".
                    String bodyString = (String) methodCall.arguments;
                    JSONObject argJsonObject = JSON.parseObject(bodyString);
                    String pageId = argJsonObject.getString("page_id");
                    String ct = argJsonObject.getString("ct");
                    if (!TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(ct)) {
                        requestAds(result, pageId, ct);
                    } else {
                        result.error("-1", "data invalid", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("-1", "parse error", null);
                }
                break;
            case "ad_show":
                try {
                    String jsonString = (String) methodCall.arguments;
                    if (!TextUtils.isEmpty(jsonString)) {
                        // Reports an impression for the ad parsed from the argument; an empty
                        // argument or a parse failure is logged and ignored.
                        AdsModel adsModel = JSON.parseObject(jsonString, AdsModel.class);
                        if (adsModel != null) {
                            AdsSdk.reportShow(adsModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "ad_click":
                try {
                    String jsonString = (String) methodCall.arguments;
                    if (!TextUtils.isEmpty(jsonString)) {
                        AdsModel adsModel = JSON.parseObject(jsonString, AdsModel.class);
                        if (adsModel != null) {
                            AdsSdk.reportClick(adsModel);
                            // After the click is reported, the SDK builds the intent for the ad,
                            // and a null intent starts nothing.
                            Intent intent = AdsSdk.buildAdIntent(context, adsModel);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "dqdRouter":
            case "shareTreePath":
            case "unableBack":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                break;
            case "getExpression":
                notifyCallback(methodCall.method, (String) methodCall.arguments());
                break;
            case "refresh":
                // refresh always passes null content, whatever arguments Dart sent.
                notifyCallback(methodCall.method, null);
                break;
            default:
                result.notImplemented();
        }
    }
}
