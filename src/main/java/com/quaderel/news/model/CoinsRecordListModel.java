package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoinsRecordListModel {
    private List<CoinsRecordModel> details;
    private String date;

    public List<CoinsRecordModel> getDetails() {
        return details;
    }

    public String getDate() {
        return date;
    }
}
