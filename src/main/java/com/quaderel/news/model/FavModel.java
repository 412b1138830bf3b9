/*
 * Pairs an id with a type string and makes the pair a Parcelable. The parcel constructor reads id
 * then type, matching the order writeToParcel writes them, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FavModel implements Parcelable {
    public String id;
    public String type;

    public FavModel() {
    }

    protected FavModel(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so swapping these writes without swapping the reads would restore
     * id and type exchanged, and nothing would fail to signal it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
    }

    public static final Creator<FavModel> CREATOR = new Creator<FavModel>() {
        @Override
        public FavModel createFromParcel(Parcel source) {
            return new FavModel(source);
        }

        @Override
        public FavModel[] newArray(int size) {
            return new FavModel[size];
        }
    };
}
