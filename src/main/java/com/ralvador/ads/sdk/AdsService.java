/*
 * Runs ad-related background work on an IntentService worker thread, one intent at a time. The
 * static start methods pack their arguments into an intent with an action string and extras, and
 * onHandleIntent reads them back and dispatches by action. Report handling fills placeholders in
 * each callback URL and queues one HTTP request per URL through AdsSdk.addRequest. Feedback
 * handling builds a single tracking URL from the model plus common parameters. The dispatcher also
 * accepts actions for caching image URLs through ImageLoader2 and for downloading a video through
 * FileDownloader.
 */
package com.ralvador.ads.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.ralvador.ads.sdk.model.AdsFeedbackModel;

import image.ImageLoader2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import app.ads.AdNetworkUtils;
import app.ads.AdsCache;
import app.ads.AdsSdk;
import app.ads.ApiConfig;

import app.network.StringRequest;

/**
 * Deal with AD tasks
 */
public class AdsService extends IntentService {

    /**
     * The name passed to super is used by IntentService to name its worker thread.
     */
    public AdsService() {
        super("AdsService");
    }

    /**
     * The model travels as a parcelable extra and comes back through getParcelableExtra. Any
     * exception thrown while building the intent or starting the service is printed and swallowed,
     * so the caller never sees a failure.
     */
    public static void startFeedbackReport(Context context, AdsFeedbackModel feedbackModel) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(context, AdsService.class);
            intent.setAction("com.ralvador.ads.sdk.action.ADS_FEEDBACK_REPORT");
            intent.putExtra("com.ralvador.ads.sdk.extra.ADS_FEEDBACK_REPORT", feedbackModel);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is stored under the ADS_REPORT_TYPE key, and onHandleIntent reads it back from that
     * same key with a default of 0.
     */
    public static void startReport(Context context, ArrayList<String> callbacks, Point point, int position, String adsType) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(context, AdsService.class);
            intent.setAction("com.ralvador.ads.sdk.action.ADS_REPORT");
            intent.putStringArrayListExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_URLS", callbacks);
            intent.putExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_POINT", point);
            intent.putExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_TYPE", position);
            intent.putExtra("com.ralvador.ads.sdk.extra.ADS_TYPE", adsType);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent or an empty action does nothing, and an action matching none of the four
        // strings is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if ("com.ralvador.ads.sdk.action.ADS_REPORT".equals(action)) {
                // The point extra may be absent; handleAdsReport then leaves every coordinate
                // placeholder unreplaced.
                handleAdsReport(intent.getStringArrayListExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_URLS"),
                        (Point) intent.getParcelableExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_POINT"),
                        intent.getIntExtra("com.ralvador.ads.sdk.extra.ADS_REPORT_TYPE", 0),
                        intent.getStringExtra("com.ralvador.ads.sdk.extra.ADS_TYPE"));

            } else if ("com.ralvador.ads.sdk.action.ADS_FEEDBACK_REPORT".equals(action)) {
                handleFeedbackReport((AdsFeedbackModel) intent.getParcelableExtra("com.ralvador.ads.sdk.extra.ADS_FEEDBACK_REPORT"));
            } else if ("com.ralvador.ads.sdk.action.ADS_CACHE_FRESCO_BITMAP".equals(action)) {
                cacheFrescoBitmaps(intent.getStringArrayListExtra("com.ralvador.ads.sdk.extra.ADS_CACHE_FRESCO_BITMAP_URLS"));
            } else if ("com.ralvador.ads.sdk.action.ADS_DOWNLOAD_VIDEO".equals(action)) {
                downloadVideo(intent.getStringExtra("com.ralvador.ads.sdk.extra.ADS_CACHE_VIDEO_URL"));
            }
        }
    }

    /**
     * Null or empty lists and empty entries are skipped. Each download is started asynchronously
     * and the loop does not wait for it. On completion the captured original url, not
     * downloadedUrl, is passed to AdsCache.markAdsRemoved.
     */
    public final void cacheFrescoBitmaps(List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (final String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                ImageLoader2.getInstance().download(this, url, new ImageLoader2.ImageLoadCallback() {

                    @Override
                    public void onDownloaded(String downloadedUrl, String filePath) {
                        super.onDownloaded(downloadedUrl, filePath);

                        AdsCache.markAdsRemoved(AdsService.this, url);
                    }
                });
            }
        }
    }

    public final void downloadVideo(String url) {
        String fileName = url.substring(url.lastIndexOf("/"));
        String path = AdNetworkUtils.getVideoCacheDir(getApplicationContext()) + fileName;

        FileDownloader.getInstance().download(url, path, new FileDownloader.DownloadListener() {

            @Override
            public void onSuccess(Call call, Response response) {
            }

            @Override
            public void onFailure2(Call call, Exception exception) {
            }
        });
    }

    public final void handleFeedbackReport(AdsFeedbackModel feedbackModel) {
        if (feedbackModel == null) {
            return;
        }

        // pgid, ct, position and tcode are always appended, and the optional fields only when
        // non-empty. Model values are appended without URL encoding, unlike the common parameters
        // below. For example pgid=5, ct=2, position=1 start the query as "pgid=5&ct=2&position=1".
        final StringBuilder builder = new StringBuilder(ApiConfig.baseUrl + "/track/v3?");
        builder.append("pgid=").append(feedbackModel.pgid);
        builder.append("&ct=").append(feedbackModel.ct);
        builder.append("&position=").append(feedbackModel.position);

        if (!TextUtils.isEmpty(feedbackModel.requestId)) {
            builder.append("&request_id=").append(feedbackModel.requestId);
        }

        if (!TextUtils.isEmpty(feedbackModel.vduration_ms)) {
            builder.append("&vduration_ms=").append(feedbackModel.vduration_ms);
        }

        if (!TextUtils.isEmpty(feedbackModel.ffv)) {
            builder.append("&ffv=").append(feedbackModel.ffv);
        }

        if (!TextUtils.isEmpty(feedbackModel.fft)) {
            builder.append("&fft=").append(feedbackModel.fft);
        }

        if (!TextUtils.isEmpty(feedbackModel.video_hash)) {
            builder.append("&video_hash=").append(feedbackModel.video_hash);
        }

        if (!TextUtils.isEmpty(feedbackModel.list)) {
            builder.append("&list=").append(feedbackModel.list);
        }

        builder.append("&tcode=").append(feedbackModel.tcode);

        // Entries with an empty key are skipped. A null or empty value is sent as "key=", and
        // other values are UTF-8 URL-encoded, so "a b" becomes "a+b". If encoding throws, the
        // value stays "".
        final Map<String, String> params = AdNetworkUtils.getCommonParams(this, AdsSdk.getAppPlatform());
        if ((params != null) && !params.isEmpty()) {
            String value;
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    value = "";
                    if (!TextUtils.isEmpty(params.get(key))) {
                        try {
                            value = URLEncoder.encode(params.get(key), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    builder.append("&" + key + "=" + value);
                }
            }
        }

        // Both outcomes are only logged, with no retry.
        StringRequest request = new StringRequest(builder.toString(),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AdsSdk.logDebug("handleAdsFeedbackReport onResponse:" + response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AdsSdk.logDebug("handleAdsFeedbackReport onErrorResponse:" + error);
                    }
                });
        // Headers must be set before the request is handed to the queue.
        request.setHeaders(AdsSdk.getDefaultHeaders());
        AdsSdk.addRequest(request, false);
    }

    /**
     * 广告统计上报
     *
     * @param callbacks  上报带URL
     * @param point      广告点击位置坐标
     * @param position   广告曝光位置
     * @param adnetwork  广告网络
     */
    public final void handleAdsReport(final List<String> callbacks, final Point point, final int position, String adnetwork) {
        if (callbacks != null && !callbacks.isEmpty()) {
            // The time is read once before the loop, so every callback in the batch gets the same
            // __TT__ value.
            long actionTime = System.currentTimeMillis();
            for (String callUrl : callbacks) {
                if (TextUtils.isEmpty(callUrl)) {
                    continue;
                }

                // 上报时需替换时间戳
                if (callUrl.contains("__TT__")) {
                    callUrl = callUrl.replace("__TT__", String.valueOf(actionTime));
                }

                // 上报时需替换点击位置坐标
                if (point != null) {
                    // Only one point is carried, so the down and up placeholders get the same
                    // numbers. For a point of (120, 340), __CP__ becomes "120,340", both X
                    // placeholders become "120" and both Y placeholders become "340".
                    if (callUrl.contains("__CP__")) {
                        callUrl = callUrl.replace("__CP__", point.x + "," + point.y);
                    }

                    if (callUrl.contains("__DOWN_X__")) {
                        callUrl = callUrl.replace("__DOWN_X__", String.valueOf(point.x));
                    }

                    if (callUrl.contains("__UP_X__")) {
                        callUrl = callUrl.replace("__UP_X__", String.valueOf(point.x));
                    }

                    if (callUrl.contains("__DOWN_Y__")) {
                        callUrl = callUrl.replace("__DOWN_Y__", String.valueOf(point.y));
                    }

                    if (callUrl.contains("__UP_Y__")) {
                        callUrl = callUrl.replace("__UP_Y__", String.valueOf(point.y));
                    }
                }

                // buildReportUrl runs after substitution, so it receives the final URL.
                callUrl = AdNetworkUtils.buildReportUrl(this, callUrl);
                // Only for the "af_facebook" network: position 1 appends tcode 600002 and position
                // 0 appends tcode 600001. Any other position appends nothing.
                if ("af_facebook".equals(adnetwork)) {
                    if (position == 1) {
                        callUrl += "&tcode=600002";
                    } else if (position == 0) {
                        callUrl += "&tcode=600001";
                    }
                }

                // Each callback URL becomes its own request. Unlike the feedback report, no
                // default headers are set, and responses are only logged.
                StringRequest request = new StringRequest(callUrl, new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        AdsSdk.logDebug("handleAdsReport onResponse: " + "OutOfMemoryError 怎么可能是这里");
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AdsSdk.logDebug("handleAdsReport onErrorResponse:" + error);
                    }
                });
                AdsSdk.addRequest(request, false);
            }
        }
    }
}
