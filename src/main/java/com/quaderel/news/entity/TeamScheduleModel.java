/*
 * Holds a team schedule as a list of seasons and a list of MatchEntity, both moved through a
 * Parcel as typed lists. The nested SeasonListModel describes one season with its own Parcel form.
 * The outer class rebuilds the season list through SeasonListModel.CREATOR, so the two classes'
 * read and write orders must stay in step.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamScheduleModel implements Parcelable {
    public List<SeasonListModel> season_list;
    public List<MatchEntity> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // season_list is written before list, and the constructor reads them in that order; a null
        // list is written as -1 and read back as null.
        dest.writeTypedList(this.season_list);
        dest.writeTypedList(this.list);
    }

    public TeamScheduleModel() {
    }

    public TeamScheduleModel(Parcel in) {
        this.season_list = in.createTypedArrayList(SeasonListModel.CREATOR);
        this.list = in.createTypedArrayList(MatchEntity.CREATOR);
    }

    public static final Parcelable.Creator<TeamScheduleModel> CREATOR = new Parcelable.Creator<TeamScheduleModel>() {
        @Override
        public TeamScheduleModel createFromParcel(Parcel source) {
            return new TeamScheduleModel(source);
        }

        @Override
        public TeamScheduleModel[] newArray(int size) {
            return new TeamScheduleModel[size];
        }
    };

    /**
     * Being static, it can be created without a TeamScheduleModel instance, which its CREATOR
     * needs.
     */
    public static class SeasonListModel implements Parcelable {
        public String name;
        public String url;
        public int sort;
        public boolean current;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeInt(this.sort);
            // Parcel has no boolean write here, so current becomes byte 1 or 0; on reading, any
            // nonzero byte means true.
            dest.writeByte(this.current ? (byte) 1 : (byte) 0);
        }

        public SeasonListModel() {
        }

        public SeasonListModel(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
            this.sort = in.readInt();
            this.current = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SeasonListModel> CREATOR = new Parcelable.Creator<SeasonListModel>() {
            @Override
            public SeasonListModel createFromParcel(Parcel source) {
                return new SeasonListModel(source);
            }

            @Override
            public SeasonListModel[] newArray(int size) {
                return new SeasonListModel[size];
            }
        };
    }
}
