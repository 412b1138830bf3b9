package com.quaderel.news.common.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class LocalNotificationListModel {
    public String code;
    public LocalNotificationListDataModel data;

    public static class LocalNotificationListDataModel {
        public String status;
        public String fcm_id;
        public String version;
        public List<LocalNotificationModel> items;
    }
}
