/*
 * Parcelable holder for a team's channel id, avatar, color, name, ids and skin theme. Its write
 * and read methods let it travel nested inside other Parcelables, as it does inside the feed
 * channel entry.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 主队结构体
 */
public class MajorTeamGsonModel implements Parcelable {

    public int channel_id; 

    public String avatar;

    public String color;

    public String name;

    public int id;

    public int team_id;

    public TeamThemeModel team_theme;// 换肤

    public MajorTeamGsonModel() {
    }

    /**
     * Sets only channel_id, and every other field stays null or 0.
     */
    public MajorTeamGsonModel(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is channel_id, avatar, color, name, id, team_id, then the theme, and the Parcel
     * constructor must keep the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channel_id);
        dest.writeString(this.avatar);
        dest.writeString(this.color);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeInt(this.team_id);
        dest.writeParcelable(this.team_theme, flags);
    }

    /**
     * Field order mirrors writeToParcel exactly. team_theme is read with its own class loader, and
     * a null theme written by writeParcelable comes back as null.
     */
    public MajorTeamGsonModel(Parcel in) {
        this.channel_id = in.readInt();
        this.avatar = in.readString();
        this.color = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.team_id = in.readInt();
        this.team_theme = in.readParcelable(TeamThemeModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<MajorTeamGsonModel> CREATOR = new Parcelable.Creator<MajorTeamGsonModel>() {
        @Override
        public MajorTeamGsonModel createFromParcel(Parcel source) {
            return new MajorTeamGsonModel(source);
        }

        @Override
        public MajorTeamGsonModel[] newArray(int size) {
            return new MajorTeamGsonModel[size];
        }
    };
}
