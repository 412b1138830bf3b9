/*
 * Stores four int counters and settings for update prompts, with plain getters and setters, and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor use the same
 * field order: update_count, update_interval, version_code, show_count.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateConfigModel implements Parcelable {
    private int update_count; // 最大尝试次数
    private int update_interval; // 尝试间隔时间
    private int version_code; // 上次版本的 code
    /**
     * The explicit 0 matches Java's int default, so a new instance and one read from a parcel with
     * 0 behave alike.
     */
    private int show_count = 0;//显示次数

    public UpdateConfigModel() {
    }

    public int getShow_count() {
        return show_count;
    }

    public int getUpdate_count() {
        return update_count;
    }

    public int getUpdate_interval() {
        return update_interval;
    }

    public int getVersion_code() {
        return version_code;
    }

    /**
     * The setters store any int unchanged, including negative values; no range is enforced here.
     */
    public void setShow_count(int show_count) {
        this.show_count = show_count;
    }

    public void setUpdate_count(int update_count) {
        this.update_count = update_count;
    }

    public void setUpdate_interval(int update_interval) {
        this.update_interval = update_interval;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are ints, so the parcel is a fixed 16 bytes. The reader must take them
        // in this exact order, because a swap would silently exchange values such as count and
        // interval.
        dest.writeInt(this.update_count);
        dest.writeInt(this.update_interval);
        dest.writeInt(this.version_code);
        dest.writeInt(this.show_count);
    }

    /**
     * This Parcel constructor is public, so it can be called directly as well as through CREATOR.
     * It must mirror the write order above.
     */
    public UpdateConfigModel(Parcel in) {
        this.update_count = in.readInt();
        this.update_interval = in.readInt();
        this.version_code = in.readInt();
        this.show_count = in.readInt();
    }

    public static final Parcelable.Creator<UpdateConfigModel> CREATOR = new Parcelable.Creator<UpdateConfigModel>() {
        @Override
        public UpdateConfigModel createFromParcel(Parcel source) {
            return new UpdateConfigModel(source);
        }

        @Override
        public UpdateConfigModel[] newArray(int size) {
            return new UpdateConfigModel[size];
        }
    };
}
