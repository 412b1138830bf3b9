/*
 * Pairs a value with the uptime in milliseconds when it was wrapped, which NativeAdCache uses to
 * expire ads after four hours.
 */
package com.admob.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public class TimedEntry<T> {
    public long timestamp;
    @NonNull
    public final T value;

    public TimedEntry(@NonNull T value) {
        this.value = value;
        this.timestamp = SystemClock.uptimeMillis();
    }
}
