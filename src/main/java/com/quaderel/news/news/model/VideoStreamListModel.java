/*
 * Holds a video stream response: a list of videos plus mood, action and tags_pattern strings,
 * parcelled as one object. Each video is a NewsGsonModel subclass that appends its own
 * tags_pattern after the parent's parcelled fields. Reads must follow the write order at both
 * levels.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

/**
 * 视频流数据结构
 */
public class VideoStreamListModel implements Parcelable {

    /**
     * Declared first but parcelled last. The three strings go out before the list, and the Parcel
     * constructor reads them in that same order.
     */
    public List<VideoStreamNewsModel> videos;
    public String mood;
    public String action;
    public String tags_pattern;

    public VideoStreamListModel() {
    }


    public VideoStreamListModel(Parcel in) {
        mood = in.readString();
        action = in.readString();
        tags_pattern = in.readString();
        videos = in.createTypedArrayList(VideoStreamNewsModel.CREATOR);
    }

    public static final Creator<VideoStreamListModel> CREATOR = new Creator<VideoStreamListModel>() {
        @Override
        public VideoStreamListModel createFromParcel(Parcel in) {
            return new VideoStreamListModel(in);
        }

        @Override
        public VideoStreamListModel[] newArray(int size) {
            return new VideoStreamListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mood);
        dest.writeString(action);
        dest.writeString(tags_pattern);
        dest.writeTypedList(videos);
    }


    /**
     * Adds a per-video tags_pattern, separate from the list-level field of the same name.
     */
    public static class VideoStreamNewsModel extends NewsGsonModel {
        public String tags_pattern;

        public VideoStreamNewsModel() {
        }

        /**
         * super(in) must run first so the parent reads its own fields before tags_pattern. This
         * matches writeToParcel, which calls super before writing tags_pattern.
         */
        public VideoStreamNewsModel(Parcel in) {
            super(in);
            tags_pattern = in.readString();
        }

        /**
         * Used by VideoStreamListModel to rebuild its typed list, so each element comes back as
         * this subclass with tags_pattern filled in.
         */
        public static final Creator<VideoStreamNewsModel> CREATOR = new Creator<VideoStreamNewsModel>() {
            @Override
            public VideoStreamNewsModel createFromParcel(Parcel in) {
                return new VideoStreamNewsModel(in);
            }

            @Override
            public VideoStreamNewsModel[] newArray(int size) {
                return new VideoStreamNewsModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(tags_pattern);
        }
    }
}
