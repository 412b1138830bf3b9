package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoachInfoModel {
    public String name;
    public String nationality;
    public String date_of_birth;
    public String team_name;
}
