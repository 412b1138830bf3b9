/*
 * Extends BaseModel and adds one data field, which is all it parcels. writeToParcel nests the
 * TeamMemberDataEntity with writeParcelable, and the Parcel constructor restores it with that
 * class's loader.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.BaseModel;

public class TeamMemberEntity extends BaseModel implements Parcelable {
    public TeamMemberDataEntity data;

    public TeamMemberEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Neither super nor any inherited field is written here, so only data crosses the Parcel.
        dest.writeParcelable(data,flags);
    }

    public TeamMemberEntity(Parcel in) {
        data = in.readParcelable(TeamMemberDataEntity.class.getClassLoader());
    }

    public static final Creator<TeamMemberEntity> CREATOR = new Creator<TeamMemberEntity>() {
        @Override
        public TeamMemberEntity createFromParcel(Parcel in) {
            return new TeamMemberEntity(in);
        }

        @Override
        public TeamMemberEntity[] newArray(int size) {
            return new TeamMemberEntity[size];
        }
    };
}
