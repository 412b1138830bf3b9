/*
 * Carries one entry of a date line across Android Parcels: a timestamp, display flags and day text
 * are written field by field in writeToParcel, read back in the same order by the Parcel
 * constructor, and rebuilt by the framework through CREATOR.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

public class DateLineModel implements Parcelable {

    public long timestamp;
    public boolean show;
    public String url;
    public String date;
    public boolean fromCache;
    public boolean isToday;
    public String week;

    public DateLineModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        // Booleans travel as single bytes, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true, so show, fromCache and isToday must keep the same position on both
        // sides.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.date);
        dest.writeByte(this.fromCache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.week);
    }

    public DateLineModel(Parcel in) {
        this.timestamp = in.readLong();
        this.show = in.readByte() != 0;
        this.url = in.readString();
        this.date = in.readString();
        this.fromCache = in.readByte() != 0;
        this.isToday = in.readByte() != 0;
        this.week = in.readString();
    }

    public static final Creator<DateLineModel> CREATOR = new Creator<DateLineModel>() {
        @Override
        public DateLineModel createFromParcel(Parcel source) {
            return new DateLineModel(source);
        }

        @Override
        public DateLineModel[] newArray(int size) {
            return new DateLineModel[size];
        }
    };
}
