package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerCareerModel {
    public String team_logo;
    public String team_name;
    public String start_date;
    public String end_date;
    public String appearance;
    public String goals;
    public String assist;
    public String team_id;
}
