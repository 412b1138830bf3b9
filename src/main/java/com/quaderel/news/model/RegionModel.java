/*
 * Wraps a single phrase string that can pass through a Parcel; the one writeString pairs with the
 * one readString.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class RegionModel implements Parcelable {
    public String phrase;

    public RegionModel() {
    }

    protected RegionModel(Parcel in) {
        // A null phrase is written and read back as null, so callers should not assume a value
        // after unparcelling.
        this.phrase = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phrase);
    }

    public static final Creator<RegionModel> CREATOR = new Creator<RegionModel>() {
        @Override
        public RegionModel createFromParcel(Parcel source) {
            return new RegionModel(source);
        }

        @Override
        public RegionModel[] newArray(int size) {
            return new RegionModel[size];
        }
    };
}
