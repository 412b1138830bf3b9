/*
 * Holds one page of a comment listing: the comments, recommended comments, an optional parent
 * comment, the related article, prev and next markers, and icon addresses and a pendant for
 * display.
 */
package com.quaderel.news.entity;

import com.quaderel.news.model.ArticleCommentModel;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CommentListEntity {
    public String sort;
    public List<CommentEntity> comments;
    public List<CommentEntity> recommends;
    public CommentEntity parent;
    public String title;
    public ArticleCommentModel article;
    public String prev;
    public String next;
    public String up_icon;
    public String hot_icon;
    public PendantEntity pendant;
    private int total;

    public CommentEntity getParent() {
        return parent;
    }

    public List<CommentEntity> getRecommends() {
        return recommends;
    }

    /**
     * total is private and has no setter, so it stays 0 unless deserialisation fills it.
     */
    public int getTotal() {
        return total;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }
}
