/*
 * Holds a ranking type's name and url, and lets it cross a Parcel as two strings, url first and
 * then name.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class RankingTypeModel implements Parcelable {
    public String url;
    public String name;

    public RankingTypeModel() {
    }

    /**
     * Reads url and then name, matching writeToParcel. Both methods must change together, or the
     * values land in the wrong field.
     */
    protected RankingTypeModel(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.name);
    }

    /**
     * Android looks up this public static field to rebuild types, or arrays of them, from a
     * Parcel.
     */
    public static final Creator<RankingTypeModel> CREATOR = new Creator<RankingTypeModel>() {
        @Override
        public RankingTypeModel createFromParcel(Parcel source) {
            return new RankingTypeModel(source);
        }

        @Override
        public RankingTypeModel[] newArray(int size) {
            return new RankingTypeModel[size];
        }
    };
}
