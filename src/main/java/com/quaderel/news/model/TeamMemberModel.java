/*
 * Holds a team member's name, nationality image, birth date, team name and portrait as strings,
 * plus an int memberType, and parcels all six in that order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamMemberModel implements Parcelable {
    public String name;
    public String nationality_img;
    public String date_of_birth;
    public String team_name;
    public String person_img;
    /**
     * Private with only a setter, so inside this class it is read only by the Parcel code and
     * changed only by setMemberType; it is 0 until set.
     */
    private int memberType;

    public TeamMemberModel() {
    }

    protected TeamMemberModel(Parcel in) {
        this.name = in.readString();
        this.nationality_img = in.readString();
        this.date_of_birth = in.readString();
        this.team_name = in.readString();
        this.person_img = in.readString();
        // The final value read, paired with the trailing writeInt; it must stay last on both
        // sides.
        this.memberType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.nationality_img);
        dest.writeString(this.date_of_birth);
        dest.writeString(this.team_name);
        dest.writeString(this.person_img);
        dest.writeInt(this.memberType);
    }

    public static final Creator<TeamMemberModel> CREATOR = new Creator<TeamMemberModel>() {
        @Override
        public TeamMemberModel createFromParcel(Parcel source) {
            return new TeamMemberModel(source);
        }

        @Override
        public TeamMemberModel[] newArray(int size) {
            return new TeamMemberModel[size];
        }
    };

    /**
     * Any int is accepted as given; no range check is made.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
