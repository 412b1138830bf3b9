/*
 * Holds one player's profile as strings plus an int shirt number, and copies it field by field
 * into and out of an Android Parcel. The Parcel constructor must read exactly the sequence that
 * writeToParcel writes: eleven public strings, then team_name, the int shirtnumber, position and
 * player_id. The four private fields can be reached only through their getters.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerInfoModel implements Parcelable {
    public String name;
    public String ability_url;
    public String date_of_birth;
    public String person_img;
    public String team_img;
    public String nationality_img;
    public String en_name;
    public String nationality;
    /**
     * Weight and height are kept as raw strings; this class does no unit handling or numeric
     * parsing.
     */
    public String weight;
    public String height;
    public String foot;
    private String team_name;
    /**
     * A primitive int, so it is 0 until assigned and cannot express a missing value.
     */
    private int shirtnumber;
    private String position;
    private String player_id;

    public PlayerInfoModel() {
    }

    protected PlayerInfoModel(Parcel in) {
        this.name = in.readString();
        this.ability_url = in.readString();
        this.date_of_birth = in.readString();
        this.person_img = in.readString();
        this.team_img = in.readString();
        this.nationality_img = in.readString();
        this.en_name = in.readString();
        this.nationality = in.readString();
        this.weight = in.readString();
        this.height = in.readString();
        this.foot = in.readString();
        this.team_name = in.readString();
        // The only readInt in the sequence; it sits between team_name and position, and moving it
        // on one side only would shift every later read and garble position and player_id.
        this.shirtnumber = in.readInt();
        this.position = in.readString();
        this.player_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.ability_url);
        dest.writeString(this.date_of_birth);
        dest.writeString(this.person_img);
        dest.writeString(this.team_img);
        dest.writeString(this.nationality_img);
        dest.writeString(this.en_name);
        dest.writeString(this.nationality);
        dest.writeString(this.weight);
        dest.writeString(this.height);
        dest.writeString(this.foot);
        dest.writeString(this.team_name);
        // Written as a four-byte int, which matches the readInt in the Parcel constructor.
        dest.writeInt(this.shirtnumber);
        dest.writeString(this.position);
        dest.writeString(this.player_id);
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

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getShirtnumber() {
        return shirtnumber;
    }

    public String getPosition() {
        return position;
    }

    public String getPlayer_id() {
        return player_id;
    }
}
