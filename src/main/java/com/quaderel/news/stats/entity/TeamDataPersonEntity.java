package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamDataPersonEntity {
    public String title;
    public String person_name;
    public String value;
}
