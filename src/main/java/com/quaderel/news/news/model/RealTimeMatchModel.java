/*
 * Holds the live state of one match as a Parcelable and copies it onto a news-list match with
 * update. The Parcel constructor reads fields in the same order writeToParcel writes them,
 * including the nested redirect and the two event lists. update writes the version and events
 * unconditionally, but touches the match info and the event list only where they exist.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.RedirectModel;

import java.util.List;

/**
 * The live state of one match as the real-time channel sends it (table real_time_match_1): score,
 * status, playing time and events, with the version it was sent at.
 */
public class RealTimeMatchModel implements Parcelable {
    public long id;
    public long ver;
    public String status;
    public String playing_show_time;
    public String fs_A;
    public String fs_B;
    public RedirectModel redirect_middle;
    public List<MatchEntity.MatchEventsModel> events;
    public List<NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel> match_events;

    public RealTimeMatchModel() {
    }

    protected RealTimeMatchModel(Parcel in) {
        this.id = in.readLong();
        this.ver = in.readLong();
        this.status = in.readString();
        this.playing_show_time = in.readString();
        this.fs_A = in.readString();
        this.fs_B = in.readString();
        // The class loader of RedirectModel is passed so the nested parcelable can be rebuilt on
        // the reading side.
        this.redirect_middle = in.readParcelable(RedirectModel.class.getClassLoader());
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        this.events = in.createTypedArrayList(MatchEntity.MatchEventsModel.CREATOR);
        this.match_events = in.createTypedArrayList(NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.ver);
        dest.writeString(this.status);
        dest.writeString(this.playing_show_time);
        dest.writeString(this.fs_A);
        dest.writeString(this.fs_B);
        dest.writeParcelable(this.redirect_middle, flags);
        dest.writeTypedList(this.events);
        dest.writeTypedList(this.match_events);
    }

    public static final Creator<RealTimeMatchModel> CREATOR = new Creator<RealTimeMatchModel>() {
        @Override
        public RealTimeMatchModel createFromParcel(Parcel source) {
            return new RealTimeMatchModel(source);
        }

        @Override
        public RealTimeMatchModel[] newArray(int size) {
            return new RealTimeMatchModel[size];
        }
    };

    /**
     * Writes this live state into the exposed match of a news list, whose version is older.
     */
    public void update(NewsMatchListModel.DataModel.ExposedMatchModel data) {
        // The version is overwritten with no check against the one already held.
        data.match_version = ver;
        // The list is assigned by reference, so both models share it afterwards, and a null events
        // clears the target's events.
        data.events = events;
        // Without match info, only the version and the events change.
        if (data.match_info != null) {
            data.match_info.status = status;
            data.match_info.playing_show_time = playing_show_time;
            data.match_info.fs_A = fs_A;
            data.match_info.fs_B = fs_B;
            data.match_info.redirect_middle = redirect_middle;
        }
        // A null match_events leaves the target's existing event list in place, unlike events
        // above.
        if (data.match_event != null && match_events != null) {
            data.match_event.list = match_events;
        }
    }
}
