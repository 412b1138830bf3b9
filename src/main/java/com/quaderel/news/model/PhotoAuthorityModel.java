/*
 * Carries a single allow_comment_image value, kept as a String, and makes it Parcelable by writing
 * and reading that one string; a null value round-trips as null.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoAuthorityModel implements Parcelable {
    private String allow_comment_image;

    public String getAllow_comment_image() {
        return allow_comment_image;
    }

    public void setAllow_comment_image(String allow_comment_image) {
        this.allow_comment_image = allow_comment_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.allow_comment_image);
    }

    public PhotoAuthorityModel() {
    }

    /**
     * Reads back the one string that writeToParcel wrote; CREATOR calls this constructor to
     * rebuild the object.
     */
    public PhotoAuthorityModel(Parcel in) {
        this.allow_comment_image = in.readString();
    }

    public static final Creator<PhotoAuthorityModel> CREATOR = new Creator<PhotoAuthorityModel>() {
        @Override
        public PhotoAuthorityModel createFromParcel(Parcel source) {
            return new PhotoAuthorityModel(source);
        }

        @Override
        public PhotoAuthorityModel[] newArray(int size) {
            return new PhotoAuthorityModel[size];
        }
    };
}
