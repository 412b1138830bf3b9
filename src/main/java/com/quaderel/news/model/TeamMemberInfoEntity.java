/*
 * Holds one team member's display fields as strings, plus an item-type code and a list of
 * statistic strings, and moves it through an Android Parcel. Two optional child entities, left and
 * right, let one instance carry a pair of members. writeToParcel writes them recursively after the
 * flat fields, and the Parcel constructor reads everything back in the same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamMemberInfoEntity implements Parcelable {
    public String age;
    public String nationality_logo;
    public String nationality_name;
    public String person_id;
    public String person_logo;
    public String person_name;
    public String scheme;
    public String shirtnumber;
    public String title;
    public String type;
    public String birth_date;
    public String rank;

    /**
     * These self-typed children nest: each may carry its own left and right. Parceling stops where
     * a child is null.
     */
    public TeamMemberInfoEntity left;
    public TeamMemberInfoEntity right;

    /**
     * Holds one of the ITEMTYPE_* codes below. It is 0 (ITEMTYPE_NOMAL) unless it is set.
     */
    public int itemType;

    public List<String> statistic_v1;

    /**
     * A string tag, separate from the integer item-type codes.
     */
    public static final String COACH = "coach";

    /**
     * Five distinct codes from 0 to 4 for itemType. A new code needs a value not already taken.
     */
    public static final int ITEMTYPE_NOMAL = 0;
    public static final int ITEMTYPE_COACH = 1;
    public static final int ITEMTYPE_TITLE = 2;
    public static final int ITEMTYPE_NORMAL_4 = 3;
    public static final int ITEMTYPE_TITLE_4 = 4;


    public TeamMemberInfoEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.age);
        dest.writeString(this.nationality_logo);
        dest.writeString(this.nationality_name);
        dest.writeString(this.person_id);
        dest.writeString(this.person_logo);
        dest.writeString(this.person_name);
        dest.writeString(this.scheme);
        dest.writeString(this.shirtnumber);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.birth_date);
        dest.writeString(this.rank);
        // The int and the list go between the strings and the children. The constructor must read
        // them at this same point.
        dest.writeInt(this.itemType);
        dest.writeStringList(this.statistic_v1);
        // writeParcelable records the class and then calls the child's own writeToParcel, so left
        // and right are serialized recursively. A null child is written as a null marker and reads
        // back as null.
        dest.writeParcelable(this.left, flags);
        dest.writeParcelable(this.right, flags);
    }

    public TeamMemberInfoEntity(Parcel in) {
        this.age = in.readString();
        this.nationality_logo = in.readString();
        this.nationality_name = in.readString();
        this.person_id = in.readString();
        this.person_logo = in.readString();
        this.person_name = in.readString();
        this.scheme = in.readString();
        this.shirtnumber = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.birth_date = in.readString();
        this.rank = in.readString();
        // These reads mirror writeToParcel field for field. Inserting a field in only one of the
        // two methods shifts every later value.
        this.itemType = in.readInt();
        this.statistic_v1 = in.createStringArrayList();
        // The class loader lets readParcelable find this class's CREATOR for the nested child.
        this.left = in.readParcelable(TeamMemberInfoEntity.class.getClassLoader());
        this.right = in.readParcelable(TeamMemberInfoEntity.class.getClassLoader());
    }

    public static final Creator<TeamMemberInfoEntity> CREATOR = new Creator<TeamMemberInfoEntity>() {
        @Override
        public TeamMemberInfoEntity createFromParcel(Parcel source) {
            return new TeamMemberInfoEntity(source);
        }

        @Override
        public TeamMemberInfoEntity[] newArray(int size) {
            return new TeamMemberInfoEntity[size];
        }
    };
}
