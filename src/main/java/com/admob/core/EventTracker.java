/*
 * Chains key/value pairs and an event name onto one SensorStatUtils analytics builder and commits
 * it with a Context in send. put, putInt and event return the same Builder, so calls can be
 * chained before a single send.
 */
package com.admob.core;

import android.content.Context;

import com.quaderel.news.util.SensorStatUtils;

/**
 * Ad events (request, show, click, revenue, error) reported through the analytics builder.
 */
public class EventTracker {
    public static class Builder {
        /**
         * Created with each Builder and never replaced, so every call on one Builder adds to the
         * same analytics event.
         */
        private final SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder();

        public Builder put(String key, String value) {
            builder.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            builder.put(key, value);
            return this;
        }

        public Builder event(String name) {
            builder.setEventName(name);
            return this;
        }

        public void send(Context context) {
            builder.commit(context);
        }
    }
}
