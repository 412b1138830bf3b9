/*
 * Holds one album folder: its bucket id, cover path, display name, item count, selection flag and
 * sort index. Being Parcelable, it can be passed between Android components in an Intent or
 * Bundle.
 */
package com.quaderel.news.ui.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumFolderModel implements Parcelable {
    public String bucketId;
    public String coverPath;
    public String name;
    public int count;
    //是否选中
    public boolean selected;
    public int sortIndex;

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Fields are written in a fixed order, and the Parcel constructor reads them back in that same
     * order. Adding or moving a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketId);
        dest.writeString(this.coverPath);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        // The boolean is stored as a byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
    }

    public AlbumFolderModel() {
    }

    public AlbumFolderModel(Parcel in) {
        this.bucketId = in.readString();
        this.coverPath = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.selected = in.readByte() != 0;
        this.sortIndex = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a parcel.
     * It hands single objects to the Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumFolderModel> CREATOR = new Parcelable.Creator<AlbumFolderModel>() {
        @Override
        public AlbumFolderModel createFromParcel(Parcel source) {
            return new AlbumFolderModel(source);
        }

        @Override
        public AlbumFolderModel[] newArray(int size) {
            return new AlbumFolderModel[size];
        }
    };
}
