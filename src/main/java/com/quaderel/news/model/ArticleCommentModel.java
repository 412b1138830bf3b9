package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ArticleCommentModel {
    public String title;
    public String allscore;
    public String player_name;
    public String player_pic;
    public int total;
    public String scheme;
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
