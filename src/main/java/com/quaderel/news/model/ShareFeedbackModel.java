package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ShareFeedbackModel {
    public String status;
    public String id;
    public String type;
    public String platform;
    public String timestamp;
    private int api;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
