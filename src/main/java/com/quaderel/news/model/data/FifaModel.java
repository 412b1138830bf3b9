/*
 * Holds one team's row as six strings (team id, name, logo, rank, and previous and current data),
 * with a getter and setter per field and a Parcel round trip. Every value stays a string, so the
 * class does no parsing or validation.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FifaModel implements Parcelable {
    public String team_id;
    public String team_name;
    public String team_logo;
    /**
     * A string, not a number: comparing two ranks as text puts "10" before "9", so parse them
     * first when ordering.
     */
    public String rank;
    public String previous_data;
    public String current_data;

    public FifaModel() {
    }

    public String getCurrent_data() {
        return current_data;
    }

    public String getPrevious_data() {
        return previous_data;
    }

    public String getRank() {
        return rank;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setCurrent_data(String current_data) {
        this.current_data = current_data;
    }

    public void setPrevious_data(String previous_data) {
        this.previous_data = previous_data;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is team_id, team_name, team_logo, rank, then current_data before previous_data,
     * which reverses the declaration order for the last two. The Parcel constructor reads in this
     * same sequence, so swapping the pair in one method without the other would exchange the
     * current and previous values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.team_id);
        dest.writeString(this.team_name);
        dest.writeString(this.team_logo);
        dest.writeString(this.rank);
        dest.writeString(this.current_data);
        dest.writeString(this.previous_data);
    }

    public FifaModel(Parcel in) {
        this.team_id = in.readString();
        this.team_name = in.readString();
        this.team_logo = in.readString();
        this.rank = in.readString();
        this.current_data = in.readString();
        this.previous_data = in.readString();
    }

    public static final Parcelable.Creator<FifaModel> CREATOR = new Parcelable.Creator<FifaModel>() {
        @Override
        public FifaModel createFromParcel(Parcel source) {
            return new FifaModel(source);
        }

        @Override
        public FifaModel[] newArray(int size) {
            return new FifaModel[size];
        }
    };
}
