package com.quaderel.news.model.gson;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class RegionCityGsonModel {
    public int id;
    public String name;

    public RegionCityGsonModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
