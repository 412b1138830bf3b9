/*
 * Wraps a list of FeedChannelModel entries in a BaseModel subclass and moves only that list
 * through a Parcel. It uses the untyped writeList/readList pair, which tags each element with its
 * own type.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.FeedChannelModel;

import java.util.ArrayList;

public class FeedChannelListModel extends BaseModel implements Parcelable {
    public ArrayList<FeedChannelModel> data;

    /**
     * data is always a fresh list here. When a null list was written, readList adds no items, so
     * data ends up empty rather than null. The class loader lets readList resolve each element's
     * class.
     */
    public FeedChannelListModel(Parcel in) {
        data = new ArrayList<>();
        in.readList(data, FeedChannelModel.class.getClassLoader());
    }

    public FeedChannelListModel() {
    }

    public static final Creator<FeedChannelListModel> CREATOR = new Creator<FeedChannelListModel>() {
        @Override
        public FeedChannelListModel createFromParcel(Parcel in) {
            return new FeedChannelListModel(in);
        }

        @Override
        public FeedChannelListModel[] newArray(int size) {
            return new FeedChannelListModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
    }
}
