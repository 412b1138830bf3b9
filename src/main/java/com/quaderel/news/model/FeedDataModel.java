package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedDataModel {
    public int code;
    public String message;
    public FeedDataInfoModel data;
}
