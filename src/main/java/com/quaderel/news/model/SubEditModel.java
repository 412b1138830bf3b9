package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class SubEditModel {
    public int code;
    public String message;
    private List<FeedDataListModel> data;

    public List<FeedDataListModel> getData() {
        return data;
    }
}
