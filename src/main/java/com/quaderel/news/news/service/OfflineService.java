/*
 * Runs one download of the offline archive. start passes the url in the intent, and onStartCommand
 * posts progress 0 and queues a Volley request tagged TAG. On success the articles are inserted on
 * a worker thread, the download time is stored, and finishDownload(100) runs. A missing body or a
 * network error instead leads to finishDownload(-1). Either way finishDownload clears the
 * downloading flag, posts the result and stops the service, whose onDestroy cancels any request
 * still carrying TAG.
 */
package com.quaderel.news.news.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.news.db.OfflineNewsDatabase;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.http.HttpRequestHelper;
import de.greenrobot.event.EventBus;
import event.DownloadProgressEvent;

/**
 * Downloads the offline archive list from the given url and keeps its articles in
 * OfflineNewsDatabase. Progress goes out as DownloadProgressEvent: 100 when stored, -1 on failure.
 */
public class OfflineService extends Service {
    private static final String TAG = "OfflineService";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, OfflineService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, OfflineService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no intent or no url has nothing to fetch, so the service stops itself at
        // once.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Progress 0 tells subscribers the download has begun before any network work.
        post(0);
        GsonRequest<NewsListGsonModel> request = new GsonRequest<>(url, NewsListGsonModel.class, AppUtils.getHeaders(this),
                new Response.Listener<NewsListGsonModel>() {
                    @Override
                    public void onResponse(final NewsListGsonModel response) {
                        // A reply that parsed but holds no article list counts as a failure, the
                        // same as a network error.
                        if (response == null || response.articles == null) {
                            finishDownload(-1);
                            return;
                        }
                        // Delivered on the main thread: the archive is stored on a thread of its own.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                OfflineNewsDatabase.getInstance(OfflineService.this).dao().insertAll(response.articles);
                                // A new formatter on each run, as SimpleDateFormat is not safe to
                                // share between threads.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                // The time is written as clock time in GMT+8 whatever the device
                                // zone; for example, 12:00 UTC is stored as "… 20:00".
                                format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                AppSharePreferences.setOfflineTime(OfflineService.this, format.format(new Date()));
                                // On this path the event is posted from the worker thread, not the
                                // main thread.
                                finishDownload(100);
                            }
                        }).start();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finishDownload(-1);
                    }
                });
        // The tag is what onDestroy cancels by, so a stop during the download drops the pending
        // request.
        request.setTag(TAG);
        HttpRequestHelper.getInstance().addRequest(request);
        return START_NOT_STICKY;
    }

    /**
     * The flag is cleared before the event is posted, so a subscriber reacting to the result
     * already sees no download in progress.
     */
    private void finishDownload(int progress) {
        AppSharePreferences.setOfflineIsDownloading(this, false);
        post(progress);
        stopSelf();
    }

    private void post(int progress) {
        DownloadProgressEvent event = new DownloadProgressEvent();
        event.progress = progress;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        // Cancelled Volley requests deliver no response, so neither listener runs after the
        // service is gone.
        HttpRequestHelper.getInstance().getRequestQueue().cancelAll(TAG);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
