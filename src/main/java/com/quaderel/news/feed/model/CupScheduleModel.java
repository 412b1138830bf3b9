/*
 * Holds a list of CupScheduleDataModel entries and parcels it with the generic list methods, which
 * tag each element with its type.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CupScheduleModel implements Parcelable {

    public List<CupScheduleDataModel> data;

    public CupScheduleModel() {

    }

    public CupScheduleModel(Parcel in) {
        // Starts from an empty list because readList appends into the list it is given; the class
        // loader lets each element's class be found while reading.
        data = new ArrayList<>();
        in.readList(data, CupScheduleDataModel.class.getClassLoader());
    }

    public static final Creator<CupScheduleModel> CREATOR = new Creator<CupScheduleModel>() {
        @Override
        public CupScheduleModel createFromParcel(Parcel in) {
            return new CupScheduleModel(in);
        }

        @Override
        public CupScheduleModel[] newArray(int size) {
            return new CupScheduleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.data);
    }
}
