package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PluginDownloadModel {
    public String url;
    private String downloadId;
    private int type;

    public String getDownloadId() {
        return downloadId;
    }

    public int getType() {
        return type;
    }
}
