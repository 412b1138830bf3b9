/*
 * Gathers a cup's schedule, activity list, news list and two DataTemplateModel blocks, and parcels
 * them in one fixed order.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.data.DataTemplateModel;

import java.util.ArrayList;
import java.util.List;

public class WorldCupModel implements Parcelable {

    public CupScheduleModel schedule;

    public List<CupActivityModel> activity;

    public List<CupNewsModel> news;

    public DataTemplateModel cup_stats;

    public DataTemplateModel cup_ranking;

    public WorldCupModel() {

    }

    /**
     * Reads the five fields in the order writeToParcel writes them; each collection pairs with its
     * writer, createTypedArrayList with writeTypedList and readList with writeList, and mixing the
     * two styles would misread the stream.
     */
    public WorldCupModel(Parcel in) {
        schedule = in.readParcelable(CupScheduleModel.class.getClassLoader());
        activity = in.createTypedArrayList(CupActivityModel.CREATOR);
        // news is never null after reading, because a null list written out reads back as an empty
        // list, while a null activity list reads back as null.
        news = new ArrayList<>();
        in.readList(news, CupNewsModel.class.getClassLoader());
        cup_stats = in.readParcelable(DataTemplateModel.class.getClassLoader());
        cup_ranking = in.readParcelable(DataTemplateModel.class.getClassLoader());
    }

    public static final Creator<WorldCupModel> CREATOR = new Creator<WorldCupModel>() {
        @Override
        public WorldCupModel createFromParcel(Parcel in) {
            return new WorldCupModel(in);
        }

        @Override
        public WorldCupModel[] newArray(int size) {
            return new WorldCupModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(schedule, flags);
        dest.writeTypedList(activity);
        dest.writeList(news);
        dest.writeParcelable(cup_stats, flags);
        dest.writeParcelable(cup_ranking, flags);
    }
}
