/*
 * Describes one person in a lineup: the nested PersonModel, role, shirt number, pitch coordinates
 * kept as strings, match events, statistics and a few display strings. Helpers parse the
 * coordinates into ints, test the role for captain or referee, and report whether the statistics
 * object holds nothing to show. LineupMatchPersonDataModel relies on isReferee to find the
 * referee's name. Parcelling covers all ten fields in a fixed order, and the events list goes
 * through EventModel.CREATOR.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.match.model.lineup.StatisticsModel;
import android.text.TextUtils;

import com.quaderel.news.entity.model.PersonModel;

import java.util.List;

public class LineupPersonModel implements Parcelable {
    public PersonModel person;
    public String role;
    public String shirt_number;
    public String position_x;
    public String position_y;
    public List<EventModel> events;
    public StatisticsModel statistic;
    public String place;
    /**
     * Starts as "" for instances built with the no-argument constructor; the Parcel constructor
     * replaces it with whatever string was written.
     */
    public String position = "";
    public String team_logo;

    public LineupPersonModel() {
    }

    /**
     * Parses position_x as a decimal int and falls back to 0 when it can't. For example, "35"
     * gives 35, while null or "" gives 0 without parsing. "3.5", " 35" or a value beyond int range
     * throws NumberFormatException, which is caught and logged, and 0 is returned.
     */
    public int getPositionX() {
        int x = 0;
        try {
            if (!TextUtils.isEmpty(position_x)) {
                x = Integer.valueOf(position_x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Same parsing and fallback-to-0 rules as getPositionX, applied to position_y.
     */
    public int getPositionY() {
        int y = 0;
        try {
            if (!TextUtils.isEmpty(position_y)) {
                y = Integer.valueOf(position_y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return y;
    }

    /**
     * get whether this person is a captain
     *
     * @return yes or no
     */
    public boolean isCaptain() {
        if (TextUtils.isEmpty(role)) {
            return false;
        }
        // The match is exact and case-sensitive, so "Captain" gives false.
        return "captain".equals(role);
    }

    /**
     * get whether this person is a referee
     *
     * @return yes or no
     */
    public boolean isReferee() {
        if (TextUtils.isEmpty(role)) {
            return false;
        }
        return "referee".equals(role);
    }

    /**
     * judge whether the statistic is null or has no details, summaries and keys
     *
     * @return yes or no
     */
    public boolean isStatisticEmpty() {
        if (statistic == null) {
            return true;
        }
        // The nesting makes this return true only when details, summaries and keys are all null or
        // empty; if any one has an element, the result is false.
        if (statistic.details == null || statistic.details.isEmpty()) {
            if (statistic.summaries == null || statistic.summaries.isEmpty()) {
                if (statistic.keys == null || statistic.keys.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.person, flags);
        dest.writeString(this.role);
        dest.writeString(this.shirt_number);
        dest.writeString(this.position_x);
        dest.writeString(this.position_y);
        // Writes the events as a typed list without class names, so the reader must use
        // EventModel.CREATOR, as the constructor does.
        dest.writeTypedList(this.events);
        dest.writeParcelable(this.statistic, flags);
        dest.writeString(this.place);
        dest.writeString(this.position);
        dest.writeString(this.team_logo);
    }

    /**
     * Reads the ten fields in the same order writeToParcel wrote them; inserting or removing a
     * field on one side only would shift every later read.
     */
    public LineupPersonModel(Parcel in) {
        this.person = in.readParcelable(PersonModel.class.getClassLoader());
        this.role = in.readString();
        this.shirt_number = in.readString();
        this.position_x = in.readString();
        this.position_y = in.readString();
        this.events = in.createTypedArrayList(EventModel.CREATOR);
        this.statistic = in.readParcelable(StatisticsModel.class.getClassLoader());
        this.place = in.readString();
        this.position = in.readString();
        this.team_logo = in.readString();
    }

    public static final Parcelable.Creator<LineupPersonModel> CREATOR = new Parcelable.Creator<LineupPersonModel>() {
        @Override
        public LineupPersonModel createFromParcel(Parcel source) {
            return new LineupPersonModel(source);
        }

        @Override
        public LineupPersonModel[] newArray(int size) {
            return new LineupPersonModel[size];
        }
    };
}
