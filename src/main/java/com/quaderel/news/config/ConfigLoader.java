/*
 * Fills AppState's static fields from the app channel, the stored user and the device id.
 */
package com.quaderel.news.config;

import android.content.Context;

import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import app.config3.AppState;

/** Loads the stored configuration into AppState when the main process starts. */
public class ConfigLoader {

    public static void load(Context context) {
        AppState.channelName = AppUtils.getAppChannel(context);
        AppState.currentUser = AppSharePreferences.getUserEntity(context, true);
        // Relies on currentUser being set just above; with no stored user the cached id is null,
        // not the text "null".
        AppState.cachedUserId = AppState.currentUser == null ? null : String.valueOf(AppState.currentUser.getId());
        AppState.cachedDeviceId = AppUtils.getDeviceId(context);
    }
}
