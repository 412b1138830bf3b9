/*
 * Holds three image URL strings and copies them through a Parcel in the fixed order image_url1,
 * image_url2, image_url3, which the Parcel constructor reads back in the same order. Any of them
 * may be null, since writeString and readString carry null strings through.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideModel implements Parcelable {
    public String image_url1;
    public String image_url2;
    public String image_url3;

    public GuideModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url1);
        dest.writeString(this.image_url2);
        dest.writeString(this.image_url3);
    }

    public GuideModel(Parcel in) {
        this.image_url1 = in.readString();
        this.image_url2 = in.readString();
        this.image_url3 = in.readString();
    }

    public static final Parcelable.Creator<GuideModel> CREATOR = new Parcelable.Creator<GuideModel>() {
        @Override
        public GuideModel createFromParcel(Parcel source) {
            return new GuideModel(source);
        }

        @Override
        public GuideModel[] newArray(int size) {
            return new GuideModel[size];
        }
    };
}
