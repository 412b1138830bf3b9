/*
 * Describes a single honour row and round-trips all of its seven values through a Parcel in the
 * order the full constructor takes them. The row has a competition, team, season, logo and name,
 * plus an item type and a sort type.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HonorInfoModel implements Parcelable {

    public String competition_name, team_name, season_name, logo, name;

    /**
     * itemType is copied and parcelled unchanged; nothing here limits its range.
     */
    public int itemType;
    /**
     * Stays 0 only when the no-argument constructor is used; both other constructors overwrite it.
     */
    public int sortType = 0;

    public HonorInfoModel(String competition_name, String team_name, String season_name, String logo, String name, int itemType, int sortType) {
        this.competition_name = competition_name;
        this.team_name = team_name;
        this.season_name = season_name;
        this.logo = logo;
        this.name = name;
        this.itemType = itemType;
        this.sortType = sortType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.competition_name);
        dest.writeString(this.team_name);
        dest.writeString(this.season_name);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        // The two ints follow the five strings. The Parcel constructor reads itemType and then
        // sortType, so swapping either side would exchange their values.
        dest.writeInt(this.itemType);
        dest.writeInt(this.sortType);
    }

    public HonorInfoModel() {
    }

    public HonorInfoModel(Parcel in) {
        this.competition_name = in.readString();
        this.team_name = in.readString();
        this.season_name = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.itemType = in.readInt();
        this.sortType = in.readInt();
    }

    public static final Parcelable.Creator<HonorInfoModel> CREATOR = new Parcelable.Creator<HonorInfoModel>() {
        @Override
        public HonorInfoModel createFromParcel(Parcel source) {
            return new HonorInfoModel(source);
        }

        @Override
        public HonorInfoModel[] newArray(int size) {
            return new HonorInfoModel[size];
        }
    };
}
