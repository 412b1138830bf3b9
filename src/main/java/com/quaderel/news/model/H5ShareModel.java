package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class H5ShareModel {
    private boolean is_picture;
    private String title;
    private String content;

    public boolean isIs_picture() {
        return is_picture;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
