/*
 * Holds one row of a person statistic list, all as strings: rank; the person's name, id and logo;
 * the team's name, id and logo; and a count. The row crosses a Parcel as eight strings in
 * declaration order. Six fields also have getters, while rank and person_name are read only
 * through the public fields.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class StatisticDataModel implements Parcelable {
    public String rank;
    public String person_name;
    public String team_name;
    public String person_id;
    public String person_logo;
    public String team_id;
    public String count;
    public String team_logo;

    public StatisticDataModel() {
    }

    /**
     * The read order must match writeToParcel exactly: rank, person_name, team_name, person_id,
     * person_logo, team_id, count, team_logo. The strings carry no names, so a mismatch silently
     * shifts values between fields.
     */
    protected StatisticDataModel(Parcel in) {
        this.rank = in.readString();
        this.person_name = in.readString();
        this.team_name = in.readString();
        this.person_id = in.readString();
        this.person_logo = in.readString();
        this.team_id = in.readString();
        this.count = in.readString();
        this.team_logo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rank);
        dest.writeString(this.person_name);
        dest.writeString(this.team_name);
        dest.writeString(this.person_id);
        dest.writeString(this.person_logo);
        dest.writeString(this.team_id);
        dest.writeString(this.count);
        dest.writeString(this.team_logo);
    }

    public static final Creator<StatisticDataModel> CREATOR = new Creator<StatisticDataModel>() {
        @Override
        public StatisticDataModel createFromParcel(Parcel source) {
            return new StatisticDataModel(source);
        }

        @Override
        public StatisticDataModel[] newArray(int size) {
            return new StatisticDataModel[size];
        }
    };

    /**
     * The getters return the public fields unchanged, so a null field gives null.
     */
    public String getPerson_id() {
        return person_id;
    }

    public String getPerson_logo() {
        return person_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getCount() {
        return count;
    }

    public String getTeam_logo() {
        return team_logo;
    }
}
