/*
 * Parcelable pair of two theme color strings, one for the sidebar and one for the team, written to
 * and read from a Parcel in that same order.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主客队主色
 */
public class TeamThemeModel implements Parcelable {
    public String sidebar; //侧边导航栏
    public String team;  //球队

    public TeamThemeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sidebar);
        dest.writeString(this.team);
    }

    public TeamThemeModel(Parcel in) {
        this.sidebar = in.readString();
        this.team = in.readString();
    }

    public static final Parcelable.Creator<TeamThemeModel> CREATOR = new Parcelable.Creator<TeamThemeModel>() {
        @Override
        public TeamThemeModel createFromParcel(Parcel source) {
            return new TeamThemeModel(source);
        }

        @Override
        public TeamThemeModel[] newArray(int size) {
            return new TeamThemeModel[size];
        }
    };
}
