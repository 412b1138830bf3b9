/*
 * Carries four strings, icon, name, avatar and content, through a Parcel. writeToParcel and the
 * Parcel constructor use the same order, and CREATOR calls that constructor when the platform
 * rebuilds an instance or an array.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialVideoModel implements Parcelable {
    public String icon;
    public String name;
    public String avatar;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
    }

    public SocialVideoModel() {
    }

    /**
     * Null strings survive the round trip, because Parcel writes a marker for null and readString
     * returns null for it.
     */
    public SocialVideoModel(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
    }

    public static final Creator<SocialVideoModel> CREATOR = new Creator<SocialVideoModel>() {
        @Override
        public SocialVideoModel createFromParcel(Parcel source) {
            return new SocialVideoModel(source);
        }

        @Override
        public SocialVideoModel[] newArray(int size) {
            return new SocialVideoModel[size];
        }
    };
}
