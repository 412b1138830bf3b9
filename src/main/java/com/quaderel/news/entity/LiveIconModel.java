/*
 * Carries an icon entry's type, title and icon strings as a Parcelable.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveIconModel implements Parcelable {
    public String type;
    public String title;
    public String icon;

    public LiveIconModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is type, title, icon, and the Parcel constructor must read the same sequence
     * or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.icon);
    }

    public LiveIconModel(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<LiveIconModel> CREATOR = new Parcelable.Creator<LiveIconModel>() {
        @Override
        public LiveIconModel createFromParcel(Parcel source) {
            return new LiveIconModel(source);
        }

        @Override
        public LiveIconModel[] newArray(int size) {
            return new LiveIconModel[size];
        }
    };
}
