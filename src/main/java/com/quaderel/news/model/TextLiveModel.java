package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TextLiveModel {
    public int code;
    public String message;
    private TextLiveDataModel data;

    public TextLiveDataModel getData() {
        return data;
    }
}
