package com.quaderel.news.stats.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerDataItemModel {
    public String title;
    public List<PlayerDataList> data;
}
