package com.quaderel.news.game.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamAndPlayerListModel {
    private List<TeamAndPlayerListModel.PlayersEntity> players;
    private List<TeamAndPlayerListModel.TeamsEntity> teams;

    public List<TeamAndPlayerListModel.PlayersEntity> getPlayers() {
        return players;
    }

    public List<TeamAndPlayerListModel.TeamsEntity> getTeams() {
        return teams;
    }

    public static class PlayersEntity {
        private String person_img;
        private boolean checked;
        private String name;
        private boolean isChecked;

        public String getPerson_img() {
            return person_img;
        }

        public boolean isChecked() {
            return checked;
        }

        public String getName() {
            return name;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    public static class TeamsEntity {
        private String team_img;
        private String team_name;
        private int team_id;

        public String getTeam_img() {
            return team_img;
        }

        public String getTeam_name() {
            return team_name;
        }

        public int getTeam_id() {
            return team_id;
        }
    }
}
