package com.quaderel.news.util;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Events of the app for analytics. No analytics service is linked into this build, so events go
 * to the log, where they can be read.
 */
public class AnalyticsUtil {
    private static final String TAG = "AnalyticsUtil";
    private static boolean enabled;

    public static void init(Application application) {
        enabled = true;
    }

    public static void trackEvent(Context context, String event, Object params) {
        if (enabled) {
            Logger.info(TAG, event + " " + params);
        }
    }

    /** One event with its parameters: new EventBuilder().setEvent("x").put("k", v).send(context). */
    public static class EventBuilder {
        private String event;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public EventBuilder setEvent(String event) {
            this.event = event;
            return this;
        }

        public EventBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public void send(Context context) {
            trackEvent(context, event, params);
        }
    }
}
