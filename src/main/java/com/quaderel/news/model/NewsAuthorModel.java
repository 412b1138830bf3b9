/*
 * Holds a single name string and lets it pass through an Android Parcel. writeToParcel writes the
 * name, and the Parcel constructor, called by CREATOR, reads it back. A null name round-trips as
 * null.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsAuthorModel implements Parcelable {
    public String name;


    public NewsAuthorModel(Parcel in) {
        name = in.readString();
    }

    public NewsAuthorModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<NewsAuthorModel> CREATOR = new Creator<NewsAuthorModel>() {
        @Override
        public NewsAuthorModel createFromParcel(Parcel in) {
            return new NewsAuthorModel(in);
        }

        @Override
        public NewsAuthorModel[] newArray(int size) {
            return new NewsAuthorModel[size];
        }
    };
}
