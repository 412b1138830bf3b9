/*
 * Carries one page of feed results: three strings named prev, next and refresh, an int updates,
 * and a list of NewsGsonModel items. All of them move through a Parcel in one fixed order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class FeedListInfoModel implements Parcelable {
    public String prev;
    public String next;
    public String refresh;
    public int updates;
    public List<NewsGsonModel> data;

    /**
     * Reads the three strings, then updates, then the items rebuilt with NewsGsonModel.CREATOR.
     * data is null if null was written, and otherwise a new ArrayList.
     */
    public FeedListInfoModel(Parcel in) {
        prev = in.readString();
        next = in.readString();
        refresh = in.readString();
        updates = in.readInt();
        data = in.createTypedArrayList(NewsGsonModel.CREATOR);
    }

    public FeedListInfoModel() {
    }

    public static final Creator<FeedListInfoModel> CREATOR = new Creator<FeedListInfoModel>() {
        @Override
        public FeedListInfoModel createFromParcel(Parcel in) {
            return new FeedListInfoModel(in);
        }

        @Override
        public FeedListInfoModel[] newArray(int size) {
            return new FeedListInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prev);
        dest.writeString(next);
        dest.writeString(refresh);
        dest.writeInt(updates);
        dest.writeTypedList(data);
    }
}
