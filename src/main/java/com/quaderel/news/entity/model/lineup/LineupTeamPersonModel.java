/*
 * Groups one team's lineup: the formation string and four lists covering coaches, starters,
 * substitutes and side-line entries. LineupMatchPersonDataModel holds one of these for each side
 * and reads the formation through its null-guarded getters. The object parcels the formation first
 * and then the four lists in a fixed order, and each list element is rebuilt with the CREATOR of
 * its own type.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LineupTeamPersonModel implements Parcelable {
    public String formation; // for example: 4-2-1-3
    public List<LineupPersonModel> coach;
    public List<LineupPersonModel> start;
    public List<LineupPersonModel> sub;
    public List<LineupSideLineModel> side_line;

    public LineupTeamPersonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.formation);
        // Coach, start and sub all hold LineupPersonModel, so only their position in the stream
        // tells them apart; swapping two of these writes would silently swap the lists.
        dest.writeTypedList(this.coach);
        dest.writeTypedList(this.start);
        dest.writeTypedList(this.sub);
        dest.writeTypedList(this.side_line);
    }

    public LineupTeamPersonModel(Parcel in) {
        this.formation = in.readString();
        // Reads in the same coach, start, sub, side_line order used when writing; side_line needs
        // LineupSideLineModel.CREATOR because its element type differs from the other three lists.
        this.coach = in.createTypedArrayList(LineupPersonModel.CREATOR);
        this.start = in.createTypedArrayList(LineupPersonModel.CREATOR);
        this.sub = in.createTypedArrayList(LineupPersonModel.CREATOR);
        this.side_line = in.createTypedArrayList(LineupSideLineModel.CREATOR);
    }

    public static final Creator<LineupTeamPersonModel> CREATOR = new Creator<LineupTeamPersonModel>() {
        @Override
        public LineupTeamPersonModel createFromParcel(Parcel source) {
            return new LineupTeamPersonModel(source);
        }

        @Override
        public LineupTeamPersonModel[] newArray(int size) {
            return new LineupTeamPersonModel[size];
        }
    };
}
