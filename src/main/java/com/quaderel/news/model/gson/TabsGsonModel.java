package com.quaderel.news.model.gson;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TabsGsonModel {
    public String api;
    public int id;
    public String label;
    public boolean recommend;
    public String type;
    public String newsTypeStr;
    public String league_id;

    public static class Copies {
    }
}
