/*
 * Holds a cover's pic string and lets it cross a Parcel as a single string.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoverGsonModel implements Parcelable {
    public String pic;

    public CoverGsonModel() {
    }

    /**
     * The single readString pairs with the single writeString in writeToParcel, and a null pic
     * comes back as null.
     */
    protected CoverGsonModel(Parcel in) {
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
    }

    /**
     * Android looks up this public static field to rebuild covers from a Parcel.
     */
    public static final Creator<CoverGsonModel> CREATOR = new Creator<CoverGsonModel>() {
        @Override
        public CoverGsonModel createFromParcel(Parcel source) {
            return new CoverGsonModel(source);
        }

        @Override
        public CoverGsonModel[] newArray(int size) {
            return new CoverGsonModel[size];
        }
    };
}
