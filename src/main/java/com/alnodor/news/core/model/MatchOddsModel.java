/*
 * A Parcelable with no fields. writeToParcel adds nothing to the Parcel and the Parcel constructor
 * reads nothing, so CREATOR rebuilds an empty object.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class MatchOddsModel implements Parcelable {

    public MatchOddsModel() {
    }

    /**
     * Must read what writeToParcel writes, in the same order. Both are empty, so a field added to
     * one needs the same step in the other.
     */
    protected MatchOddsModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MatchOddsModel> CREATOR = new Creator<MatchOddsModel>() {
        @Override
        public MatchOddsModel createFromParcel(Parcel source) {
            return new MatchOddsModel(source);
        }

        @Override
        public MatchOddsModel[] newArray(int size) {
            return new MatchOddsModel[size];
        }
    };
}
