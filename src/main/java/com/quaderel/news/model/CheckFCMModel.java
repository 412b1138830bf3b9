package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CheckFCMModel {
    public String errno;
    public CheckFCMDataModel data;

    public static class CheckFCMDataModel {
        public String status;
        public String fcm_id;
    }
}
