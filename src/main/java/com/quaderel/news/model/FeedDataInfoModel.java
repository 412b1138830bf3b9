package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedDataInfoModel {
    public int group_type;
    public List<FeedDataInfoModel> region_list;
    public List<FeedDataInfoModel> competition_list;
    public List<FeedDataListModel> channel_list;
    public String thumb;
    public String title;
    public List<FeedDataListModel> data;

    public String getTitle() {
        return title;
    }
}
