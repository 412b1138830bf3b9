/*
 * A Parcelable with no fields. Nothing is written to or read from the Parcel, so CREATOR restores
 * an empty instance.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class MatchSKModel implements Parcelable {

    public MatchSKModel() {
    }

    protected MatchSKModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this static field by name to rebuild the object. newArray returns an array
     * of the given size holding nulls.
     */
    public static final Creator<MatchSKModel> CREATOR = new Creator<MatchSKModel>() {
        @Override
        public MatchSKModel createFromParcel(Parcel source) {
            return new MatchSKModel(source);
        }

        @Override
        public MatchSKModel[] newArray(int size) {
            return new MatchSKModel[size];
        }
    };
}
