package com.admob.core;

import com.quaderel.news.util.Logger;

/**
 * Log lines of the ad loaders, written through the app's Logger.
 */
public class AdLogger {
    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }
}
