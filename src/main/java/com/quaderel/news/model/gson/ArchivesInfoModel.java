/*
 * Carries an identity label, its text and logo, across Parcel boundaries, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 用户身份信息;包含标识和logo
 */

public class ArchivesInfoModel implements Parcelable {
    // 身份名称
    public String text;
    // 标签
    public String logo;

    public int describeContents() {
        return 0;
    }

    /**
     * Text goes first and logo second. The Parcel constructor reads in this order, so changing
     * either side alone would swap the two values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.logo);
    }

    public ArchivesInfoModel() {
    }

    public ArchivesInfoModel(Parcel in) {
        this.text = in.readString();
        this.logo = in.readString();
    }

    public static final Parcelable.Creator<ArchivesInfoModel> CREATOR = new Parcelable.Creator<ArchivesInfoModel>() {
        @Override
        public ArchivesInfoModel createFromParcel(Parcel source) {
            return new ArchivesInfoModel(source);
        }

        @Override
        public ArchivesInfoModel[] newArray(int size) {
            return new ArchivesInfoModel[size];
        }
    };
}
