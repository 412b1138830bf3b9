package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedBackEntity {
    private List<FeedBackListEntity> feedlist;
    private String prev;

    public List<FeedBackListEntity> getFeedlist() {
        return feedlist;
    }

    public String getPrev() {
        return prev;
    }
}
