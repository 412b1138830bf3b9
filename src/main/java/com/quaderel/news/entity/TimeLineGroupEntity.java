package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TimeLineGroupEntity {
    public String title;
    public String player_pic;
    public String player_name;
    public float user_scored;
    public String allscore;
    public int total;
    public String channel;
    public int id;
    public String scheme;
}
