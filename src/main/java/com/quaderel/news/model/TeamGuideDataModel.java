/*
 * Holds a list of FeedDataListModel items, a show_skip string and a TeamGuideStrategyModel. It
 * parcels them as a typed list, a string and a nested Parcelable, in that order. The Parcel
 * constructor reads the same three in the same order, using FeedDataListModel.CREATOR for the list
 * elements.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamGuideDataModel implements Parcelable {

    public List<FeedDataListModel> list;
    public String show_skip;
    public TeamGuideStrategyModel strategy;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.show_skip);
        // The nested strategy carries max_num and min_interval; a null strategy round-trips as
        // null.
        dest.writeParcelable(this.strategy, flags);
    }

    public TeamGuideDataModel() {
    }

    public TeamGuideDataModel(Parcel in) {
        this.list = in.createTypedArrayList(FeedDataListModel.CREATOR);
        this.show_skip = in.readString();
        this.strategy = in.readParcelable(TeamGuideStrategyModel.class.getClassLoader());
    }

    public static final Creator<TeamGuideDataModel> CREATOR = new Creator<TeamGuideDataModel>() {
        @Override
        public TeamGuideDataModel createFromParcel(Parcel source) {
            return new TeamGuideDataModel(source);
        }

        @Override
        public TeamGuideDataModel[] newArray(int size) {
            return new TeamGuideDataModel[size];
        }
    };
}
