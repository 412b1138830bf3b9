/*
 * Ties a TeamModel to an ordered list of LineupMatchPersonModel sections so both can be sent as
 * one Parcelable. The team is written first and the list second, and the Parcel constructor
 * follows that same order.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.model.preview.TeamModel;

import java.util.ArrayList;
import java.util.List;

public class LineupMode implements Parcelable {
    public TeamModel team;
    public List<LineupMatchPersonModel> data;

    public LineupMode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.team, flags);
        // writeList stores each element along with its type, which is why the reading side passes
        // a class loader rather than a CREATOR.
        dest.writeList(this.data);
    }

    public LineupMode(Parcel in) {
        this.team = in.readParcelable(TeamModel.class.getClassLoader());
        // readList appends to an existing list, so a fresh ArrayList is created first; after
        // unparcelling, data is never null even if no items were read.
        this.data = new ArrayList<LineupMatchPersonModel>();
        in.readList(this.data, LineupMatchPersonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LineupMode> CREATOR = new Parcelable.Creator<LineupMode>() {
        @Override
        public LineupMode createFromParcel(Parcel source) {
            return new LineupMode(source);
        }

        @Override
        public LineupMode[] newArray(int size) {
            return new LineupMode[size];
        }
    };
}
