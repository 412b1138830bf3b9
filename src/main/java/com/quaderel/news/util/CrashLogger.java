package com.quaderel.news.util;

import com.quaderel.news.BaseApplication;

public class CrashLogger implements Thread.UncaughtExceptionHandler{

    /**
     * This path is resolved once, when the class first loads, so the application must already
     * exist.
     */
    public static final String logcatPath = AppUtils.getStoragePath(BaseApplication.currentApplication())
            + "/logcat.txt";

}
