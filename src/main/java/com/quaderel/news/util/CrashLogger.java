/*
 * Appends the stack trace of any uncaught exception to a text file under the app's storage path.
 * It then passes the crash on to the default handler that existed when this handler was created.
 */
package com.quaderel.news.util;

import com.quaderel.news.BaseApplication;

public class CrashLogger implements Thread.UncaughtExceptionHandler{

    public static final String logcatPath = AppUtils.getStoragePath(BaseApplication.currentApplication())
            + "/logcat.txt";

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /** Writes the crash to logcatPath, then hands it to the handler that was there before. */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // IO errors are dropped so the crash still reaches the earlier handler.
        try (java.io.PrintWriter w = new java.io.PrintWriter(new java.io.FileWriter(logcatPath, true))) {
            e.printStackTrace(w);
        } catch (java.io.IOException ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
