/*
 * A flat record of seven strings for one side-line entry: id, name, logo, scheme, reason, reason
 * logo and shirt number. It exists so the entry can be carried inside LineupTeamPersonModel's
 * side_line list and rebuilt through CREATOR when that list is unparcelled. The shirt number stays
 * a string and is never parsed.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

public class LineupSideLineModel implements Parcelable {
    public String id;
    public String name;
    public String logo;
    public String scheme;
    public String reason;
    public String reason_logo;
    public String shirt_number;

    public LineupSideLineModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven fields are plain strings written one after another, so the constructor must
        // read them in this exact order; a null field is written and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.scheme);
        dest.writeString(this.reason);
        dest.writeString(this.reason_logo);
        dest.writeString(this.shirt_number);
    }

    /**
     * Called by CREATOR for each element when LineupTeamPersonModel rebuilds its side_line list.
     */
    public LineupSideLineModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.scheme = in.readString();
        this.reason = in.readString();
        this.reason_logo = in.readString();
        this.shirt_number = in.readString();
    }

    public static final Creator<LineupSideLineModel> CREATOR = new Creator<LineupSideLineModel>() {
        @Override
        public LineupSideLineModel createFromParcel(Parcel in) {
            return new LineupSideLineModel(in);
        }

        @Override
        public LineupSideLineModel[] newArray(int size) {
            return new LineupSideLineModel[size];
        }
    };
}
