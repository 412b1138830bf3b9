package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PluginDownloadModel {
    public String url;
    private long downloadId;
    private String type;

    public long getDownloadId() {
        return downloadId;
    }

    public String getType() {
        return type;
    }
}
