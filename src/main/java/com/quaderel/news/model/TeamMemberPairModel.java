/*
 * Models one row of a two-column member layout: up to two members, left and right, plus a section
 * code. The section code marks either a normal row or one of the role sections. The constructors
 * build either a section row, from the type only, or a pair row, from two members that keep the
 * NORMAL code. The Parcel form writes the section code first and then both members.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamMemberPairModel implements Parcelable{
    public TeamMemberModel leftModel;
    public TeamMemberModel rightModel;

    public final static int SECTION_TYPE_NORMAL = 0;
    public final static int SECTION_TYPE_COACH = 1; // 教练
    public final static int SECTION_TYPE_GOALKEEPER = 2; //守门员
    public final static int SECTION_TYPE_DEFENDER = 3; // 后卫
    public final static int SECTION_TYPE_MIDFIELDER = 4; // 中场
    public final static int SECTION_TYPE_ATTACKER = 5; // 前锋

    /**
     * Starts as NORMAL (0). Only the int constructor or setSectionType changes it.
     */
    public int sectionType = SECTION_TYPE_NORMAL;

    public TeamMemberModel getLeftModel() {
        return leftModel;
    }

    public TeamMemberModel getRightModel() {
        return rightModel;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setLeftModel(TeamMemberModel leftModel) {
        this.leftModel = leftModel;
    }

    public void setRightModel(TeamMemberModel rightModel) {
        this.rightModel = rightModel;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The section code goes first, and the private constructor reads it first.
        dest.writeInt(this.sectionType);
        // Both members are written with flag 0 rather than the flags passed in. Each member is
        // written recursively through TeamMemberModel's own parceling, and a null member reads
        // back as null.
        dest.writeParcelable(this.leftModel, 0);
        dest.writeParcelable(this.rightModel, 0);
    }

    public TeamMemberPairModel() {
    }

    /**
     * Builds a section row: both models stay null, so code that reads this row should check the
     * type before it touches leftModel or rightModel.
     */
    public TeamMemberPairModel(int type) {
        sectionType = type;
    }

    /**
     * Either argument may be null, for example the last member of an odd-sized list. The section
     * type stays NORMAL.
     */
    public TeamMemberPairModel(TeamMemberModel left, TeamMemberModel right) {
        leftModel = left;
        rightModel = right;
    }

    private TeamMemberPairModel(Parcel in) {
        this.sectionType = in.readInt();
        // The TeamMemberModel class loader lets readParcelable find that class's CREATOR.
        this.leftModel = in.readParcelable(TeamMemberModel.class.getClassLoader());
        this.rightModel = in.readParcelable(TeamMemberModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeamMemberPairModel> CREATOR = new Parcelable.Creator<TeamMemberPairModel>() {
        @Override
        public TeamMemberPairModel createFromParcel(Parcel source) {
            return new TeamMemberPairModel(source);
        }

        @Override
        public TeamMemberPairModel[] newArray(int size) {
            return new TeamMemberPairModel[size];
        }
    };
}
