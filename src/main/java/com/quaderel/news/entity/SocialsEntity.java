/*
 * Holds a nickname and avatar pair and makes it Parcelable so it can be passed between Android
 * components. Both Parcel methods use the order nickname, then avatar. Both values are strings, so
 * swapping the order would not fail; it would silently exchange the two fields.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class SocialsEntity implements Parcelable {
    private String nickname;
    private String avatar;

    public SocialsEntity() {
    }

    protected SocialsEntity(Parcel in) {
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
    }

    public static final Creator<SocialsEntity> CREATOR = new Creator<SocialsEntity>() {
        @Override
        public SocialsEntity createFromParcel(Parcel source) {
            return new SocialsEntity(source);
        }

        @Override
        public SocialsEntity[] newArray(int size) {
            return new SocialsEntity[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    /**
     * The setters let a caller fill an instance made with the empty constructor before it is
     * parcelled.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
