/*
 * Holds one titled record table: a list of TeamMemberInfoEntity rows, a list of statistics
 * strings, a title and a type, all private behind getters and setters. writeToParcel and the
 * Parcel constructor walk the fields in the same order, data, statistics, title, type, and CREATOR
 * calls that constructor. TeamDetailInfoModel uses this CREATOR to rebuild its team_record list.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamDetailRecordModel implements Parcelable {
    public TeamDetailRecordModel() {
    }

    private List<TeamMemberInfoEntity> data;
    private List<String> statistics;
    private String title;
    private String type;

    public List<TeamMemberInfoEntity> getData() {
        return data;
    }

    public List<String> getStatistics() {
        return statistics;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setData(List<TeamMemberInfoEntity> data) {
        this.data = data;
    }

    public void setStatistics(List<String> statistics) {
        this.statistics = statistics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
        // writeStringList keeps null apart from empty: a null list writes -1, and
        // createStringArrayList returns null for it.
        dest.writeStringList(this.statistics);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    public TeamDetailRecordModel(Parcel in) {
        // Rows are built with TeamMemberInfoEntity.CREATOR, so that element type must provide one;
        // a null list written with writeTypedList reads back as null.
        this.data = in.createTypedArrayList(TeamMemberInfoEntity.CREATOR);
        this.statistics = in.createStringArrayList();
        this.title = in.readString();
        this.type = in.readString();
    }

    public static final Creator<TeamDetailRecordModel> CREATOR = new Creator<TeamDetailRecordModel>() {
        @Override
        public TeamDetailRecordModel createFromParcel(Parcel source) {
            return new TeamDetailRecordModel(source);
        }

        @Override
        public TeamDetailRecordModel[] newArray(int size) {
            return new TeamDetailRecordModel[size];
        }
    };
}
