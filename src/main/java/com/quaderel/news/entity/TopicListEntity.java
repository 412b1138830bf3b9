package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TopicListEntity {
    private List<TopicEntity> data;
    private String current_page;
    private String last_page;

    public List<TopicEntity> getData() {
        return data;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getLast_page() {
        return last_page;
    }
}
