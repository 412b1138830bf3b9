/*
 * Pairs an image url with its mime string and makes them a Parcelable. writeToParcel writes url
 * then mime, the parcel constructor reads them in that order, and CREATOR rebuilds instances.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ImageModel implements Parcelable {
    public String url;
    public String mime;

    public ImageModel() {
    }

    protected ImageModel(Parcel in) {
        this.url = in.readString();
        this.mime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so changing this order on one side only would restore url and mime
     * exchanged, without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.mime);
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
