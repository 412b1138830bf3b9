/*
 * Carries a logo, title and scheme string as a Parcelable.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchLiveInfoEntity implements Parcelable {
    public String logo;
    public String title;
    public String scheme;

    public MatchLiveInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes logo, title, scheme in that order, and the Parcel constructor reads the same
     * sequence, so a new field must be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeString(this.scheme);
    }

    public MatchLiveInfoEntity(Parcel in) {
        this.logo = in.readString();
        this.title = in.readString();
        this.scheme = in.readString();
    }

    public static final Parcelable.Creator<MatchLiveInfoEntity> CREATOR = new Parcelable.Creator<MatchLiveInfoEntity>() {
        @Override
        public MatchLiveInfoEntity createFromParcel(Parcel source) {
            return new MatchLiveInfoEntity(source);
        }

        @Override
        public MatchLiveInfoEntity[] newArray(int size) {
            return new MatchLiveInfoEntity[size];
        }
    };
}
