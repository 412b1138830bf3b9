/*
 * Wraps a list of team member groups and parcels it. writeToParcel uses writeList, which tags each
 * element with its class. The Parcel constructor reads them into a new ArrayList, using the
 * TeamMemberListEntity class loader to locate each element's CREATOR.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberDataEntity implements Parcelable{
    public List<TeamMemberListEntity> list;

    public TeamMemberDataEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    public TeamMemberDataEntity(Parcel in) {
        // The list must exist before readList, which appends into it. A null list written as null
        // therefore comes back empty, not null.
        list = new ArrayList<>();
        in.readList(list,TeamMemberListEntity.class.getClassLoader());
    }

    public static final Creator<TeamMemberDataEntity> CREATOR = new Creator<TeamMemberDataEntity>() {
        @Override
        public TeamMemberDataEntity createFromParcel(Parcel in) {
            return new TeamMemberDataEntity(in);
        }

        @Override
        public TeamMemberDataEntity[] newArray(int size) {
            return new TeamMemberDataEntity[size];
        }
    };
}
