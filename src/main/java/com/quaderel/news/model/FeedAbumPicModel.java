/*
 * Describes one picture in a feed album: its pixel width and height, a string is_video marker, the
 * image url and a video url. As a Parcelable it writes the two ints first and then the three
 * strings, and the parcel constructor reads them back in that order. There are no setters, so
 * inside this class only the parcel constructor assigns the fields, and the getters expose them
 * read-only.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedAbumPicModel implements Parcelable {
    private int width;
    private int height;
    /**
     * is_video is a String rather than a boolean, so it is parcelled with writeString and
     * getIs_video returns the text unchanged.
     */
    private String is_video;
    private String url;
    private String video_url;

    public FeedAbumPicModel() {
    }

    protected FeedAbumPicModel(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.is_video = in.readString();
        this.url = in.readString();
        this.video_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.is_video);
        dest.writeString(this.url);
        dest.writeString(this.video_url);
    }

    public static final Creator<FeedAbumPicModel> CREATOR = new Creator<FeedAbumPicModel>() {
        @Override
        public FeedAbumPicModel createFromParcel(Parcel source) {
            return new FeedAbumPicModel(source);
        }

        @Override
        public FeedAbumPicModel[] newArray(int size) {
            return new FeedAbumPicModel[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
