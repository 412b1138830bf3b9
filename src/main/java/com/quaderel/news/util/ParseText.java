package com.quaderel.news.util;

import android.view.View;

import com.quaderel.news.BaseApplication;

/**
 * The "last refreshed" time of a pull-to-refresh list, kept under the list's own key. Each call
 * records now and puts the previous time on the list (as its content description, read by the
 * header).
 */
public class ParseText {

    public void showRefreshTime(View list, String key) {
        long last = AppSharePreferences.getLongSetting(BaseApplication.currentApplication(), key, 0);
        if (last > 0 && list != null) {
            list.setContentDescription(DateTimeUtils.formatShortAgo(BaseApplication.currentApplication(), last / 1000));
        }
        AppSharePreferences.setLongSetting(BaseApplication.currentApplication(), key, System.currentTimeMillis());
    }

    public void setRefreshTime(View list, String key) {
        showRefreshTime(list, key);
    }

    public void updateRefreshTime(View list, String key) {
        showRefreshTime(list, key);
    }

    public void saveRefreshTime(View list, String key) {
        showRefreshTime(list, key);
    }
}
