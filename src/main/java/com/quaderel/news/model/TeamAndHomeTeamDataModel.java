/*
 * Bundles a MajorTeamGsonModel from the core model package with a FollowDataModel and parcels both
 * as nested Parcelables, hometeam first. Each is read back with its own class's loader so that the
 * class name stored in the Parcel can be resolved.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.MajorTeamGsonModel;

public class TeamAndHomeTeamDataModel implements Parcelable {
    public MajorTeamGsonModel hometeam;
    public FollowDataModel followchannel;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are forwarded to both nested writes; a null value is written as a
        // null marker and reads back as null.
        dest.writeParcelable(this.hometeam, flags);
        dest.writeParcelable(this.followchannel, flags);
    }

    public TeamAndHomeTeamDataModel() {
    }

    public TeamAndHomeTeamDataModel(Parcel in) {
        this.hometeam = in.readParcelable(MajorTeamGsonModel.class.getClassLoader());
        this.followchannel = in.readParcelable(FollowDataModel.class.getClassLoader());
    }

    public static final Creator<TeamAndHomeTeamDataModel> CREATOR = new Creator<TeamAndHomeTeamDataModel>() {
        @Override
        public TeamAndHomeTeamDataModel createFromParcel(Parcel source) {
            return new TeamAndHomeTeamDataModel(source);
        }

        @Override
        public TeamAndHomeTeamDataModel[] newArray(int size) {
            return new TeamAndHomeTeamDataModel[size];
        }
    };
}
