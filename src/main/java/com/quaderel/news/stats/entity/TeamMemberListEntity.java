/*
 * One titled group of team members: member records, statistic labels, a type and a title.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back identically,
 * rebuilding members through TeamMemberInfoEntity.CREATOR.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.TeamMemberInfoEntity;

import java.util.List;

public class TeamMemberListEntity implements Parcelable {
    public List<TeamMemberInfoEntity> data;
    public List<String> statistics;
    public String type;
    public String title;

    public TeamMemberListEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeStringList(statistics);
        dest.writeString(type);
        dest.writeString(title);
    }

    public TeamMemberListEntity(Parcel in) {
        // A null data or statistics list is written with length -1 and comes back as null, not as
        // an empty list.
        data = in.createTypedArrayList(TeamMemberInfoEntity.CREATOR);
        statistics = in.createStringArrayList();
        type = in.readString();
        title = in.readString();
    }

    public static final Creator<TeamMemberListEntity> CREATOR = new Creator<TeamMemberListEntity>() {
        @Override
        public TeamMemberListEntity createFromParcel(Parcel in) {
            return new TeamMemberListEntity(in);
        }

        @Override
        public TeamMemberListEntity[] newArray(int size) {
            return new TeamMemberListEntity[size];
        }
    };
}
