package com.quaderel.news.util;

import android.app.Activity;

import app.config3.AppState;

/** Dark status bar text in the day theme, light text at night. */
public class StatusBarTextColorHelper {

    public static void apply(Activity activity) {
        StatusBarUtils.setStatusBarMode(activity, AppState.themeMode == 2 ? 1 : 0);
    }
}
