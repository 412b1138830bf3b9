/*
 * Holds one ad entry for a match list, which can travel through Java serialization or an Android
 * Parcel. The Parcel path writes id, title, position, scheme, image and tag in that order, and the
 * Parcel constructor reads them back in the same order. Java serialization works on the fields
 * directly and does not use writeToParcel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdMatchModel implements Serializable,Parcelable {

    public String id;
    public String title;
    public int position;
    public String scheme;
    public String image;
    public String tag; // 广告标签

    public AdMatchModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // position is the only int, and it is written between two strings, so its slot must stay
        // in step with the readInt in the constructor.
        dest.writeInt(this.position);
        dest.writeString(this.scheme);
        dest.writeString(this.image);
        dest.writeString(this.tag);
    }

    public AdMatchModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.position = in.readInt();
        this.scheme = in.readString();
        this.image = in.readString();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<AdMatchModel> CREATOR = new Parcelable.Creator<AdMatchModel>() {
        @Override
        public AdMatchModel createFromParcel(Parcel source) {
            return new AdMatchModel(source);
        }

        @Override
        public AdMatchModel[] newArray(int size) {
            return new AdMatchModel[size];
        }
    };
}
