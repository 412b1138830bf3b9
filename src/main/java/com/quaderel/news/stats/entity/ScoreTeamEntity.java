package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ScoreTeamEntity {
    public String rank;
    public String team_logo;
    public String club_name;
    public String matches_total;
    public String matches_won;
    public String matches_draw;
    public String matches_lost;
    public String goals_pro;
    public String goals_against;
    public String points;
    public String team_id;
}
