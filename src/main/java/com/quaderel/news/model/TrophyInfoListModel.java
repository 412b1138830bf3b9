/*
 * Records a trophy as a name, a logo, an int count of times and a season name, parcelled as
 * string, string, int, string.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TrophyInfoListModel implements Parcelable {
    public String name;
    public String logo;
    /**
     * Defaults to 0 when never assigned.
     */
    public int times;
    public String season_name;

    public TrophyInfoListModel() {
    }

    protected TrophyInfoListModel(Parcel in) {
        name = in.readString();
        logo = in.readString();
        // times is the only int in the sequence, so it must stay third in both this reader and
        // writeToParcel, or the season_name read that follows would misalign.
        times = in.readInt();
        season_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeInt(times);
        dest.writeString(season_name);
    }

    public static final Creator<TrophyInfoListModel> CREATOR = new Creator<TrophyInfoListModel>() {
        @Override
        public TrophyInfoListModel createFromParcel(Parcel source) {
            return new TrophyInfoListModel(source);
        }

        @Override
        public TrophyInfoListModel[] newArray(int size) {
            return new TrophyInfoListModel[size];
        }
    };
}
