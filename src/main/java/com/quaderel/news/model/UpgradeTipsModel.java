/*
 * Holds two int settings, an interval and a count, with plain getters and setters, and moves them
 * through an Android Parcel. The write and read sides both put the interval first.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeTipsModel implements Parcelable {
    private int interval;
    private int count;

    public UpgradeTipsModel() {
    }

    public int getCount() {
        return count;
    }

    public int getInterval() {
        return interval;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The interval is written before the count, the reverse of the order the getters are
        // listed in. Both are ints, so a swapped read would raise no error and would simply
        // exchange the two values.
        dest.writeInt(this.interval);
        dest.writeInt(this.count);
    }

    /**
     * This constructor must read in writeToParcel's order: the interval first, then the count.
     */
    public UpgradeTipsModel(Parcel in) {
        this.interval = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<UpgradeTipsModel> CREATOR = new Parcelable.Creator<UpgradeTipsModel>() {
        @Override
        public UpgradeTipsModel createFromParcel(Parcel source) {
            return new UpgradeTipsModel(source);
        }

        @Override
        public UpgradeTipsModel[] newArray(int size) {
            return new UpgradeTipsModel[size];
        }
    };
}
