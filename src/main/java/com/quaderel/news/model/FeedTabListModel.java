package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedTabListModel {
    public String title;
    public int id;
}
