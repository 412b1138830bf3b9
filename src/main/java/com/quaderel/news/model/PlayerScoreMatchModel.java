/*
 * Represents a match node whose own type is reused for its match_info and for both teams, and
 * builds a score string from the two teams. When parcelled, the three child nodes are nested
 * recursively, followed by this node's own logo and score.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerScoreMatchModel implements Parcelable {

    public PlayerScoreMatchModel match_info;
    public PlayerScoreMatchModel team_A;
    public PlayerScoreMatchModel team_B;
    public String logo;
    public String score;

    /**
     * Builds the text from team_A.score and team_B.score, not from this node's own score field:
     * "2" and "1" give "2 - 1". If either team is null it returns "0 - 0", but a team whose score
     * is null prints as the word null.
     */
    public String getScore() {
        if(team_A != null && team_B != null){
            return team_A.score + " - " + team_B.score;
        }else{
            return "0 - 0";
        }

    }

    /**
     * Same rule as getScore but without spaces, so it gives "2-1", or "0-0" when a team is
     * missing.
     */
    public String getScoreForNews() {
        if(team_A != null && team_B != null){
            return team_A.score + "-" + team_B.score;
        }else{
            return "0-0";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.match_info, flags);
        dest.writeParcelable(this.team_A, flags);
        dest.writeParcelable(this.team_B, flags);
        dest.writeString(this.logo);
        dest.writeString(this.score);
    }

    public PlayerScoreMatchModel() {
    }

    public PlayerScoreMatchModel(Parcel in) {
        this.match_info = in.readParcelable(PlayerScoreMatchModel.class.getClassLoader());
        this.team_A = in.readParcelable(PlayerScoreMatchModel.class.getClassLoader());
        this.team_B = in.readParcelable(PlayerScoreMatchModel.class.getClassLoader());
        this.logo = in.readString();
        this.score = in.readString();
    }

    public static final Creator<PlayerScoreMatchModel> CREATOR = new Creator<PlayerScoreMatchModel>() {
        @Override
        public PlayerScoreMatchModel createFromParcel(Parcel source) {
            return new PlayerScoreMatchModel(source);
        }

        @Override
        public PlayerScoreMatchModel[] newArray(int size) {
            return new PlayerScoreMatchModel[size];
        }
    };
}
