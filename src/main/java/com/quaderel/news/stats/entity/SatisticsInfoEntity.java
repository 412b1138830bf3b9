package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class SatisticsInfoEntity {
    public String number;
    public String type;
}
