package com.quaderel.news.model.match_odds;

/**
 * One company's odds for a match: the first and the latest home/draw/away prices, each with the
 * time it was given.
 */
public class OddsDataModel {
    public CompanyModel company;
    public OddsModel odds;

    public static class CompanyModel {
        public String name;
    }

    public static class OddsModel {
        public PriceModel first;
        public PriceModel last;
    }

    public static class PriceModel {
        public String home;
        public String draw;
        public String away;
        public String timestamp;
    }
}
