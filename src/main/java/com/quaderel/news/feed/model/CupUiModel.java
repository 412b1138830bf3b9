/*
 * Bundles a row type code with optional title, schedule, news, activity, stats and goals fields,
 * and parcels all seven fields every time, so a populated field survives a round trip whatever the
 * type.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticUIModel;

import java.util.List;

public class CupUiModel implements Parcelable {

    public int itemType;

    public String title;

    public List<CupScheduleDataModel> schedule;

    public CupNewsModel news;

    public List<CupActivityModel> activity;

    public RoundsUIModel stats;
    public StatisticUIModel goals;

    /**
     * The row type codes run from 10 to 16 with no gaps; a new code must not reuse one of these
     * values, or two kinds of row would share a code.
     */
    public static final int TYPE_DIVIDER = 16;
    public static final int TYPE_PLAYER = 15;
    public static final int TYPE_MY_TEAM = 14;
    public static final int TYPE_NEWS = 13;
    public static final int TYPE_ACTIVITY = 12;
    public static final int TYPE_SCHEDULE = 11;
    public static final int TYPE_FEED_TITLE = 10;


    public CupUiModel() {

    }

    /**
     * Reads the seven fields in exactly the order writeToParcel writes them; the lists use typed
     * CREATORs and the single objects use their class loaders, matching writeTypedList and
     * writeParcelable on the other side.
     */
    public CupUiModel(Parcel in) {
        itemType = in.readInt();
        title = in.readString();
        schedule = in.createTypedArrayList(CupScheduleDataModel.CREATOR);
        news = in.readParcelable(CupNewsModel.class.getClassLoader());
        activity = in.createTypedArrayList(CupActivityModel.CREATOR);
        stats = in.readParcelable(RoundsUIModel.class.getClassLoader());
        goals = in.readParcelable(StatisticUIModel.class.getClassLoader());
    }

    public static final Creator<CupUiModel> CREATOR = new Creator<CupUiModel>() {
        @Override
        public CupUiModel createFromParcel(Parcel in) {
            return new CupUiModel(in);
        }

        @Override
        public CupUiModel[] newArray(int size) {
            return new CupUiModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a marker for a null list, so a missing schedule or activity list comes
     * back as null rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(title);
        dest.writeTypedList(schedule);
        dest.writeParcelable(news, flags);
        dest.writeTypedList(activity);
        dest.writeParcelable(stats, flags);
        dest.writeParcelable(goals, flags);
    }
}
