/*
 * Holds three ints, rank, league_level and competition_clubs, set either by the three-argument
 * constructor or directly on the public fields. They are parcelled in that order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamHistoryRatingDataModel implements Parcelable {
    public int rank;
    public int league_level;
    public int competition_clubs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rank);
        dest.writeInt(this.league_level);
        dest.writeInt(this.competition_clubs);
    }

    public TeamHistoryRatingDataModel() {
    }

    /**
     * Order matters here: new TeamHistoryRatingDataModel(3, 1, 20) gives rank 3, league_level 1
     * and competition_clubs 20, and the Parcel then holds 3, 1, 20 in that sequence.
     */
    public TeamHistoryRatingDataModel(int rank, int league_level, int competition_clubs) {
        this.rank = rank;
        this.league_level = league_level;
        this.competition_clubs = competition_clubs;
    }

    /**
     * Three readInt calls mirror the three writeInt calls; a new field must be added at the same
     * position in both methods.
     */
    public TeamHistoryRatingDataModel(Parcel in) {
        this.rank = in.readInt();
        this.league_level = in.readInt();
        this.competition_clubs = in.readInt();
    }

    /**
     * The platform finds this field by the name CREATOR and uses it to rebuild single instances
     * and arrays.
     */
    public static final Creator<TeamHistoryRatingDataModel> CREATOR = new Creator<TeamHistoryRatingDataModel>() {
        @Override
        public TeamHistoryRatingDataModel createFromParcel(Parcel source) {
            return new TeamHistoryRatingDataModel(source);
        }

        @Override
        public TeamHistoryRatingDataModel[] newArray(int size) {
            return new TeamHistoryRatingDataModel[size];
        }
    };
}
