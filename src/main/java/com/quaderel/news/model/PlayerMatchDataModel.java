/*
 * Holds one row of a player's statistics for a given competition, season and team: ids, names, the
 * team logo, and counts of appearances, starts, goals, assists, penalty goals, cards and
 * substitute appearances. It can be passed between components as a Parcelable. Every value, counts
 * included, is a String, so totals or sorting need parsing by the caller. writeToParcel and the
 * Parcel constructor list all fifteen fields in the same order, and that shared order is the only
 * link between the writer and the reader.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerMatchDataModel implements Parcelable {

    public String competition_id;//比赛的ID
    public String season_id;//赛季的ID
    public String team_id;//球队的ID
    /**
     * Counts are Strings, so comparing them as text gives "9" greater than "10"; parse them to
     * numbers before adding or sorting.
     */
    public String appearances;//出场
    public String lineups;//首发
    public String goals;//进球
    public String assists;//助攻
    public String penalty_goals;//点球进球
    public String red_cards;//红牌
    /**
     * competition_name sits between red_cards and yellow_cards, and both parcel methods use that
     * same position, so keep it there in both methods when editing.
     */
    public String competition_name;//比赛的名字
    public String yellow_cards;//黄牌
    public String season_name;//赛季的名字
    public String team_name;//球队的名字
    public String substitute_in;//替补进入
    public String team_logo;//球队的logo


    /**
     * Plain accessors over the public fields; they add no checks, and callers may also read or
     * write the fields directly.
     */
    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getAppearances() {
        return appearances;
    }

    public void setAppearances(String appearances) {
        this.appearances = appearances;
    }

    public String getLineups() {
        return lineups;
    }

    public void setLineups(String lineups) {
        this.lineups = lineups;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getPenalty_goals() {
        return penalty_goals;
    }

    public void setPenalty_goals(String penalty_goals) {
        this.penalty_goals = penalty_goals;
    }

    public String getRed_cards() {
        return red_cards;
    }

    public void setRed_cards(String red_cards) {
        this.red_cards = red_cards;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getYellow_cards() {
        return yellow_cards;
    }

    public void setYellow_cards(String yellow_cards) {
        this.yellow_cards = yellow_cards;
    }

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getSubstitute_in() {
        return substitute_in;
    }

    public void setSubstitute_in(String substitute_in) {
        this.substitute_in = substitute_in;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. Null Strings are written with a null marker and read
     * back as null, so absent statistics stay null rather than becoming empty or zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.competition_id);
        dest.writeString(this.season_id);
        dest.writeString(this.team_id);
        dest.writeString(this.appearances);
        dest.writeString(this.lineups);
        dest.writeString(this.goals);
        dest.writeString(this.assists);
        dest.writeString(this.penalty_goals);
        dest.writeString(this.red_cards);
        dest.writeString(this.competition_name);
        dest.writeString(this.yellow_cards);
        dest.writeString(this.season_name);
        dest.writeString(this.team_name);
        dest.writeString(this.substitute_in);
        dest.writeString(this.team_logo);
    }

    /**
     * Leaves every field null, so values can be assigned afterwards.
     */
    public PlayerMatchDataModel() {
    }

    /**
     * Reads the fifteen Strings back in the order writeToParcel wrote them; reading them in any
     * other order would move values into the wrong fields, for example goals into assists.
     */
    public PlayerMatchDataModel(Parcel in) {
        this.competition_id = in.readString();
        this.season_id = in.readString();
        this.team_id = in.readString();
        this.appearances = in.readString();
        this.lineups = in.readString();
        this.goals = in.readString();
        this.assists = in.readString();
        this.penalty_goals = in.readString();
        this.red_cards = in.readString();
        this.competition_name = in.readString();
        this.yellow_cards = in.readString();
        this.season_name = in.readString();
        this.team_name = in.readString();
        this.substitute_in = in.readString();
        this.team_logo = in.readString();
    }

    /**
     * The static entry point Android uses to rebuild single instances and arrays of this class
     * from a Parcel.
     */
    public static final Creator<PlayerMatchDataModel> CREATOR = new Creator<PlayerMatchDataModel>() {
        @Override
        public PlayerMatchDataModel createFromParcel(Parcel source) {
            return new PlayerMatchDataModel(source);
        }

        @Override
        public PlayerMatchDataModel[] newArray(int size) {
            return new PlayerMatchDataModel[size];
        }
    };
}
