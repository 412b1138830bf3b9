/*
 * Bundles three lists, typed data items, season strings and integer levels, so they can travel
 * between Android components inside a Parcel. The list constructor fills all three at once, and
 * CREATOR rebuilds an instance by handing the Parcel to the Parcel constructor.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable holder for season history data. The parcel carries data, then season, then level, in that
 * order, and the Parcel constructor must read them back in the same order.
 */
public class TeamHistoryRatingModel implements Parcelable {
    public List<TeamHistoryRatingDataModel> data;
    public List<String> season;

    public List<Integer> level;


    public TeamHistoryRatingModel() {
    }

    /**
     * Keeps the given list references as they are. Its parameters come in the order level, data,
     * season, which is not the parcel order.
     */
    public TeamHistoryRatingModel(List<Integer> levelList, List<TeamHistoryRatingDataModel> dataList, List<String> seasonList) {
        level = levelList;
        data = dataList;
        season = seasonList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeStringList(season);
        // writeList tags each element with its type, which is why the read side needs a class
        // loader to restore the Integers.
        dest.writeList(level);
    }

    public TeamHistoryRatingModel(Parcel in) {
        // Each read consumes the next value in the stream, so the reads must keep writeToParcel's
        // order. A null list written by writeToParcel reads back as null here, not as an empty
        // list.
        this.data = in.createTypedArrayList(TeamHistoryRatingDataModel.CREATOR);
        this.season = in.createStringArrayList();
        this.level = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<TeamHistoryRatingModel> CREATOR = new Creator<TeamHistoryRatingModel>() {
        @Override
        public TeamHistoryRatingModel createFromParcel(Parcel source) {
            return new TeamHistoryRatingModel(source);
        }

        @Override
        public TeamHistoryRatingModel[] newArray(int size) {
            return new TeamHistoryRatingModel[size];
        }
    };
}
