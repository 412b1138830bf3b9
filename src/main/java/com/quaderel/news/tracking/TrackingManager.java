package com.quaderel.news.tracking;

import android.app.Application;
import android.content.Context;

import com.quaderel.news.util.AnalyticsUtil;

/** Starts the app's event tracking with the main process and stops it when the process ends. */
public class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();
    private Context context;

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (this.context instanceof Application) {
            AnalyticsUtil.init((Application) this.context);
        }
    }

    public void release() {
        context = null;
    }

    /** Drops the pending requests sent under the tag. */
    public void cancelAll(Object tag) {
        app.http.HttpRequestHelper.getInstance().cancelAll(tag);
    }
}
