/*
 * Holds an album's total and its array of picture strings, and lets it cross a Parcel.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class AlbumGsonModel implements Parcelable {
    public String total;
    public String[] pics;

    public AlbumGsonModel() {
    }

    protected AlbumGsonModel(Parcel in) {
        this.total = in.readString();
        // pics goes through writeValue and readValue, which tag the value with its type. The read
        // therefore returns an Object that is cast back to String[], and a null array comes back
        // as null.
        this.pics = (String[]) in.readValue(String[].class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeValue(this.pics);
    }

    public static final Creator<AlbumGsonModel> CREATOR = new Creator<AlbumGsonModel>() {
        @Override
        public AlbumGsonModel createFromParcel(Parcel source) {
            return new AlbumGsonModel(source);
        }

        @Override
        public AlbumGsonModel[] newArray(int size) {
            return new AlbumGsonModel[size];
        }
    };
}
