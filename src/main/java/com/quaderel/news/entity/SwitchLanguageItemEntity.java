/*
 * Describes one entry in a language or region choice: a code, a display name and a logo string.
 * All three are moved through a Parcel as strings, in the order code, name, logo.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchLanguageItemEntity implements Parcelable {
    public String location_code;
    public String location_name;
    public String nation_logo;

    /**
     * location_code has no setter, but the field is public, so it is filled by direct assignment
     * or by the Parcel constructor.
     */
    public String getLocation_code() {
        return location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getNation_logo() {
        return nation_logo;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setNation_logo(String nation_logo) {
        this.nation_logo = nation_logo;
    }

    public SwitchLanguageItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings back in this same order; any null
        // string comes back as null.
        dest.writeString(this.location_code);
        dest.writeString(this.location_name);
        dest.writeString(this.nation_logo);
    }

    public SwitchLanguageItemEntity(Parcel in) {
        this.location_code = in.readString();
        this.location_name = in.readString();
        this.nation_logo = in.readString();
    }

    public static final Parcelable.Creator<SwitchLanguageItemEntity> CREATOR = new Parcelable.Creator<SwitchLanguageItemEntity>() {
        @Override
        public SwitchLanguageItemEntity createFromParcel(Parcel source) {
            return new SwitchLanguageItemEntity(source);
        }

        @Override
        public SwitchLanguageItemEntity[] newArray(int size) {
            return new SwitchLanguageItemEntity[size];
        }
    };
}
