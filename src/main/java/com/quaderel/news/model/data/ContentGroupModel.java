/*
 * Wraps a name and a list of ContentGroupDataModel groups so they can pass through a Parcel. It
 * forms the outer layer of a name, groups and DataModel rows nesting, and each inner level
 * supplies its own CREATOR.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentGroupModel implements Parcelable {

    public String name;
    public List<ContentGroupDataModel> data;

    public ContentGroupModel() {
    }


    /**
     * True when the group list is non-null and holds at least one group; the groups inside are not
     * checked.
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

    public ContentGroupModel(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(ContentGroupDataModel.CREATOR);
    }

    public static final Parcelable.Creator<ContentGroupModel> CREATOR = new Parcelable.Creator<ContentGroupModel>() {
        @Override
        public ContentGroupModel createFromParcel(Parcel source) {
            return new ContentGroupModel(source);
        }

        @Override
        public ContentGroupModel[] newArray(int size) {
            return new ContentGroupModel[size];
        }
    };
}
