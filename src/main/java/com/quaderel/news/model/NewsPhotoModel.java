/*
 * Carries a list of photo entries, each holding a thumb and a large image string, and passes the
 * whole list through an Android Parcel. The outer writeToParcel hands the list to writeTypedList,
 * which calls each DataModel's writeToParcel in turn. The outer reader rebuilds the list through
 * DataModel.CREATOR, so the field orders of both classes must stay in step.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsPhotoModel implements Parcelable {
    public List<NewsPhotoModel.DataModel> pics;

    public NewsPhotoModel() {
    }

    protected NewsPhotoModel(Parcel in) {
        // A list written as null comes back as null rather than as an empty list, so readers must
        // still null-check pics.
        this.pics = in.createTypedArrayList(NewsPhotoModel.DataModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pics);
    }

    public static final Creator<NewsPhotoModel> CREATOR = new Creator<NewsPhotoModel>() {
        @Override
        public NewsPhotoModel createFromParcel(Parcel source) {
            return new NewsPhotoModel(source);
        }

        @Override
        public NewsPhotoModel[] newArray(int size) {
            return new NewsPhotoModel[size];
        }
    };

    public static class DataModel implements Parcelable {
        public String thumb;
        public String large;

        public DataModel() {
        }

        protected DataModel(Parcel in) {
            // Reads thumb before large, the same order writeToParcel writes them; swapping either
            // side would silently exchange the two strings.
            this.thumb = in.readString();
            this.large = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thumb);
            dest.writeString(this.large);
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @Override
            public DataModel createFromParcel(Parcel source) {
                return new DataModel(source);
            }

            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };
    }
}
