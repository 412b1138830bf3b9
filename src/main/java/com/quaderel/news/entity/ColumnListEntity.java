package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ColumnListEntity {
    public boolean is_follow;
    public String title;
    public String description;
    public String avatar;
    public int current_page;
    public int last_page;
    public int id;
    private List<NewsEntity> data;
    private String banner;

    public List<NewsEntity> getData() {
        return data;
    }

    public String getBanner() {
        return banner;
    }
}
