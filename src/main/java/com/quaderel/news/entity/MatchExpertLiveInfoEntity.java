/*
 * Carries an expert's avatar, live flag, name and tag strings as a Parcelable, with equality
 * narrowed to two of those fields.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MatchExpertLiveInfoEntity implements Parcelable {
    public String expert_avatar;
    public int is_living;
    public String name;
    public String tag;
    public String tag_color;

    public MatchExpertLiveInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality uses only is_living and expert_avatar, so entries that differ only in name, tag or
     * tag_color compare equal. The getClass check keeps subclass instances from matching. hashCode
     * hashes the same two fields, so equal objects land on equal hashes in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchExpertLiveInfoEntity that = (MatchExpertLiveInfoEntity) o;
        return is_living == that.is_living && Objects.equals(expert_avatar, that.expert_avatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expert_avatar, is_living);
    }

    /**
     * Writes avatar, the int flag, then the three strings, and the Parcel constructor mirrors that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expert_avatar);
        dest.writeInt(this.is_living);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.tag_color);
    }

    public MatchExpertLiveInfoEntity(Parcel in) {
        this.expert_avatar = in.readString();
        this.is_living = in.readInt();
        this.name = in.readString();
        this.tag = in.readString();
        this.tag_color = in.readString();
    }

    public static final Parcelable.Creator<MatchExpertLiveInfoEntity> CREATOR = new Parcelable.Creator<MatchExpertLiveInfoEntity>() {
        @Override
        public MatchExpertLiveInfoEntity createFromParcel(Parcel source) {
            return new MatchExpertLiveInfoEntity(source);
        }

        @Override
        public MatchExpertLiveInfoEntity[] newArray(int size) {
            return new MatchExpertLiveInfoEntity[size];
        }
    };
}
