package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TrophyInfoListModel implements Parcelable {

    public TrophyInfoListModel() {
    }

    protected TrophyInfoListModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TrophyInfoListModel> CREATOR = new Creator<TrophyInfoListModel>() {
        @Override
        public TrophyInfoListModel createFromParcel(Parcel source) {
            return new TrophyInfoListModel(source);
        }

        @Override
        public TrophyInfoListModel[] newArray(int size) {
            return new TrophyInfoListModel[size];
        }
    };
}
