/*
 * Holds an id and three address-level strings and passes them through an Android Parcel in the
 * order id, province, city, district. All four are strings, so a read order that differs from the
 * write order would not throw; each value would simply land in the wrong field.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressAreaModel implements Parcelable {
    public String id;
    public String province;
    public String city;
    public String district;

    public AddressAreaModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
    }

    public AddressAreaModel(Parcel in) {
        this.id = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
    }

    public static final Creator<AddressAreaModel> CREATOR = new Creator<AddressAreaModel>() {
        @Override
        public AddressAreaModel createFromParcel(Parcel source) {
            return new AddressAreaModel(source);
        }

        @Override
        public AddressAreaModel[] newArray(int size) {
            return new AddressAreaModel[size];
        }
    };
}
