package com.quaderel.news.entity;

import com.quaderel.news.model.AdModel;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ThreadListEntity {
    public List<AdModel> ad;
    public String mask_title;
    public String mask_content;
    private List<ThreadEntity> data;
    private int last_page;

    public List<ThreadEntity> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }
}
