package com.quaderel.news.db;

import android.content.Context;

import com.quaderel.news.model.db.TabsDbModel;

import java.util.List;

/**
 * Cached menus of the app database.
 */
public class DbManager {

    /**
     * The video tabs stored from the last menu download.
     */
    public static List<TabsDbModel> getTabs(Context ctx) {
        return DatabaseHelper.queryVideoTabs(ctx);
    }
}
