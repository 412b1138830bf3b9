/*
 * A Parcelable with no fields: nothing is written or read, so CREATOR always yields an empty
 * default instance.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class MatchPersonModel implements Parcelable {

    public MatchPersonModel() {
    }

    protected MatchPersonModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. Any field added must be written here and read back in the parcel constructor
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MatchPersonModel> CREATOR = new Creator<MatchPersonModel>() {
        @Override
        public MatchPersonModel createFromParcel(Parcel source) {
            return new MatchPersonModel(source);
        }

        @Override
        public MatchPersonModel[] newArray(int size) {
            return new MatchPersonModel[size];
        }
    };
}
