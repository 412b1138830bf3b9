/*
 * Carries one link's type and site strings as a Parcelable.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentLinkEntity implements Parcelable {
    public String type;
    public String site;

    public CommentLinkEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type then site, and the Parcel constructor reads them back in that order, so both
     * sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.site);
    }

    public CommentLinkEntity(Parcel in) {
        this.type = in.readString();
        this.site = in.readString();
    }

    public static final Creator<CommentLinkEntity> CREATOR = new Creator<CommentLinkEntity>() {
        @Override
        public CommentLinkEntity createFromParcel(Parcel source) {
            return new CommentLinkEntity(source);
        }

        @Override
        public CommentLinkEntity[] newArray(int size) {
            return new CommentLinkEntity[size];
        }
    };
}
