/*
 * Pairs a user id with a transaction id as two strings and passes them through a Parcel in that
 * order. An instance can be built from both values, from a Parcel via CREATOR, or empty.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchProductModel implements Parcelable {
    public String user_id;
    public String tran_id;

    public MatchProductModel(String user_id, String tran_id) {
        this.user_id = user_id;
        this.tran_id = tran_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // user_id must stay ahead of tran_id here and in the Parcel constructor. Both are plain
        // strings, so a swap would not be detected.
        dest.writeString(this.user_id);
        dest.writeString(this.tran_id);
    }

    public MatchProductModel(Parcel in) {
        this.user_id = in.readString();
        this.tran_id = in.readString();
    }

    public static final Parcelable.Creator<MatchProductModel> CREATOR = new Parcelable.Creator<MatchProductModel>() {
        @Override
        public MatchProductModel createFromParcel(Parcel source) {
            return new MatchProductModel(source);
        }

        @Override
        public MatchProductModel[] newArray(int size) {
            return new MatchProductModel[size];
        }
    };

    /**
     * Leaves both ids null; writeString stores a null and readString returns it as null.
     */
    public MatchProductModel() {
    }
}
