/*
 * Holds two strings, live and ad, and parcels them in that order; the Parcel constructor reads
 * them back in the same order, so each value lands in its own field.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerModel implements Parcelable {
    public String live;
    public String ad;

    public PlayerModel() {
    }

    protected PlayerModel(Parcel in) {
        // Null strings survive the trip, because writeString and readString both carry null.
        this.live = in.readString();
        this.ad = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.live);
        dest.writeString(this.ad);
    }

    public static final Creator<PlayerModel> CREATOR = new Creator<PlayerModel>() {
        @Override
        public PlayerModel createFromParcel(Parcel source) {
            return new PlayerModel(source);
        }

        @Override
        public PlayerModel[] newArray(int size) {
            return new PlayerModel[size];
        }
    };
}
