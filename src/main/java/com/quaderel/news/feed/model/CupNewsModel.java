/*
 * Describes one news entry, five strings and a video flag, and moves it through a Parcel.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CupNewsModel implements Parcelable{

    public String aid;
    public String title;
    public String litpic;
    public String scheme;
    public boolean is_video;
    /**
     * Kept as text, not as a number, both in memory and in the Parcel.
     */
    public String comments_total;

    public CupNewsModel() {

    }

    /**
     * The read order follows writeToParcel, not the declaration order: comments_total comes before
     * is_video, and the flag is read last.
     */
    public CupNewsModel(Parcel in) {
        aid = in.readString();
        title = in.readString();
        litpic = in.readString();
        scheme = in.readString();
        comments_total = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        is_video = in.readByte() != 0;
    }

    public static final Creator<CupNewsModel> CREATOR = new Creator<CupNewsModel>() {
        @Override
        public CupNewsModel createFromParcel(Parcel in) {
            return new CupNewsModel(in);
        }

        @Override
        public CupNewsModel[] newArray(int size) {
            return new CupNewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aid);
        dest.writeString(title);
        dest.writeString(litpic);
        dest.writeString(scheme);
        dest.writeString(comments_total);
        dest.writeByte((byte) (is_video ? 1 : 0));
    }
}
