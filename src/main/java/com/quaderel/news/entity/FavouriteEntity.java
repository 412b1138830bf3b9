package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FavouriteEntity {
    private ArticleEntity article;
    private String created_at;
    private TopicEntity topic;
    private String destroy;

    public ArticleEntity getArticle() {
        return article;
    }

    public String getCreated_at() {
        return created_at;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public String getDestroy() {
        return destroy;
    }
}
