/*
 * Holds three DataModel values under the names total, match1 and match2, offers a check that all
 * three are set, and copies itself through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, total then match1 then match2, because a
 * Parcel stores values by position, not by name.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AggregateDataModel implements Parcelable {
    public DataModel total;
    public DataModel match1;
    public DataModel match2;


    public AggregateDataModel() {
    }

    /**
     * Returns true only when all three fields are non-null. A model from the no-argument
     * constructor fails this check until each setter has been given a non-null value.
     */
    public boolean isVilid() {
        return total != null && match1 != null && match2 != null;
    }

    public void setMatch1(DataModel match1) {
        this.match1 = match1;
    }

    public void setMatch2(DataModel match2) {
        this.match2 = match2;
    }

    public void setTotal(DataModel total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.match1, flags);
        dest.writeParcelable(this.match2, flags);
    }

    public AggregateDataModel(Parcel in) {
        this.total = in.readParcelable(DataModel.class.getClassLoader());
        this.match1 = in.readParcelable(DataModel.class.getClassLoader());
        this.match2 = in.readParcelable(DataModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<AggregateDataModel> CREATOR = new Parcelable.Creator<AggregateDataModel>() {
        @Override
        public AggregateDataModel createFromParcel(Parcel source) {
            return new AggregateDataModel(source);
        }

        @Override
        public AggregateDataModel[] newArray(int size) {
            return new AggregateDataModel[size];
        }
    };
}
