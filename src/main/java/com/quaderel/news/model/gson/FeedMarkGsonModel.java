/*
 * Holds a feed mark's name, source, avatar and id, and lets it cross a Parcel as four strings in
 * that order.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedMarkGsonModel implements Parcelable {
    public String name;
    public String source;
    public String avatar;
    public String id;

    public FeedMarkGsonModel() {
    }

    /**
     * Reads name, source, avatar and id in the order writeToParcel writes them. All four are
     * strings, so a reordering still parses and shows up only as values in the wrong fields.
     */
    protected FeedMarkGsonModel(Parcel in) {
        this.name = in.readString();
        this.source = in.readString();
        this.avatar = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.source);
        dest.writeString(this.avatar);
        dest.writeString(this.id);
    }

    /**
     * Android looks up this public static field to rebuild marks, or arrays of them, from a
     * Parcel.
     */
    public static final Creator<FeedMarkGsonModel> CREATOR = new Creator<FeedMarkGsonModel>() {
        @Override
        public FeedMarkGsonModel createFromParcel(Parcel source) {
            return new FeedMarkGsonModel(source);
        }

        @Override
        public FeedMarkGsonModel[] newArray(int size) {
            return new FeedMarkGsonModel[size];
        }
    };
}
