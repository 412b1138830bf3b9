/*
 * Carries one person's details (name, age, nationality, shirt number and a list of statistic
 * strings) and passes them between Android components as a Parcelable. itemType holds one of the
 * ITEMTYPE_ constants. left and right can each hold another entity, and those are parceled
 * recursively. writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamMemberInfoEntity implements Parcelable {
    public static final String COACH = "coach";
    public static final int ITEMTYPE_NOMAL = 0;
    public static final int ITEMTYPE_COACH = 1;
    public static final int ITEMTYPE_TITLE = 2;
    public static final int ITEMTYPE_NORMAL_4 = 3;
    public static final int ITEMTYPE_TITLE_4 = 4;
    public String age;
    public String nationality_logo;
    public String nationality_name;
    public String person_id;
    public String person_logo;
    public String person_name;
    public String scheme;
    public String shirtnumber;
    public String title;

    public TeamMemberInfoEntity() {
    }

    public String type;

    /**
     * Each may be null; writeParcelable and readParcelable keep a null through the round trip.
     */
    public TeamMemberInfoEntity left;
    public TeamMemberInfoEntity right;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; one field out of place
        // shifts every later value.
        dest.writeString(age);
        dest.writeString(nationality_logo);
        dest.writeString(nationality_name);
        dest.writeString(person_id);
        dest.writeString(person_logo);
        dest.writeString(person_name);
        dest.writeString(scheme);
        dest.writeString(shirtnumber);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(itemType);
        dest.writeStringList(statistic_v1);
        dest.writeParcelable(left, flags);
        dest.writeParcelable(right, flags);
    }

    protected TeamMemberInfoEntity(Parcel in) {
        age = in.readString();
        nationality_logo = in.readString();
        nationality_name = in.readString();
        person_id = in.readString();
        person_logo = in.readString();
        person_name = in.readString();
        scheme = in.readString();
        shirtnumber = in.readString();
        title = in.readString();
        type = in.readString();
        itemType = in.readInt();
        // Pairs with writeStringList, and returns null when a null list was written.
        statistic_v1 = in.createStringArrayList();
        // The class's own loader is used to rebuild the nested entries.
        left = in.readParcelable(TeamMemberInfoEntity.class.getClassLoader());
        right = in.readParcelable(TeamMemberInfoEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<TeamMemberInfoEntity> CREATOR = new Creator<TeamMemberInfoEntity>() {
        @Override
        public TeamMemberInfoEntity createFromParcel(Parcel in) {
            return new TeamMemberInfoEntity(in);
        }

        @Override
        public TeamMemberInfoEntity[] newArray(int size) {
            return new TeamMemberInfoEntity[size];
        }
    };

    public List<String> statistic_v1;

    public int itemType;
}
