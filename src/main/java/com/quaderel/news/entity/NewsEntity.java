/*
 * Holds one news list item with its picture, two ids, title, description, comment count and link.
 */
package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsEntity {
    public String scheme;
    public String avatar;
    private String litpic;
    private String nid;
    private String aid;
    private String title;
    private String description;
    /**
     * comments_total is an int, so a value missing from the source reads as 0, not null.
     */
    private int comments_total;
    private String url;
    private boolean is_follow;

    public String getLitpic() {
        return litpic;
    }

    public String getNid() {
        return nid;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getComments_total() {
        return comments_total;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters cover only the follow flag, title, description, avatar and litpic, so callers can
     * adjust display fields after parsing while the ids and url stay as parsed.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }
}
