/*
 * Combines match fields and standings fields in one flat object and parcels all 28 of them. The
 * match fields are the team A and B names, logos and ids, the scores fs_A and fs_B, status, winner
 * and start time; the standings fields are rank, team, matches won, drawn and lost, points and
 * goals. Every count and score is held as a String, so this class does no arithmetic and callers
 * parse what they need. In the Parcel layout, the three booleans matchExit, teamA and teamB sit
 * between the match strings and the standings strings.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class DataModel implements Parcelable {
    public String fs_A;
    public String fs_B;
    public String match_id;
    public String team_A_name;
    public String team_B_name;
    public String status;
    public String team_A_logo;
    public String team_B_logo;
    public String winner;
    public String team_A_id;
    public String team_B_id;
    public String start_play;
    /**
     * Three flags, each false until set; they travel through the Parcel as single bytes.
     */
    public boolean matchExit;
    public boolean teamA;
    public boolean teamB;
    public String rank;
    public String team_name;
    public String team_id;
    public String team_logo;
    public String matches_total;
    public String matches_lost;
    public String matches_draw;
    public String matches_won;
    public String points;
    public String goals_pro;
    public String goals_against;
    public String suretime;
    public String date_utc;

    public DataModel() {
    }

    protected DataModel(Parcel in) {
        // The layout read here is twelve strings from fs_A to start_play, then three flag bytes,
        // then thirteen strings from rank to date_utc. writeToParcel emits exactly this sequence,
        // so any change must be made on both sides at the same position.
        this.fs_A = in.readString();
        this.fs_B = in.readString();
        this.match_id = in.readString();
        this.team_A_name = in.readString();
        this.team_B_name = in.readString();
        this.status = in.readString();
        this.team_A_logo = in.readString();
        this.team_B_logo = in.readString();
        this.winner = in.readString();
        this.team_A_id = in.readString();
        this.team_B_id = in.readString();
        this.start_play = in.readString();
        // Each flag takes one byte, and any nonzero value reads as true; writeToParcel only ever
        // writes 1 or 0.
        this.matchExit = in.readByte() != 0;
        this.teamA = in.readByte() != 0;
        this.teamB = in.readByte() != 0;
        this.rank = in.readString();
        this.team_name = in.readString();
        this.team_id = in.readString();
        this.team_logo = in.readString();
        this.matches_total = in.readString();
        this.matches_lost = in.readString();
        this.matches_draw = in.readString();
        this.matches_won = in.readString();
        this.points = in.readString();
        this.goals_pro = in.readString();
        this.goals_against = in.readString();
        this.suretime = in.readString();
        this.date_utc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fs_A);
        dest.writeString(this.fs_B);
        dest.writeString(this.match_id);
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_B_name);
        dest.writeString(this.status);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.team_B_logo);
        dest.writeString(this.winner);
        dest.writeString(this.team_A_id);
        dest.writeString(this.team_B_id);
        dest.writeString(this.start_play);
        // Writes 1 for true and 0 for false; the reader finds these three bytes only because they
        // stay between start_play and rank.
        dest.writeByte(this.matchExit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.teamA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.teamB ? (byte) 1 : (byte) 0);
        dest.writeString(this.rank);
        dest.writeString(this.team_name);
        dest.writeString(this.team_id);
        dest.writeString(this.team_logo);
        dest.writeString(this.matches_total);
        dest.writeString(this.matches_lost);
        dest.writeString(this.matches_draw);
        dest.writeString(this.matches_won);
        dest.writeString(this.points);
        dest.writeString(this.goals_pro);
        dest.writeString(this.goals_against);
        dest.writeString(this.suretime);
        dest.writeString(this.date_utc);
    }

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the protected Parcel
     * constructor above.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel source) {
            return new DataModel(source);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getStart_play() {
        return start_play;
    }

    public boolean isMatchExit() {
        return matchExit;
    }

    public String getTeam_A_name() {
        return team_A_name;
    }

    public String getTeam_B_name() {
        return team_B_name;
    }

    public String getTeam_A_logo() {
        return team_A_logo;
    }

    public String getTeam_B_logo() {
        return team_B_logo;
    }

    /**
     * Returns the teamA flag as set by a caller or by the Parcel; it is not derived from whether
     * team_A_name or team_A_id is filled.
     */
    public boolean hasTeamA() {
        return teamA;
    }

    public boolean hasTeamB() {
        return teamB;
    }

    public String getRank() {
        return rank;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    /**
     * Returned as stored text, not as a number: totals compare as strings, so sorting by this
     * getter puts "10" before "9".
     */
    public String getMatches_total() {
        return matches_total;
    }

    public String getMatches_lost() {
        return matches_lost;
    }

    public String getMatches_draw() {
        return matches_draw;
    }

    public String getMatches_won() {
        return matches_won;
    }

    public String getPoints() {
        return points;
    }

    public String getGoals_pro() {
        return goals_pro;
    }

    public String getGoals_against() {
        return goals_against;
    }

    public String getSuretime() {
        return suretime;
    }

    public String getDate_utc() {
        return date_utc;
    }

    /**
     * fs_A and fs_B are returned as text too; match_id, winner, team_A_id and team_B_id have no
     * getters and are read as public fields.
     */
    public String getFs_A() {
        return fs_A;
    }

    public String getFs_B() {
        return fs_B;
    }
}
