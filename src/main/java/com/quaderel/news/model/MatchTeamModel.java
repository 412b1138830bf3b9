/*
 * Holds one side of a match lineup: a numeric team id, formation text and picture, and two lists
 * of MatchPersonModel entries for lineups and sub. The lists start as empty ArrayLists, and the
 * private Parcel constructor fills those same instances in place. Rebuilding from a Parcel goes
 * only through CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MatchTeamModel implements Parcelable {
    public int team_id;
    public String formation;
    public String formation_pic;
    /**
     * Initialised here so that a fresh object, including one built by the Parcel constructor,
     * starts with non-null lists; a setter can still replace them with null.
     */
    public List<MatchPersonModel> lineups = new ArrayList<>();
    public List<MatchPersonModel> sub = new ArrayList<>();

    public MatchTeamModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormation_pic() {
        return formation_pic;
    }

    public List<MatchPersonModel> getLineups() {
        return lineups;
    }

    public List<MatchPersonModel> getSub() {
        return sub;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setFormation_pic(String formation_pic) {
        this.formation_pic = formation_pic;
    }

    public void setLineups(List<MatchPersonModel> lineups) {
        this.lineups = lineups;
    }

    public void setSub(List<MatchPersonModel> sub) {
        this.sub = sub;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // formation_pic is written before formation, the reverse of declaration order; the
        // constructor reads them in this same order.
        dest.writeInt(this.team_id);
        dest.writeString(this.formation_pic);
        dest.writeString(this.formation);
        dest.writeTypedList(lineups);
        dest.writeTypedList(sub);
    }

    private MatchTeamModel(Parcel in) {
        this.team_id = in.readInt();
        this.formation_pic = in.readString();
        this.formation = in.readString();
        // readTypedList reads the count and appends entries to the existing empty list. A null
        // list written as the -1 marker adds nothing, so it comes back as an empty list rather
        // than null. An exception while reading is caught and ignored, which keeps any entries
        // already added and lets construction carry on.
        try {
            in.readTypedList(lineups, MatchPersonModel.CREATOR);
        } catch (Exception e) {

        }
        try {
            in.readTypedList(sub, MatchPersonModel.CREATOR);
        } catch (Exception e) {

        }
    }

    public static final Parcelable.Creator<MatchTeamModel> CREATOR = new Parcelable.Creator<MatchTeamModel>() {
        @Override
        public MatchTeamModel createFromParcel(Parcel source) {
            return new MatchTeamModel(source);
        }

        @Override
        public MatchTeamModel[] newArray(int size) {
            return new MatchTeamModel[size];
        }
    };

}
