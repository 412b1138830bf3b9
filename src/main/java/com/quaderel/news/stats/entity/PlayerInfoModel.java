/*
 * Carries one player's base facts and lets Android pass them between components inside a Parcel.
 * writeToParcel flattens the fields and the Parcel constructor reads them back. CREATOR is the
 * hook the platform calls to rebuild the object or to make arrays of it.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.quaderel.news.model.MatchTabsModel;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerInfoModel implements Parcelable {
    public String person_name;
    public String nationality;
    public String date_of_birth;
    public PlayerTeamInfoModel team_info;
    public String nationality_logo;
    public String person_logo;
    public String person_en_name;
    public String type;
    public MatchTabsModel tabs;
    public String height;
    public String weight;
    public int age;
    public String foot;
    public String market_value;
    public String contract;

    public PlayerInfoModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later value.
     */
    protected PlayerInfoModel(Parcel in) {
        this.person_name = in.readString();
        this.nationality = in.readString();
        this.date_of_birth = in.readString();
        // The nested objects are read with their own class's loader so their CREATOR can be found;
        // team_info and tabs must both be Parcelable.
        this.team_info = in.readParcelable(PlayerTeamInfoModel.class.getClassLoader());
        this.nationality_logo = in.readString();
        this.person_logo = in.readString();
        this.person_en_name = in.readString();
        this.type = in.readString();
        this.tabs = in.readParcelable(MatchTabsModel.class.getClassLoader());
        this.height = in.readString();
        this.weight = in.readString();
        // age is a primitive int, so a player without an age is written and read back as 0, not
        // null.
        this.age = in.readInt();
        this.foot = in.readString();
        this.market_value = in.readString();
        this.contract = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.person_name);
        dest.writeString(this.nationality);
        dest.writeString(this.date_of_birth);
        dest.writeParcelable(this.team_info, flags);
        dest.writeString(this.nationality_logo);
        dest.writeString(this.person_logo);
        dest.writeString(this.person_en_name);
        dest.writeString(this.type);
        dest.writeParcelable(this.tabs, flags);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeInt(this.age);
        dest.writeString(this.foot);
        dest.writeString(this.market_value);
        dest.writeString(this.contract);
    }

    public static final Creator<PlayerInfoModel> CREATOR = new Creator<PlayerInfoModel>() {
        @Override
        public PlayerInfoModel createFromParcel(Parcel source) {
            return new PlayerInfoModel(source);
        }

        @Override
        public PlayerInfoModel[] newArray(int size) {
            return new PlayerInfoModel[size];
        }
    };
}
