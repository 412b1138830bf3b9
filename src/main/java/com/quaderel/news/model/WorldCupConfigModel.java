/*
 * Carries one on/off flag and parcels it as a single byte.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorldCupConfigModel implements Parcelable {
    /**
     * Defaults to false, as any Java boolean field does, until it is set directly or read from a
     * Parcel.
     */
    public boolean open;

    public WorldCupConfigModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
    }

    public WorldCupConfigModel(Parcel in) {
        // Reads the byte written by writeToParcel, and any nonzero value becomes true.
        this.open = in.readByte() != 0;
    }

    public static final Creator<WorldCupConfigModel> CREATOR = new Creator<WorldCupConfigModel>() {
        @Override
        public WorldCupConfigModel createFromParcel(Parcel source) {
            return new WorldCupConfigModel(source);
        }

        @Override
        public WorldCupConfigModel[] newArray(int size) {
            return new WorldCupConfigModel[size];
        }
    };
}
