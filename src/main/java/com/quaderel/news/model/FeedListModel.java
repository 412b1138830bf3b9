/*
 * Holds one feed post as read-only values: comment count, account, avatar, related icon,
 * translated and original text, publish time, an attached FeedAlbumModel and a scheme string.
 * Every field is private and has only a getter, so nothing in this class assigns them.
 */
package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedListModel {
    private int comments_total;
    /**
     * account is a CharSequence rather than a String, so callers that need a String must call
     * toString on it.
     */
    private CharSequence account;
    private String avatar;
    private String relate_ico;
    private String translation_text;
    private String original_text;
    private String published_at;
    private FeedAlbumModel album;
    private String scheme;

    public int getComments_total() {
        return comments_total;
    }

    public CharSequence getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRelate_ico() {
        return relate_ico;
    }

    public String getTranslation_text() {
        return translation_text;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public String getPublished_at() {
        return published_at;
    }

    public FeedAlbumModel getAlbum() {
        return album;
    }

    public String getScheme() {
        return scheme;
    }
}
