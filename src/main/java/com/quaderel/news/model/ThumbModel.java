/*
 * Describes one image thumbnail by path, file name, bucket id and orientation, with a selection
 * flag, and can pass through a Parcel. Setters fill the descriptive fields. The select flag is
 * exposed only by isSelect, and within this class it is set only when read from a Parcel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ThumbModel implements Parcelable {
    public String path;
    public int bucketId;
    /**
     * Orientation is kept as the int given to setOrientation; this class applies no rotation and
     * no range check.
     */
    public int orientation;
    private String fileName;
    private boolean select;

    public ThumbModel() {
    }

    protected ThumbModel(Parcel in) {
        this.path = in.readString();
        this.bucketId = in.readInt();
        this.orientation = in.readInt();
        this.fileName = in.readString();
        // A boolean goes through the Parcel as one byte: writeToParcel stores 1 for true and 0 for
        // false, and any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.bucketId);
        dest.writeInt(this.orientation);
        dest.writeString(this.fileName);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ThumbModel> CREATOR = new Creator<ThumbModel>() {
        @Override
        public ThumbModel createFromParcel(Parcel source) {
            return new ThumbModel(source);
        }

        @Override
        public ThumbModel[] newArray(int size) {
            return new ThumbModel[size];
        }
    };

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isSelect() {
        return select;
    }

    public String getPath() {
        return path;
    }
}
