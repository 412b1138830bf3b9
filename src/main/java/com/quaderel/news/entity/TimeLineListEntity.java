package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TimeLineListEntity {
    public String type;
    public TimeLineEntity topic;
    public TimeLineEntity article;
    public TimeLineEntity reply;
    public TimeLineEntity comment;
    public String created_at;
    public String event;

    public String getType() {
        return type;
    }
}
