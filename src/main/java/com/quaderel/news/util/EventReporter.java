/*
 * Wraps SensorStatUtils.SensorEventBuilder in methods named by value type; each one forwards to a
 * single inner builder and returns this, so calls chain, and commit hands the context to that
 * builder's own commit.
 */
package com.quaderel.news.util;

import android.content.Context;

/**
 * Typed front of SensorStatUtils' event builder, as the update flow reports its steps.
 */
public class EventReporter {
    public static class SensorEventBuilder {
        /**
         * Each wrapper creates its own inner builder, so two wrappers never share keys or an event
         * name.
         */
        private final SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder();

        /**
         * Each typed method passes its value with its declared type, so Java chooses the inner put
         * overload for that type.
         */
        public SensorEventBuilder putString(String key, String value) {
            builder.put(key, value);
            return this;
        }

        public SensorEventBuilder putBoolean(String key, boolean value) {
            builder.put(key, value);
            return this;
        }

        public SensorEventBuilder putInt(String key, int value) {
            builder.put(key, value);
            return this;
        }

        public SensorEventBuilder putLong(String key, long value) {
            builder.put(key, value);
            return this;
        }

        public SensorEventBuilder setEventName(String eventName) {
            builder.setEventName(eventName);
            return this;
        }

        public void commit(Context context) {
            builder.commit(context);
        }
    }
}
