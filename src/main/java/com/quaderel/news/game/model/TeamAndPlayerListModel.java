/*
 * Holds a list of players and a list of teams, reached through public fields or through getters
 * that hand back those same lists, null until set. A player's checked state sits in two fields,
 * and setIsChecked is the one method that writes both.
 */
package com.quaderel.news.game.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamAndPlayerListModel {
    public List<TeamAndPlayerListModel.PlayersEntity> players;
    public List<TeamAndPlayerListModel.TeamsEntity> teams;

    public List<TeamAndPlayerListModel.PlayersEntity> getPlayers() {
        return players;
    }

    public List<TeamAndPlayerListModel.TeamsEntity> getTeams() {
        return teams;
    }

    public static class PlayersEntity {
        public String person_img;
        public boolean checked;
        public String name;
        public boolean isChecked;

        public String getPerson_img() {
            return person_img;
        }

        /**
         * Reads the field checked only, so a value put straight into the field isChecked does not
         * show here.
         */
        public boolean isChecked() {
            return checked;
        }

        public String getName() {
            return name;
        }

        /**
         * Writes both flags, so code that calls isChecked() and code that reads either field
         * directly see the same value.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
            this.checked = isChecked;
        }
    }

    public static class TeamsEntity {
        public String team_img;
        public String team_name;
        /**
         * An int, so 0 until it is set.
         */
        public int team_id;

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
