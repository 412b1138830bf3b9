package com.quaderel.news.model.gson;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedDatasGsonModel {
    public String next;
    public List<FeedGsonModel> data;
}
