package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoachModel {
    public String team_name;
    public String date_of_birth;
    public String type;
    public String person_img;
    public String team_img;
    public String nationality_img;
    private String name;
    private String en_name;

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getTeam_name() {
        return team_name;
    }
}
