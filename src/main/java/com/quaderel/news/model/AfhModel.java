/*
 * Holds seven strings covering a name, two images, a description, an id, a follow status and a
 * jump scheme, and parcels them in declaration order. The Parcel constructor reads them back in
 * that exact order. Because every field is a string, any mismatch would put values in the wrong
 * fields rather than fail.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AfhModel implements Parcelable {
    public String name;
    public String avatar;
    public String bg_img;
    public String desc;
    public String id;
    /**
     * 跟随状态
     */
    public String follow_status;
    public String intro_schema; //球队主页跳转协议

    public AfhModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.bg_img);
        dest.writeString(this.desc);
        dest.writeString(this.id);
        dest.writeString(this.follow_status);
        dest.writeString(this.intro_schema);
    }

    public AfhModel(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.bg_img = in.readString();
        this.desc = in.readString();
        this.id = in.readString();
        this.follow_status = in.readString();
        this.intro_schema = in.readString();
    }

    public static final Creator<AfhModel> CREATOR = new Creator<AfhModel>() {
        @Override
        public AfhModel createFromParcel(Parcel source) {
            return new AfhModel(source);
        }

        @Override
        public AfhModel[] newArray(int size) {
            return new AfhModel[size];
        }
    };
}
