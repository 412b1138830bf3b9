/*
 * Writes error and warning logs under one tag, and only when logging is enabled.
 */
package com.tornetra.admob.util;

import android.util.Log;

public class AdapterUtil {
    public static final String TAG = "hs_admob_adapter";
    /**
     * This value is read once, when the class loads, so changing the tag's log level later has no
     * effect in the running process.
     */
    public static final boolean IS_LOGGABLE = Log.isLoggable(TAG, Log.DEBUG);

    /**
     * Debug output log print
     */
    public static boolean isDebug(){
        // This method always returns false, so logE and logW print only when IS_LOGGABLE is true.
        return false;
    }

    /**
     * Error log print
     */
    public static void logE(String msg) {
        if (isDebug() || IS_LOGGABLE) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Warning log print
     */
    public static void logW(String msg) {
        if (isDebug() || IS_LOGGABLE) {
            Log.w(TAG, msg);
        }
    }
}
