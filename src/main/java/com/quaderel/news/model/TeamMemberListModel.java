/*
 * Groups team members into five role lists, coach, goalkeeper, defender, midfielder and attacker,
 * and carries them across an Android Parcel. The lists are public fields with plain getters and
 * setters. writeToParcel and the private Parcel constructor must agree on the list order, and
 * CREATOR is the only outside route into that constructor.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamMemberListModel implements Parcelable{
    public List<TeamMemberModel> coach;
    public List<TeamMemberModel> goalkeeper;
    public List<TeamMemberModel> defender;
    public List<TeamMemberModel> midfielder;
    public List<TeamMemberModel> attacker;

    /**
     * Getters return the stored list itself, not a copy, so changes made by a caller show up in
     * this model.
     */
    public List<TeamMemberModel> getAttacker() {
        return attacker;
    }

    public List<TeamMemberModel> getCoach() {
        return coach;
    }

    public List<TeamMemberModel> getDefender() {
        return defender;
    }

    public List<TeamMemberModel> getGoalkeeper() {
        return goalkeeper;
    }

    public List<TeamMemberModel> getMidfielder() {
        return midfielder;
    }

    public void setAttacker(List<TeamMemberModel> attacker) {
        this.attacker = attacker;
    }

    public void setCoach(List<TeamMemberModel> coach) {
        this.coach = coach;
    }

    public void setDefender(List<TeamMemberModel> defender) {
        this.defender = defender;
    }

    public void setGoalkeeper(List<TeamMemberModel> goalkeeper) {
        this.goalkeeper = goalkeeper;
    }

    public void setMidfielder(List<TeamMemberModel> midfielder) {
        this.midfielder = midfielder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fixed order is coach, goalkeeper, defender, midfielder, attacker. A null list is
        // written as a null marker and an empty list as length 0, so each comes back in the same
        // form.
        dest.writeTypedList(this.coach);
        dest.writeTypedList(this.goalkeeper);
        dest.writeTypedList(this.defender);
        dest.writeTypedList(this.midfielder);
        dest.writeTypedList(this.attacker);
    }

    public TeamMemberListModel() {
    }

    /**
     * This constructor is private, so it is reached only through CREATOR. Each
     * createTypedArrayList call consumes exactly one list. Adding a sixth role means adding it at
     * the same position in writeToParcel and here.
     */
    private TeamMemberListModel(Parcel in) {
        this.coach = in.createTypedArrayList(TeamMemberModel.CREATOR);
        this.goalkeeper = in.createTypedArrayList(TeamMemberModel.CREATOR);
        this.defender = in.createTypedArrayList(TeamMemberModel.CREATOR);
        this.midfielder = in.createTypedArrayList(TeamMemberModel.CREATOR);
        this.attacker = in.createTypedArrayList(TeamMemberModel.CREATOR);
    }

    public static final Parcelable.Creator<TeamMemberListModel> CREATOR = new Parcelable.Creator<TeamMemberListModel>() {
        @Override
        public TeamMemberListModel createFromParcel(Parcel source) {
            return new TeamMemberListModel(source);
        }

        @Override
        public TeamMemberListModel[] newArray(int size) {
            return new TeamMemberListModel[size];
        }
    };
}
