package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ThreadVideoModel {
    private String thumb;
    private String id;

    public String getThumb() {
        return thumb;
    }

    public String getId() {
        return id;
    }
}
