/*
 * Holds the same kinds of fields as ContentGroupDataModel: a name, DataModel rows, top and end
 * strings, and a header array. It writes them to a Parcel in a different order, though: name,
 * data, top, end, header. Each class must read back in its own write order, so the two layouts
 * cannot be swapped.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentMatchModel implements Parcelable {
    public String name;
    public List<DataModel> data;
    public String top;
    public String end;
    public String[] header;

    public ContentMatchModel() {
    }


    /**
     * Validity rests on the rows alone, which must be non-null and non-empty.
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
        dest.writeString(this.top);
        dest.writeString(this.end);
        dest.writeStringArray(this.header);
    }

    public ContentMatchModel(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(DataModel.CREATOR);
        this.top = in.readString();
        this.end = in.readString();
        this.header = in.createStringArray();
    }

    public static final Parcelable.Creator<ContentMatchModel> CREATOR = new Parcelable.Creator<ContentMatchModel>() {
        @Override
        public ContentMatchModel createFromParcel(Parcel source) {
            return new ContentMatchModel(source);
        }

        @Override
        public ContentMatchModel[] newArray(int size) {
            return new ContentMatchModel[size];
        }
    };
}
