/*
 * A Parcelable with no fields, so its Parcel form is empty and each read returns a new blank
 * ShareModel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ShareModel implements Parcelable {

    public ShareModel() {
    }

    protected ShareModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; a size of 0 gives an empty array.
            return new ShareModel[size];
        }
    };
}
