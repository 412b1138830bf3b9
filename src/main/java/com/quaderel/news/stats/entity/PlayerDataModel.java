package com.quaderel.news.stats.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerDataModel {
    public List<PlayerDataDetailModel> total;
    public List<PlayerDataDetailModel> league;
    public List<PlayerDataDetailModel> cup;
    public List<PlayerDataDetailModel> international;
}
