/*
 * Gives one application-wide reader that copies the default preferences into a new map of strings
 * on each getAll call.
 */
package com.quaderel.news.db;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Read view over the default settings store, every value as text (for debug and feedback
 * reports).
 */
public class KeyValueStore {

    private static KeyValueStore instance;

    private final Context context;

    private KeyValueStore(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized KeyValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyValueStore(context);
        }
        return instance;
    }

    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> e : PreferenceStore.getPreferences(context).getAll().entrySet()) {
            // String.valueOf turns a stored null into the text "null" and a string set into its
            // bracketed list form.
            all.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return all;
    }
}
