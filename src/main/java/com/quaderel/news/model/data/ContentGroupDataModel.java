/*
 * Bundles a name, top and end strings, a header string array and a list of DataModel rows, and
 * round-trips them through a Parcel. writeToParcel uses the order name, top, end, header, data,
 * and the Parcel constructor reads in that order. A field added to one method must go at the same
 * position in the other.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentGroupDataModel implements Parcelable {

    public String name;
    public String top;
    public String end;
    public String[] header;
    public List<DataModel> data;

    public ContentGroupDataModel() {
    }

    /**
     * Only the data list decides validity: it must be non-null and hold at least one row, whatever
     * the strings contain.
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
        dest.writeString(this.top);
        dest.writeString(this.end);
        dest.writeStringArray(this.header);
        dest.writeTypedList(this.data);
    }

    public ContentGroupDataModel(Parcel in) {
        this.name = in.readString();
        this.top = in.readString();
        this.end = in.readString();
        this.header = in.createStringArray();
        this.data = in.createTypedArrayList(DataModel.CREATOR);
    }

    public static final Parcelable.Creator<ContentGroupDataModel> CREATOR = new Parcelable.Creator<ContentGroupDataModel>() {
        @Override
        public ContentGroupDataModel createFromParcel(Parcel source) {
            return new ContentGroupDataModel(source);
        }

        @Override
        public ContentGroupDataModel[] newArray(int size) {
            return new ContentGroupDataModel[size];
        }
    };
}
