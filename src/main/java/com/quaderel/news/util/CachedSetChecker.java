package com.quaderel.news.util;

import android.content.Context;
import android.text.TextUtils;

import app.config3.AppState;
import com.quaderel.news.BaseApplication;

import java.util.Set;

public class CachedSetChecker {

    /**
     * Checks whether the given id is in the cached id set, loading the set from AppSharePreferences if needed.
     */
    public static boolean isInCachedSet(String id) {
        // The set is loaded once into AppState.blockedIds and reused. If the load returns null,
        // the field stays null and loading is tried again on the next call.
        if (AppState.blockedIds == null) {
            Context context = BaseApplication.currentApplication();
            Set<String> blockedIds = AppSharePreferences.getFavMatchIds(context);
            AppState.blockedIds = blockedIds;
        }

        // Return false if the set is unavailable, empty, or id is empty/null
        Set<String> blockedIds = AppState.blockedIds;
        if (blockedIds == null || blockedIds.isEmpty() || TextUtils.isEmpty(id)) {
            return false;
        }

        for (String entry : AppState.blockedIds) {
            if (id.equals(entry)) {
                return true;
            }
        }

        return false;
    }
}
