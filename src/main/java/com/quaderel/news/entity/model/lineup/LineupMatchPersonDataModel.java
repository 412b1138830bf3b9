/*
 * Carries one match's lineup payload: the officials list, a LineupTeamPersonModel for each side,
 * venue, weather and temperature text, and three string flags (display, statistic, forecast) that
 * count as true only when they equal "1". The helpers turn those flags into booleans, find the
 * referee's name by scanning officials with LineupPersonModel.isReferee, and read each side's
 * formation with a guard for a missing team. The whole tree is parcelled field by field, nesting
 * the person and team models through their own CREATORs and parcel code.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class LineupMatchPersonDataModel implements Parcelable {
    public List<LineupPersonModel> official;
    public LineupTeamPersonModel home;
    public LineupTeamPersonModel away;
    public String venue;
    public String weather;
    public String temperature;
    public String display;
    public String statistic;
    public String forecast; // get whether predict lineup from this item

    public LineupMatchPersonDataModel() {
    }

    /**
     * Walks officials in list order and returns the name of the first entry whose role is
     * "referee", skipping null entries and entries with no person. It returns "" when the list is
     * null, empty, or has no referee; with two referees, only the first one's name is returned.
     */
    public String getReferrerName() {
        if (official == null || official.size() == 0) {
            return "";
        }
        for (LineupPersonModel personModel : official) {
            if (personModel == null || personModel.person == null) {
                continue;
            }
            if (personModel.isReferee()) {
                return personModel.person.name;
            }
        }
        return "";
    }

    /**
     * Possible values: 1 -> true
     * Possible values: 0 -> false
     */
    public boolean hasStatistics() {
        // Putting the constant first makes a null statistic give false instead of throwing.
        return "1".equals(statistic);
    }

    /**
     * judge whether this lineup should display
     */
    public boolean isDisplay() {
        // Gives the same result as "1".equals(display); the isEmpty check only guards against null
        // before equals is called.
        return !TextUtils.isEmpty(display) && display.equals("1");
    }

    /**
     * get current formation of home team
     */
    public String getHomeFormation() {
        if (home == null) {
            return "";
        }
        // Only a missing team is turned into ""; a team with no formation set returns null.
        return home.formation;
    }

    /**
     * get current formation of away team
     */
    public String getAwayFormation() {
        if (away == null) {
            return "";
        }
        // Same rule as the home side: "" only when away is null.
        return away.formation;
    }

    /**
     * judge whether this lineup is a predicted one
     */
    public boolean isForecast() {
        return "1".equals(forecast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine writes must stay in the same order as the nine reads in the Parcel constructor.
        // The officials list goes through writeTypedList, so its elements must be rebuilt with
        // LineupPersonModel.CREATOR.
        dest.writeTypedList(this.official);
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.away, flags);
        dest.writeString(this.venue);
        dest.writeString(this.weather);
        dest.writeString(this.temperature);
        dest.writeString(this.display);
        dest.writeString(this.statistic);
        dest.writeString(this.forecast);
    }

    public LineupMatchPersonDataModel(Parcel in) {
        // Builds each official from the parcel with LineupPersonModel's Parcel constructor, in the
        // order they were written.
        this.official = in.createTypedArrayList(LineupPersonModel.CREATOR);
        this.home = in.readParcelable(LineupTeamPersonModel.class.getClassLoader());
        this.away = in.readParcelable(LineupTeamPersonModel.class.getClassLoader());
        this.venue = in.readString();
        this.weather = in.readString();
        this.temperature = in.readString();
        this.display = in.readString();
        this.statistic = in.readString();
        this.forecast = in.readString();
    }

    public static final Parcelable.Creator<LineupMatchPersonDataModel> CREATOR = new Parcelable.Creator<LineupMatchPersonDataModel>() {
        @Override
        public LineupMatchPersonDataModel createFromParcel(Parcel source) {
            return new LineupMatchPersonDataModel(source);
        }

        @Override
        public LineupMatchPersonDataModel[] newArray(int size) {
            return new LineupMatchPersonDataModel[size];
        }
    };
}
