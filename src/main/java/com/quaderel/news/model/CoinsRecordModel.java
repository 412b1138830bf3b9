package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoinsRecordModel {
    private String title;
    private String coin;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getColor() {
        return color;
    }
}
