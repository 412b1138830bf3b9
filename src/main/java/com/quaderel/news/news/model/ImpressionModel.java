/*
 * Holds one impression record and carries it between Android components as a Parcel. The Parcel
 * constructor must read the eight fields in the same order and with the same types as
 * writeToParcel writes them, so the two methods change together. compareTo lets a list of these be
 * sorted by report time.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ImpressionModel implements Parcelable, Comparable<ImpressionModel> {
    public long id;
    public long time;
    public long start_timestamp;
    public int position;
    public int tab_id;
    public String type;
    public long report_timestamp;
    public int curr_position;

    public ImpressionModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added, dropped or moved in one
     * method but not the other shifts every field after it.
     */
    protected ImpressionModel(Parcel in) {
        this.id = in.readLong();
        this.time = in.readLong();
        this.start_timestamp = in.readLong();
        this.position = in.readInt();
        this.tab_id = in.readInt();
        // A null type survives the round trip, since writeString records null and readString gives
        // it back.
        this.type = in.readString();
        this.report_timestamp = in.readLong();
        this.curr_position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.time);
        dest.writeLong(this.start_timestamp);
        dest.writeInt(this.position);
        dest.writeInt(this.tab_id);
        dest.writeString(this.type);
        dest.writeLong(this.report_timestamp);
        dest.writeInt(this.curr_position);
    }

    public static final Creator<ImpressionModel> CREATOR = new Creator<ImpressionModel>() {
        @Override
        public ImpressionModel createFromParcel(Parcel source) {
            return new ImpressionModel(source);
        }

        @Override
        public ImpressionModel[] newArray(int size) {
            return new ImpressionModel[size];
        }
    };

    /**
     * Only tab and id are set here; every other field stays at 0 or null until the caller fills
     * it.
     */
    public ImpressionModel(int tab_id, long id) {
        this.tab_id = tab_id;
        this.id = id;
    }

    /** Impressions are ordered by the time they were reported. */
    @Override
    public int compareTo(ImpressionModel o) {
        // Long.compare rather than subtraction, so two timestamps far apart cannot overflow an int
        // and flip the order.
        return Long.compare(report_timestamp, o.report_timestamp);
    }
}
