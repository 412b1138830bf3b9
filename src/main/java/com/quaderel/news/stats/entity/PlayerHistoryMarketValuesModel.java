package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerHistoryMarketValuesModel {
    public Team_infoModel team_info;
    public String record_date;
    public Integer market_value;
    public String age;
    public String market_value_text;

    public static class Team_infoModel {
        public String logo;
        public String name;
    }
}
