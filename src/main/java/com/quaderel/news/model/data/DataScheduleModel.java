/*
 * Holds a schedule response: a list of rounds and a list of matches, with a validity check to run
 * before use. Only the nested round type can cross a Parcel; it writes url, current and name in
 * that order and reads them back in the same order.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class DataScheduleModel {
    public List<ScheduleRoundsModel> rounds;
    public List<DataModel> matches;

    public static class ScheduleRoundsModel implements Parcelable {
        public String url;
        public boolean current;
        public String name;

        public ScheduleRoundsModel() {
        }

        protected ScheduleRoundsModel(Parcel in) {
            this.url = in.readString();
            // A boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads
            // back as true.
            this.current = in.readByte() != 0;
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeByte(this.current ? (byte) 1 : (byte) 0);
            dest.writeString(this.name);
        }

        public static final Creator<ScheduleRoundsModel> CREATOR = new Creator<ScheduleRoundsModel>() {
            @Override
            public ScheduleRoundsModel createFromParcel(Parcel source) {
                return new ScheduleRoundsModel(source);
            }

            @Override
            public ScheduleRoundsModel[] newArray(int size) {
                return new ScheduleRoundsModel[size];
            }
        };
    }

    /**
     * Invalid without rounds or without matches.
     */
    public boolean isVilid() {
        // True only when rounds is non-null and non-empty and matches is non-null. An empty
        // matches list still passes: three rounds and zero matches gives true.
        return rounds != null && !rounds.isEmpty() && matches != null;
    }
}
