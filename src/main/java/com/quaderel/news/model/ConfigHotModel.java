/*
 * Holds show_time_start and show_time_end as raw strings, with no parsing, and parcels them. The
 * start is written before the end, and the constructor reads them in that order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 社区配置
 */
@SuppressWarnings("unused")
public class ConfigHotModel implements Parcelable {
    public String show_time_start;
    public String show_time_end;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.show_time_start);
        dest.writeString(this.show_time_end);
    }

    public ConfigHotModel() {
    }

    public ConfigHotModel(Parcel in) {
        this.show_time_start = in.readString();
        this.show_time_end = in.readString();
    }

    /**
     * Creator here is the nested Parcelable.Creator interface, reached by its short name because
     * the class implements Parcelable.
     */
    public static final Creator<ConfigHotModel> CREATOR = new Creator<ConfigHotModel>() {
        @Override
        public ConfigHotModel createFromParcel(Parcel source) {
            return new ConfigHotModel(source);
        }

        @Override
        public ConfigHotModel[] newArray(int size) {
            return new ConfigHotModel[size];
        }
    };
}
