package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamScheduleEntity {
    private String match_id;

    public String getMatch_id() {
        return match_id;
    }
}
