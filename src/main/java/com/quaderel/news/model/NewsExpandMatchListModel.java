/*
 * Pairs an errno integer with one ExposedMatchModel from NewsMatchListModel and parcels them in
 * the fixed order errno, then data.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsExpandMatchListModel implements Parcelable {
    public int errno;
    public NewsMatchListModel.DataModel.ExposedMatchModel data;

    public NewsExpandMatchListModel(Parcel in) {
        errno = in.readInt();
        // Reads with ExposedMatchModel's class loader so the nested Parcelable type can be
        // resolved. A null data written by writeParcelable comes back as null.
        data = in.readParcelable(NewsMatchListModel.DataModel.ExposedMatchModel.class.getClassLoader());
    }

    public static final Creator<NewsExpandMatchListModel> CREATOR = new Creator<NewsExpandMatchListModel>() {
        @Override
        public NewsExpandMatchListModel createFromParcel(Parcel in) {
            return new NewsExpandMatchListModel(in);
        }

        @Override
        public NewsExpandMatchListModel[] newArray(int size) {
            return new NewsExpandMatchListModel[size];
        }
    };

    public NewsExpandMatchListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeParcelable(data, flags);
    }
}
