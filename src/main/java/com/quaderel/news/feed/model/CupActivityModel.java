/*
 * Carries four string fields for one activity entry and flattens them into a Parcel and back.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CupActivityModel implements Parcelable {

    public String id;
    public String title;
    public String image;
    public String scheme;

    public CupActivityModel() {

    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; a Parcel holds no field
     * names, so swapping any two lines would silently put the image value into title, for example.
     */
    public CupActivityModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        scheme = in.readString();
    }

    public static final Creator<CupActivityModel> CREATOR = new Creator<CupActivityModel>() {
        @Override
        public CupActivityModel createFromParcel(Parcel in) {
            return new CupActivityModel(in);
        }

        @Override
        public CupActivityModel[] newArray(int size) {
            return new CupActivityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(scheme);
    }
}
