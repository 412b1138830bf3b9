/*
 * Pairs a name with a list of AggregateDataModel entries and passes the pair through a Parcel. The
 * name is written before the list, and the Parcel constructor reads them back in that same order.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentAggregateModel implements Parcelable {
    public String name;
    public List<AggregateDataModel> data;

    public ContentAggregateModel() {
    }

    /**
     * True only for a non-null, non-empty list. The name is not checked, and the entries are not
     * tested with their own isVilid.
     */
    public boolean isVilid() {
        return data != null && !data.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.data);
    }

    public ContentAggregateModel(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(AggregateDataModel.CREATOR);
    }

    public static final Parcelable.Creator<ContentAggregateModel> CREATOR = new Parcelable.Creator<ContentAggregateModel>() {
        @Override
        public ContentAggregateModel createFromParcel(Parcel source) {
            return new ContentAggregateModel(source);
        }

        @Override
        public ContentAggregateModel[] newArray(int size) {
            return new ContentAggregateModel[size];
        }
    };
}
