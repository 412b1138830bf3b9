/*
 * Holds a group's title and lets it cross a Parcel as a single string.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class GroupGsonModel implements Parcelable {
    public String title;

    public GroupGsonModel() {
    }

    protected GroupGsonModel(Parcel in) {
        // The single readString pairs with the single writeString in writeToParcel, and a null
        // title comes back as null.
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    /**
     * Android looks up this public static field to rebuild groups from a Parcel.
     */
    public static final Creator<GroupGsonModel> CREATOR = new Creator<GroupGsonModel>() {
        @Override
        public GroupGsonModel createFromParcel(Parcel source) {
            return new GroupGsonModel(source);
        }

        @Override
        public GroupGsonModel[] newArray(int size) {
            return new GroupGsonModel[size];
        }
    };
}
