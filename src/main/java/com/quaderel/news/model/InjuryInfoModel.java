/*
 * Records one injury entry as a Parcelable: start and end dates as text, a type, and the team's
 * logo, numeric id and name. writeToParcel and the parcel constructor use the same order, and
 * team_id is the only field that is not a string.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class InjuryInfoModel implements Parcelable {
    public String start_date;
    public String end_date;
    public String type;
    public String team_logo;
    /**
     * team_id is a long, so it is parcelled with writeLong and readLong. An int read in its place
     * would misread it and every field after it.
     */
    public long team_id;
    public String team_name;

    public InjuryInfoModel() {
    }

    protected InjuryInfoModel(Parcel in) {
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.type = in.readString();
        this.team_logo = in.readString();
        this.team_id = in.readLong();
        this.team_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.type);
        dest.writeString(this.team_logo);
        dest.writeLong(this.team_id);
        dest.writeString(this.team_name);
    }

    public static final Creator<InjuryInfoModel> CREATOR = new Creator<InjuryInfoModel>() {
        @Override
        public InjuryInfoModel createFromParcel(Parcel source) {
            return new InjuryInfoModel(source);
        }

        @Override
        public InjuryInfoModel[] newArray(int size) {
            return new InjuryInfoModel[size];
        }
    };
}
