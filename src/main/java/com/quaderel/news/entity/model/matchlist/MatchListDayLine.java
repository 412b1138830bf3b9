/*
 * Holds the long values stat_timestamp, end_timestamp and selected_timestamp and passes them
 * through a Parcel as three raw longs.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchListDayLine implements Parcelable {

    public long stat_timestamp;
    public long end_timestamp;
    public long selected_timestamp;

    public MatchListDayLine() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The longs carry no tags in the Parcel, so the Parcel constructor must read them in
        // exactly this order or values land silently in the wrong fields.
        dest.writeLong(this.stat_timestamp);
        dest.writeLong(this.end_timestamp);
        dest.writeLong(this.selected_timestamp);
    }

    public MatchListDayLine(Parcel in) {
        this.stat_timestamp = in.readLong();
        this.end_timestamp = in.readLong();
        this.selected_timestamp = in.readLong();
    }

    public static final Creator<MatchListDayLine> CREATOR = new Creator<MatchListDayLine>() {
        @Override
        public MatchListDayLine createFromParcel(Parcel source) {
            return new MatchListDayLine(source);
        }

        @Override
        public MatchListDayLine[] newArray(int size) {
            return new MatchListDayLine[size];
        }
    };
}
