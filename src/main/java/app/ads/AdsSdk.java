/*
 * Builds ad requests, sends them to the ad server, routes their results to callbacks, and reports
 * impressions, clicks and request failures. All state is static. init copies the app context, the
 * AdsCaller, identifiers and language settings from an AdsInitModel, and adds identifying headers
 * to the shared defaultHeaders map. A request URL joins ApiConfig.apiBase, a pgid from
 * buildRequestKey, a targeting string from buildTargeting and the common parameters. addRequest
 * then queues it on the AdsCaller's queue, so nothing is sent before init sets initCaller.
 * AdsCache.shouldSkipAds suppresses ad requests unless the caller forces them.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralvador.ads.sdk.AdsService;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.model.AdsFeedbackModel;
import com.ralvador.ads.sdk.model.AdsInitModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.quaderel.news.view.NewConfirmDialog;

import com.quaderel.news.util.Logger;
import app.network.BaseRequest;
import app.network.JsonRequest;
import com.android.volley.RequestQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdsSdk {
    /**
     * Created lazily by addAllowedUrl; while it is null, isAllowed returns false.
     */
    public static List<String> allowedUrls;
    public static String userAgent;
    /**
     * Starts true, so logDebug writes messages until init copies the configured flag.
     */
    public static boolean debug = true;
    public static String uuid;
    public static String uuidx;
    public static int appPlatform;
    public static String packageName;
    public static Context appContext;
    public static AdsCaller initCaller;
    public static boolean initialized;
    /**
     * Shared, mutable header map given to every queued request. init adds User-Agent, UUID, UUIDX,
     * timezone and UScode entries to it, so requests queued before init lack them.
     */
    public static final Map<String, String> defaultHeaders = createDefaultHeaders();
    public static String languageCountry;
    public static String language;

    // 上报监控地址
    public static void reportUrls(Context context, ArrayList<String> urls, Point point, int event, String adType) {
        // A missing context or an empty url list is only logged. Sending is handed to AdsService
        // with an event code: reportShow passes 0 and reportClickWithPoint passes 1.
        if (context == null || urls == null || urls.isEmpty()) {
            logDebug(new StringBuilder("report error:").append("context = ").append(context).append(" urls=").append(urls).append("!").toString());
            return;
        }

        AdsService.startReport(context, urls, point, event, adType);
    }

    public static void reportFeedback(AdsFeedbackModel model) {
        // Uses appContext as set by init, so before init it passes null.
        AdsService.startFeedbackReport(appContext, model);
    }

    public static void reportClick(AdsModel model) {
        reportClickWithPoint(model, null);
    }

    public static void reportClickWithPoint(AdsModel model, Point point) {
        if (model == null) {
            logDebug(new StringBuilder("reportClick error:").append("model is null").append("!").toString());
            return;
        }
        if (model.click_mon_arr == null || model.click_mon_arr.isEmpty()) {
            logDebug(new StringBuilder("reportClick error:").append("click_mon_arr is null or empty").append("!").toString());
            return;
        }
        // Clicks carry the optional touch point, which reportShow never supplies.
        reportUrls(appContext, model.click_mon_arr, point, 1, model.ad_type);
    }

    public static void reportShow(AdsModel model) {
        if (model == null) {
            logDebug(new StringBuilder("reportShow error:").append("model is null").append("!").toString());
            return;
        }
        if (model.imp_mon_arr == null || model.imp_mon_arr.isEmpty()) {
            logDebug(new StringBuilder("reportShow error:").append("imp_mon_arr is null or empty").append("!").toString());
            return;
        }
        // Once hasReportShow is set, later calls skip reporting. It becomes true only when
        // repeatReport is false, so a non-repeating ad reports one impression while a repeating ad
        // reports on every call.
        if (model.hasReportShow)
            return;

        model.hasReportShow = !model.repeatReport;
        reportUrls(appContext, model.imp_mon_arr, null, 0, model.ad_type);
    }

    public static void requestAds(AdsCallback callback, String tag, AdsRequestModel model) {
        // Page -1 keeps the page parameter out, and force false keeps the skip-ads check in
        // effect.
        sendAdsRequest(callback, tag, buildRequestKey(model), buildTargeting(model), getFullTime(model), getVpDuration(model),-1,false);
    }

    public static void requestAdsForced(AdsCallback callback, String tag, AdsRequestModel model,boolean force) {
        sendAdsRequest(callback, tag, buildRequestKey(model), buildTargeting(model), getFullTime(model), getVpDuration(model),-1,force);
    }

    public static void requestAdsWithParams(AdsCallback callback, String tag, String typeId, String targeting, String fullTime, String vpDuration) {
        sendAdsRequest(callback, tag, typeId, targeting, fullTime, vpDuration,-1,false);
    }

    /**
     * Returns without sending when ads are skipped and force is false. Otherwise it builds the
     * URL: e.g. pgid "2.5.7" and ct "appcountry_US" give apiBase +
     * "plat/v4?pgid=2.5.7&ct=appcountry_US". Then fullTime and vpduration are added when
     * non-empty, page is added when >= 0, and each common parameter follows.
     */
    public static void sendAdsRequest(AdsCallback callback, String tag, String pgid, String ct, String fullTime, String vpDuration, int page,boolean force) {
        if (!force && AdsCache.shouldSkipAds(appContext)) {
            return;
        }

        StringBuilder url = new StringBuilder(ApiConfig.apiBase + "plat/v4?pgid=" + pgid);
        // pgid and ct are appended as they are, without URL encoding, unlike the common parameter
        // values below.
        url.append("&ct=").append(ct);
        if (!TextUtils.isEmpty(fullTime)) {
            url.append("&fullTime=").append(fullTime);
        }
        if (!TextUtils.isEmpty(vpDuration)) {
            url.append("&vpduration=").append(vpDuration);
        }
        if (page>=0){
            url.append("&page=").append(page);
        }
        Map<String, String> param = AdNetworkUtils.getCommonParams(appContext, getAppPlatform());
        if (!param.isEmpty()) {
            for (String paramKey : param.keySet()) {
                if (!TextUtils.isEmpty(paramKey)) {
                    String value = "";
                    // Null or empty values are sent as an empty parameter, e.g. "&key=", while
                    // empty keys are dropped. If UTF-8 encoding fails, the value stays empty.
                    if (!TextUtils.isEmpty(param.get(paramKey))) {
                        try {
                            value = URLEncoder.encode(param.get(paramKey), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    url.append("&").append(paramKey).append("=").append(value);
                }
            }
        }

        // The success and error lambdas capture pgid and ct, so failure feedback carries the
        // request key and targeting.
        JsonRequest<AdsResponseModel> request = new JsonRequest<AdsResponseModel>(0, url.toString(), new TypeReference<AdsResponseModel>() {
        }, response -> onRequestSuccess(callback, pgid, ct, response),
                error -> onRequestError(callback, pgid, ct, error));

        //设置tag(请求唯一标识)
        if (!TextUtils.isEmpty(tag)) {
            // A tag lets Volley cancel matching requests later through
            // RequestQueue.cancelAll(tag).
            request.setTag(tag);
        }

        //重试机制
        request.setRetryPolicy(new DefaultRetryPolicy());
        // DefaultRetryPolicy's defaults give one 5000 ms attempt and zero retries. Its first retry
        // call raises the count to 1, which exceeds 0, and rethrows the error. addRequest repeats
        // the skip-ads check with the same force flag.
        addRequest(request,force);
    }

    public static void requestGeoAds(AdsCallback callback, String tag, AdsRequestModel model) {
        sendGeoAdsRequest(callback, tag, buildRequestKey(model), buildTargeting(model));
    }

    /**
     * There is no skip-ads check here, and addRequest is called with force true, so geo requests
     * are sent even when ads are skipped. The stored location, if any, is appended unencoded as
     * geo.
     */
    public static void sendGeoAdsRequest(AdsCallback callback, String tag, String pgid, String ct) {
        StringBuilder url = new StringBuilder(ApiConfig.apiBase + "plat/v4?pgid=" + pgid);
        url.append("&ct=").append(ct);
        // 地理位置
        String geo = AdsCache.getLocation(appContext);
        if(!TextUtils.isEmpty(geo)){
            url.append("&geo=").append(geo);
        }

        Map<String, String> param = AdNetworkUtils.getCommonParams(appContext, getAppPlatform());
        if (!param.isEmpty()) {
            for (String paramKey : param.keySet()) {
                if (!TextUtils.isEmpty(paramKey)) {
                    String value = "";
                    if (!TextUtils.isEmpty(param.get(paramKey))) {
                        try {
                            value = URLEncoder.encode(param.get(paramKey), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    url.append("&").append(paramKey).append("=").append(value);
                }
            }
        }

        // Results go to the geo handlers, which, unlike the plain handlers, treat a null response
        // as a failure.
        JsonRequest<AdsResponseModel> request = new JsonRequest<AdsResponseModel>(url.toString(), new TypeReference<AdsResponseModel>() {
        }, null, response -> onGeoRequestSuccess(callback, pgid, ct, response),
                error -> onGeoRequestError(callback, pgid, ct, error));

        //重试机制
        request.setRetryPolicy(new DefaultRetryPolicy());

        //设置tag(请求唯一标识)
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        }

        addRequest(request,true);
    }

    public static void notifyAdClosed(AdsModel model) {
        if (initCaller == null) {
            return;
        }

        // Only models with a non-empty aid are forwarded, and without an AdsCaller nothing
        // happens.
        if (model != null && !TextUtils.isEmpty(model.aid)) {
            initCaller.onAdClosed(model.aid);
        }
    }

    /**
     * Returns true when the link is handled in one of two ways. If appName is in the allowed list,
     * the listener is confirmed at once with null and no dialog appears. Otherwise, if some
     * activity can view the link, a confirmation dialog is shown. An empty link, or no activity
     * for a link that is not allowed, returns false.
     */
    public static boolean showOpenAppConfirm(final Context context, String link, String appName, NewConfirmDialog.ConfirmDialogListener listener) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        // The allowed list is matched against the app name passed in, by exact string equality.
        if (isAllowed(appName)) {
            listener.onConfirm(null);
            return true;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName == null) {
            return false;
        }

        NewConfirmDialog dialog = new NewConfirmDialog(context, listener);
        dialog.show();

        // A missing app name is replaced by a generic string resource before being formatted into
        // the message.
        appName = TextUtils.isEmpty(appName) ? context.getString(R.string.ads_other_app) : appName;
        dialog.setContent(context.getString(R.string.ads_out_go, appName));

        return true;
    }

    public static void addRequest(BaseRequest request,boolean force) {
        // Equivalent to returning when ads are skipped and force is false.
        if(!(!AdsCache.shouldSkipAds(appContext) || force)){
            return;
        }
        // Requests are dropped, with only a debug log, until init has supplied an AdsCaller that
        // returns a queue.
        if (initCaller == null || initCaller.getRequestQueue() == null) {
            logDebug(new StringBuilder("addRequest error:").append("sInitCaller or RequestQueue is null").append("!").toString());
            return;
        }
        request.setHeaders(defaultHeaders);
        initCaller.getRequestQueue().add(request);
    }

    public static void addAllowedUrl(String host) {
        if (allowedUrls == null) {
            allowedUrls = new ArrayList<>();
        }

        allowedUrls.add(host);
    }

    public static int getAppPlatform() {
        return appPlatform;
    }

    /**
     * Joins up to three comma-separated parts and strips the final comma. E.g. languageCountry
     * "US", language "en", type "news" and ct_detailId "12" give
     * "appcountry_US,applanguage_en,news_12". The model part needs both type and ct_detailId, and
     * with nothing set the result is "".
     */
    public static String buildTargeting(AdsRequestModel model) {
        String targeting = "";
        if (!TextUtils.isEmpty(languageCountry)) {
            targeting += new StringBuilder("appcountry_").append(languageCountry).append(",");
        }
        if (!TextUtils.isEmpty(language)) {
            targeting += new StringBuilder("applanguage_").append(language).append(",");
        }
        if (model != null && !TextUtils.isEmpty(model.type) && !TextUtils.isEmpty(model.ct_detailId)) {
            targeting += new StringBuilder(model.type).append("_").append(model.ct_detailId).append(",");
        }
        if (targeting.endsWith(",")) {
            targeting = targeting.substring(0, targeting.length() - 1);
        }

        return targeting;
    }

    /**
     * A null model gives "", and a null field is passed through. sendAdsRequest skips both,
     * because TextUtils.isEmpty treats null as empty.
     */
    public static String getVpDuration(AdsRequestModel model) {
        if (model == null) return "";
        return model.vpduration;
    }

    public static String getFullTime(AdsRequestModel model) {
        if (model == null) return "";
        return model.fullTime;
    }

    public static Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    public static Map<String, String> createDefaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        headers.put("Platform", "Android");
        headers.put("Version", "409");
        headers.put("Version-Name", "3.9.1");

        return headers;
    }

    /**
     * Forms platform.typeId.id; e.g. platform 2, typeId 5 and id 7 give "2.5.7". A null model
     * gives "", which is still sent as an empty pgid.
     */
    public static String buildRequestKey(AdsRequestModel model) {
        if (model == null) return "";

        return new StringBuilder()
                .append(getAppPlatform())
                .append(".")
                .append(model.typeId)
                .append(".")
                .append(model.id).toString();
    }

    public static Intent buildAdIntent(Context context, AdsModel model) {
        if (context == null || model == null || model.ad_source == null || TextUtils.isEmpty(model.ad_source.android_link)) {
            return null;
        }

        if (initCaller == null) {
            return null;
        }

        Intent intent = initCaller.buildAdLinkIntent(context, model.ad_source.android_link, model);
        return intent;
    }

    /**
     * ApiConfig builds its base URLs from this host when that class is first initialized. If that
     * happens before init sets initCaller, the fallback host stays in those URLs.
     */
    public static String getApiHost() {
        if (initCaller == null) {
            return "sportsnews.example";
        } else {
            return initCaller.getHost();
        }
    }

    public static String getUuid() {
        return uuid;
    }

    public static boolean isAllowed(String host) {
        if (allowedUrls == null) {
            return false;
        }

        return allowedUrls.contains(host);
    }

    /**
     * Only the first call with a non-null model takes effect, because appContext is checked; a
     * null model leaves everything unset, so a later call can still initialize. UScode doubles
     * nextInt(50), which is 0 to 49, giving an even value from 0 to 98, or adds 1 for an odd value
     * from 1 to 99.
     */
    public static void init(AdsInitModel adsInitModel) {
        Logger.log("AdSdk", "【CYADDataSource】[init]");
        if (adsInitModel == null) {
            return;
        }

        if (appContext != null) {
            return;
        }

        appContext = adsInitModel.app;
        initCaller = adsInitModel.initCaller;
        userAgent = adsInitModel.UA;
        uuid = adsInitModel.UUID;
        uuidx = adsInitModel.UUIDX;
        packageName = adsInitModel.packageName;
        appPlatform = adsInitModel.appPlatform;
        if (!TextUtils.isEmpty(userAgent)) {
            defaultHeaders.put("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(uuid)) {
            defaultHeaders.put("UUID", uuid);
        }
        if (!TextUtils.isEmpty(uuidx)) {
            defaultHeaders.put("UUIDX", uuidx);
        }
        if (!TextUtils.isEmpty(adsInitModel.timezone)) {
            defaultHeaders.put("timezone", adsInitModel.timezone);
        }

        // UScode: odd when ads are skipped, even otherwise
        if (AdsCache.shouldSkipAds(appContext))
            defaultHeaders.put("UScode", String.valueOf(new Random().nextInt(50) * 2 + 1));
        else
            defaultHeaders.put("UScode", String.valueOf(new Random().nextInt(50) * 2));

        debug = adsInitModel.DEBUG;
        languageCountry = adsInitModel.languageCountry;
        language = adsInitModel.language;
        // Replaces the allowed list with an empty one, discarding any hosts added through
        // addAllowedUrl before init.
        allowedUrls = new ArrayList<>();
        Logger.setLogLevel(debug ? 5 : -1);
    }

    public static boolean isBlocked(AdsModel model) {
        if (initCaller == null) {
            return false;
        }

        if (model != null && !TextUtils.isEmpty(model.aid)) {
            return initCaller.isBlocked(model.aid);
        }

        return false;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Always false, so shouldSkipAds depends only on the stored flag and the start date.
     */
    public static boolean isTestMode() {
        return false;
    }

    /**
     * The callback receives the response even when it is null, so callers must handle null. A null
     * response is also reported as feedback code 100002.
     */
    public static void onRequestSuccess(AdsCallback callback, String typeId, String targeting, AdsResponseModel response) {
        if (callback != null) {
            callback.onSuccess(response);
        }

        // 请求数据解析异常
        if (response == null) {
            reportFeedback(new AdsFeedbackModel(typeId, targeting, 100002));
        }
    }

    public static void onRequestError(AdsCallback callback, String typeId, String targeting, VolleyError error) {
        if (callback != null) {
            callback.onFailure();
        }

        // 请求返回错误
        if (error != null) {
            AdsFeedbackModel feedbackModel;
            // ParseError maps to 100003, TimeoutError to 100001 and any other VolleyError to
            // 100004. The callback's onFailure has already run by this point.
            if (error instanceof ParseError) {
                feedbackModel = new AdsFeedbackModel(typeId, targeting, 100003);
            } else if (error instanceof TimeoutError) {
                feedbackModel = new AdsFeedbackModel(typeId, targeting, 100001);
            } else {
                feedbackModel = new AdsFeedbackModel(typeId, targeting, 100004);
            }

            reportFeedback(feedbackModel);
        }
    }

    /**
     * A null response becomes onFailure plus feedback 100002. When there is no callback, only a
     * log line is written and no feedback is sent.
     */
    public static void onGeoRequestSuccess(AdsCallback callback, String typeId, String targeting, AdsResponseModel response) {
        if (callback != null) {
            if (response != null) {
                callback.onSuccess(response);
            } else {
                reportFeedback(new AdsFeedbackModel(typeId, targeting, 100002));
                callback.onFailure();
            }
        } else {
            Log.d("TAG", "callback is null");
        }
    }

    public static void onGeoRequestError(AdsCallback callback, String typeId, String targeting, VolleyError error) {
        if (callback != null) {
            callback.onFailure();
        }

        if (error != null) {
            AdsFeedbackModel feedbackModel;
            // Classifies by the cause rather than the error type. A fastjson JSONException cause
            // gives 100003, and everything else, timeouts included, gives 100004.
            if (error.getCause() != null && error.getCause() instanceof JSONException) {
                feedbackModel = new AdsFeedbackModel(typeId, targeting, 100003);
            } else {
                feedbackModel = new AdsFeedbackModel(typeId, targeting, 100004);
            }

            reportFeedback(feedbackModel);
        }
    }

    public static void logDebug(String message) {
        if (debug) {
            Log.d("AdSdk", message);
        }
    }

    /**
     * Supplied by the host app through init. It provides the API host, the request queue, ad link
     * intents, and per-aid blocking and close handling.
     */
    public interface AdsCaller {
        String getHost();

        void reportEvent(String key, HashMap<String, Object> hashMap);

        Intent buildAdLinkIntent(Context context, String link, AdsModel dataModel);

        boolean isBlocked(String aid);

        void onAdClosed(String aid);

        RequestQueue getRequestQueue();
    }

    /**
     * Receives an ad request's result. Geo requests call onSuccess only with a non-null response.
     */
    public interface AdsCallback {
        void onSuccess(AdsResponseModel adData);

        void onFailure();
    }
}
