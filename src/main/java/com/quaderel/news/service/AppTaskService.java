package com.quaderel.news.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import app.network.StringRequest;
import com.quaderel.news.model.BetAdsModel;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.executor.ThreadPoolManager;
import app.http.HttpRequestHelper;

/**
 * Small background jobs started from the lists: keeping team logos on disk, and reporting the
 * impressions of betting ads.
 */
public class AppTaskService {
    public static final String TAG = "AppTaskService";
    public static final String LOGO_DIR = "team_logo";
    public static final String LOGO_PREFS = "team_logo_md5";

    /**
     * Keeps the logo of a team in the files folder (team_logo/<teamId>) once it has shown. The
     * file is fetched again only when the server's md5 for it changed; from tells which screen
     * asked, for the log.
     */
    public static void downloadTeamLogo(Context context, String teamId, String url, String md5, String from) {
        if (context == null || TextUtils.isEmpty(teamId) || TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return;
        }
        final Context app = context.getApplicationContext();
        final SharedPreferences prefs = app.getSharedPreferences(LOGO_PREFS, Context.MODE_PRIVATE);
        final File file = new File(new File(app.getFilesDir(), LOGO_DIR), teamId);
        if (md5.equals(prefs.getString(teamId, null)) && file.exists()) {
            return;
        }
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    prefs.edit().putString(teamId, md5).apply();
                } catch (Exception e) {
                    Logger.error(TAG, "team logo " + teamId + " from " + from + ": " + e);
                }
            }
        });
    }

    public static void cacheTeamLogo(Context context, String teamId, String url, String md5, String from) {
        downloadTeamLogo(context, teamId, url, md5, from);
    }

    public static void updateTeamLogo(Context context, String teamId, String url, String md5, String from) {
        downloadTeamLogo(context, teamId, url, md5, from);
    }

    /**
     * Calls the ad's impression address, if it has one, and records the impression with where it
     * was shown (page id, tab label, row position, ad index).
     */
    public static void reportBetAdsImpression(Context context, BetAdsModel ads, String pageId, String label, int position, int index) {
        if (ads == null) {
            return;
        }
        if (!TextUtils.isEmpty(ads.impression_address)) {
            HttpRequestHelper.getInstance().addRequest(new StringRequest(Request.Method.GET, ads.impression_address,
                    response -> { }, error -> Logger.error(TAG, "impression: " + error)));
        }
        new SensorStatUtils.SensorEventBuilder()
                .put("match_id", ads.match_id)
                .put("source", ads.source)
                .put("page_id", pageId)
                .put("tab_name", label)
                .put("position", position)
                .put("ad_index", index)
                .setEventName("bet_ads_impression")
                .commit(context);
    }
}
