package com.quaderel.news.stats.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerDataDetailModel {
    public CompetitionModel competition;
    public PlayerDataDetailSeasonModel season;
    public PlayerDataDetailTeamModel team;
    public List<PlayerDataList> list;
    public boolean open;
    public List<PlayerDataItemModel> items;

    public static class CompetitionModel {
        public String short_name;
    }

    public static class PlayerDataDetailSeasonModel {
        public String name;
    }

    public static class PlayerDataDetailTeamModel {
        public String name;
    }
}
