package com.quaderel.news.stats.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerCareerModel {
    public String team_logo;
    public String team_name;
    public String start_date;
    public String end_date;
    public AppearanceModel appearance;
    public GoalsModel goals;
    public AssistModel assist;
    public String team_id;

    public static class AppearanceModel {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class GoalsModel {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class AssistModel {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
