/*
 * Holds a ranking tab's title and url, and lets it cross a Parcel as two strings, url first and
 * then title.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class RankingTabModel implements Parcelable {
    public String url;
    public String title;

    public RankingTabModel() {
    }

    /**
     * Reads url and then title, the order writeToParcel writes them. Reversing either side would
     * swap the two values on the receiving end.
     */
    protected RankingTabModel(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    /**
     * Android looks up this public static field to rebuild tabs, or arrays of them, from a Parcel.
     */
    public static final Creator<RankingTabModel> CREATOR = new Creator<RankingTabModel>() {
        @Override
        public RankingTabModel createFromParcel(Parcel source) {
            return new RankingTabModel(source);
        }

        @Override
        public RankingTabModel[] newArray(int size) {
            return new RankingTabModel[size];
        }
    };
}
