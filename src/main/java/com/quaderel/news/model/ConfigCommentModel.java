/*
 * Holds the image_support setting as a string, with a getter and setter, and parcels it as that
 * one string. The value is kept as text; nothing here converts it to a boolean or a number.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 评论配置文件
 */
@SuppressWarnings("unused")
public class ConfigCommentModel implements Parcelable {
    public String image_support;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage_support() {
        return image_support;
    }

    public void setImage_support(String image_support) {
        this.image_support = image_support;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so an unset value survives
        // the round trip.
        dest.writeString(this.image_support);
    }

    public ConfigCommentModel() {
    }

    public ConfigCommentModel(Parcel in) {
        this.image_support = in.readString();
    }

    public static final Parcelable.Creator<ConfigCommentModel> CREATOR = new Parcelable.Creator<ConfigCommentModel>() {
        @Override
        public ConfigCommentModel createFromParcel(Parcel source) {
            return new ConfigCommentModel(source);
        }

        @Override
        public ConfigCommentModel[] newArray(int size) {
            return new ConfigCommentModel[size];
        }
    };
}
