package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class RegionDbModel {
    public int position;
    public int type;
    public String region;
    public String city;
}
