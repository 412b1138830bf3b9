package com.quaderel.news.model.gson;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class MsgnotifyListGsonModel {
    private List<MsgnotifyGsonModel> data;
    private String next;

    public List<MsgnotifyGsonModel> getData() {
        return data;
    }

    public String getNext() {
        return next;
    }
}
