/*
 * Carries an ornament's icon, scheme, big, width, height and id as a Parcelable. width and height
 * are 0 for objects built with the no-argument constructor.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrnamentEntity implements Parcelable {
    public String icon;
    public String scheme;
    public String big;
    public int width;
    public int height;
    public String id;

    public OrnamentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, then the two ints, then id. The Parcel constructor reads the same
     * sequence, so width and height must stay between big and id on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.scheme);
        dest.writeString(this.big);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.id);
    }

    public OrnamentEntity(Parcel in) {
        this.icon = in.readString();
        this.scheme = in.readString();
        this.big = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<OrnamentEntity> CREATOR = new Parcelable.Creator<OrnamentEntity>() {
        @Override
        public OrnamentEntity createFromParcel(Parcel source) {
            return new OrnamentEntity(source);
        }

        @Override
        public OrnamentEntity[] newArray(int size) {
            return new OrnamentEntity[size];
        }
    };
}
