/*
 * Returns the default SharedPreferences of the application context, whichever context the caller
 * passes in.
 */
package com.quaderel.news.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default settings store.
 */
public class PreferenceStore {

    public static SharedPreferences getPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
    }
}
