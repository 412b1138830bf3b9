/*
 * Holds a video's URL, a duration string, size, a mode string, a thumbnail, an integer duration
 * field and a cover, and copies them through Android Parcels. The three fields declared after
 * CREATOR are parcelled after the first four. The write and read sequences therefore fix the
 * order, not the declaration layout.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsVideoInfoModel implements Parcelable {
    public String real_video_url;
    public String video_duration;
    public String video_size;
    public String android_mode;

    public NewsVideoInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.real_video_url);
        dest.writeString(this.video_duration);
        dest.writeString(this.video_size);
        dest.writeString(this.android_mode);
        dest.writeString(this.thumb);
        // video_duration_sec travels as an int between strings, so the reader must call readInt at
        // exactly this position.
        dest.writeInt(this.video_duration_sec);
        dest.writeString(this.video_cover);
    }

    public NewsVideoInfoModel(Parcel in) {
        this.real_video_url = in.readString();
        this.video_duration = in.readString();
        this.video_size = in.readString();
        this.android_mode = in.readString();
        this.thumb = in.readString();
        this.video_duration_sec = in.readInt();
        this.video_cover = in.readString();

    }

    public static final Creator<NewsVideoInfoModel> CREATOR = new Creator<NewsVideoInfoModel>() {
        @Override
        public NewsVideoInfoModel createFromParcel(Parcel source) {
            return new NewsVideoInfoModel(source);
        }

        @Override
        public NewsVideoInfoModel[] newArray(int size) {
            return new NewsVideoInfoModel[size];
        }
    };

    public String thumb;
    public int video_duration_sec;
    public String video_cover;
}
