/*
 * Represents one selectable channel entry (id, type, name, avatar and two flags, isSelect and
 * followed) and makes it a Parcelable that writes and reads those six fields in one order.
 * Identity rests on the id alone: equals and hashCode ignore every other field.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedDataListModel implements Parcelable {
    public int id;
    public String type;
    public boolean isSelect;
    public String name;
    public String avatar;
    /**
     * followed has no setter. In this class only the parcel constructor assigns it, and isFollowed
     * reads it.
     */
    private boolean followed;

    public FeedDataListModel() {
    }

    protected FeedDataListModel(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.isSelect = in.readByte() != 0;
        this.name = in.readString();
        this.avatar = in.readString();
        this.followed = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
    }

    public static final Creator<FeedDataListModel> CREATOR = new Creator<FeedDataListModel>() {
        @Override
        public FeedDataListModel createFromParcel(Parcel source) {
            return new FeedDataListModel(source);
        }

        @Override
        public FeedDataListModel[] newArray(int size) {
            return new FeedDataListModel[size];
        }
    };

    public boolean isFollowed() {
        return followed;
    }

    /** One channel is one id: the subscription screens match the server's copies by it. */
    @Override
    public boolean equals(Object o) {
        // Compares only id, so two entries with id 7 but different names or flags are equal, and a
        // List.remove or a HashSet lookup matches either one. A null or an object of another type
        // gives false.
        return o instanceof FeedDataListModel && ((FeedDataListModel) o).id == id;
    }

    /**
     * Returns the id itself, so equal objects always share a hash code, as HashMap and HashSet
     * require.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
