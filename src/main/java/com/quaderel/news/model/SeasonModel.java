/*
 * Pairs a title with a url string and carries them across a Parcel, writing title then url and
 * reading them back in that order through the Parcel constructor that CREATOR calls.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SeasonModel implements Parcelable {

    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public SeasonModel() {
    }

    /**
     * Reads must mirror the write order; swapping the two reads would put the url text into title.
     */
    public SeasonModel(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<SeasonModel> CREATOR = new Creator<SeasonModel>() {
        @Override
        public SeasonModel createFromParcel(Parcel source) {
            return new SeasonModel(source);
        }

        @Override
        public SeasonModel[] newArray(int size) {
            return new SeasonModel[size];
        }
    };
}
