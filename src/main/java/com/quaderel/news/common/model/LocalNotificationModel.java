/*
 * A notification record that can travel in an Android Parcel: the protected constructor reads
 * fields in the same order writeToParcel writes them, and CREATOR hands that constructor to the
 * framework when a parcel is unpacked.
 */
package com.quaderel.news.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class LocalNotificationModel implements Parcelable {
    public String content;
    public String category;
    public int priority;
    public String title;
    public String channel;
    public String local_file_path;
    public String thumb;
    public String scheme;
    public String relate_type;
    public String relate_id;
    public long push_time;
    public String id;

    public LocalNotificationModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field in
     * one method but not the other shifts every later read onto the wrong value or type.
     */
    protected LocalNotificationModel(Parcel in) {
        this.content = in.readString();
        this.category = in.readString();
        this.priority = in.readInt();
        this.title = in.readString();
        this.channel = in.readString();
        this.local_file_path = in.readString();
        this.thumb = in.readString();
        this.scheme = in.readString();
        this.relate_type = in.readString();
        this.relate_id = in.readString();
        this.push_time = in.readLong();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.category);
        dest.writeInt(this.priority);
        dest.writeString(this.title);
        dest.writeString(this.channel);
        dest.writeString(this.local_file_path);
        dest.writeString(this.thumb);
        dest.writeString(this.scheme);
        dest.writeString(this.relate_type);
        dest.writeString(this.relate_id);
        dest.writeLong(this.push_time);
        dest.writeString(this.id);
    }

    /**
     * Parcelable requires this exact name; the framework looks it up to rebuild instances and to
     * make typed arrays.
     */
    public static final Creator<LocalNotificationModel> CREATOR = new Creator<LocalNotificationModel>() {
        @Override
        public LocalNotificationModel createFromParcel(Parcel source) {
            return new LocalNotificationModel(source);
        }

        @Override
        public LocalNotificationModel[] newArray(int size) {
            return new LocalNotificationModel[size];
        }
    };
}
