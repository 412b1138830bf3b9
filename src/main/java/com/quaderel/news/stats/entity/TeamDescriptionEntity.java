/*
 * A single key/value string pair made Parcelable. writeToParcel writes the key and then the value,
 * and the Parcel constructor, called through CREATOR, reads them back in that order.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamDescriptionEntity implements Parcelable{
    public String key;
    public String value;

    public TeamDescriptionEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Both fields are strings, so reading them in the wrong order would not fail; it would
     * silently swap key and value.
     */
    public TeamDescriptionEntity(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<TeamDescriptionEntity> CREATOR = new Creator<TeamDescriptionEntity>() {
        @Override
        public TeamDescriptionEntity createFromParcel(Parcel in) {
            return new TeamDescriptionEntity(in);
        }

        @Override
        public TeamDescriptionEntity[] newArray(int size) {
            return new TeamDescriptionEntity[size];
        }
    };
}
