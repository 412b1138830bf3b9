/*
 * Adds one TeamAndHomeTeamDataModel as data on top of BaseModel and makes the pair parcelable by
 * writing only data. writeToParcel does not call up to BaseModel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamAndHomeTeamModel extends BaseModel implements Parcelable {
    public TeamAndHomeTeamDataModel data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public TeamAndHomeTeamModel() {
    }

    /**
     * Rebuilds data through the CREATOR of TeamAndHomeTeamDataModel, located by the stored class
     * name, which in turn reads the hometeam and followchannel objects.
     */
    public TeamAndHomeTeamModel(Parcel in) {
        this.data = in.readParcelable(TeamAndHomeTeamDataModel.class.getClassLoader());
    }

    public static final Creator<TeamAndHomeTeamModel> CREATOR = new Creator<TeamAndHomeTeamModel>() {
        @Override
        public TeamAndHomeTeamModel createFromParcel(Parcel source) {
            return new TeamAndHomeTeamModel(source);
        }

        @Override
        public TeamAndHomeTeamModel[] newArray(int size) {
            return new TeamAndHomeTeamModel[size];
        }
    };
}
