package com.quaderel.news.util;

import com.quaderel.news.BaseApplication;

/** Files the app writes its logs to, under its own storage folder. */
public class FilePaths {
    public static final String LOG_FILE = AppUtils.getStoragePath(BaseApplication.currentApplication()) + "/app_log.txt";
    public static final String DEBUG_LOG_PATH = AppUtils.getStoragePath(BaseApplication.currentApplication()) + "/debug_log.txt";
}
