/*
 * Holds both sides of a match lineup, team_A and team_B, together with venue, referee, weather and
 * temperature text and a boolean flag, and parcels them in a fixed order. The Parcel constructor
 * is private, so rebuilding from a Parcel goes only through CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchFormationModel implements Parcelable {
    public MatchTeamModel team_A;
    public MatchTeamModel team_B;
    public boolean formationFlag;
    public String venue_name;
    public String referee;
    public String weather;
    public String temperature;

    public boolean isFormationFlag() {
        return formationFlag;
    }

    public void setFormationFlag(boolean formationFlag) {
        this.formationFlag = formationFlag;
    }

    public MatchFormationModel() {
    }

    public MatchTeamModel getTeam_A() {
        return team_A;
    }

    public MatchTeamModel getTeam_B() {
        return team_B;
    }

    public void setTeam_A(MatchTeamModel team_A) {
        this.team_A = team_A;
    }

    public void setTeam_B(MatchTeamModel team_B) {
        this.team_B = team_B;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both teams are written with flags 0 rather than the incoming flags. The reader expects
        // them first, in A-then-B order.
        dest.writeParcelable(this.team_A, 0);
        dest.writeParcelable(this.team_B, 0);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(formationFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.venue_name);
        dest.writeString(this.referee);
        dest.writeString(this.weather);
        dest.writeString(this.temperature);
    }

    private MatchFormationModel(Parcel in) {
        this.team_A = in.readParcelable(MatchTeamModel.class.getClassLoader());
        this.team_B = in.readParcelable(MatchTeamModel.class.getClassLoader());
        // Any non-zero byte reads as true, which matches the 1/0 written by writeToParcel.
        this.formationFlag = in.readByte() != 0;
        this.venue_name = in.readString();
        this.referee = in.readString();
        this.weather = in.readString();
        this.temperature = in.readString();
    }

    public static final Parcelable.Creator<MatchFormationModel> CREATOR = new Parcelable.Creator<MatchFormationModel>() {
        @Override
        public MatchFormationModel createFromParcel(Parcel source) {
            return new MatchFormationModel(source);
        }

        @Override
        public MatchFormationModel[] newArray(int size) {
            return new MatchFormationModel[size];
        }
    };
}
