/*
 * Keeps max_num as an int and min_interval as a long, and parcels them in that order through
 * writeToParcel, the Parcel constructor and CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamGuideStrategyModel implements Parcelable {

    public int max_num;
    public long min_interval;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.max_num);
        // writeLong keeps all 64 bits of min_interval; the reader must use readLong at this
        // position, or the stream falls out of step.
        dest.writeLong(this.min_interval);
    }

    public TeamGuideStrategyModel() {
    }

    /**
     * The reads go int then long to match the writes; a default instance round-trips as 0 and 0L.
     */
    public TeamGuideStrategyModel(Parcel in) {
        this.max_num = in.readInt();
        this.min_interval = in.readLong();
    }

    public static final Creator<TeamGuideStrategyModel> CREATOR = new Creator<TeamGuideStrategyModel>() {
        @Override
        public TeamGuideStrategyModel createFromParcel(Parcel source) {
            return new TeamGuideStrategyModel(source);
        }

        @Override
        public TeamGuideStrategyModel[] newArray(int size) {
            return new TeamGuideStrategyModel[size];
        }
    };
}
