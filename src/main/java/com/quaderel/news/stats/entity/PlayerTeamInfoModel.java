/*
 * Holds a player's team details as six strings and carries them across Android Parcel boundaries.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerTeamInfoModel implements Parcelable {
    public String team_id;
    public String team_name;
    public String team_img;
    public String shirtnumber;
    public String type;
    public String color;

    public PlayerTeamInfoModel() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string written there
     * comes back as null here.
     */
    public PlayerTeamInfoModel(Parcel in) {
        team_id = in.readString();
        team_name = in.readString();
        team_img = in.readString();
        shirtnumber = in.readString();
        type = in.readString();
        color = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_id);
        dest.writeString(team_name);
        dest.writeString(team_img);
        dest.writeString(shirtnumber);
        dest.writeString(type);
        dest.writeString(color);
    }

    public static final Creator<PlayerTeamInfoModel> CREATOR = new Creator<PlayerTeamInfoModel>() {
        @Override
        public PlayerTeamInfoModel createFromParcel(Parcel in) {
            return new PlayerTeamInfoModel(in);
        }

        @Override
        public PlayerTeamInfoModel[] newArray(int size) {
            return new PlayerTeamInfoModel[size];
        }
    };

}
