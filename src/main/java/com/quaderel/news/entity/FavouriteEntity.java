package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FavouriteEntity {
    private String article;
    private long created_at;
    private String topic;
    private String destroy;

    public String getArticle() {
        return article;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getTopic() {
        return topic;
    }

    public String getDestroy() {
        return destroy;
    }
}
