/*
 * Holds a user's profile for relationship lists: id, avatar, follower and following totals,
 * username, gender, relation text, region, medal and rank values, a checked flag and a view type.
 * Every field is public and most also have a getter and setter. writeToParcel writes a fixed
 * sequence of values, and the private Parcel constructor reads the same sequence back, because a
 * Parcel stores values by position and not by name. CREATOR is the hook the platform calls to
 * rebuild single instances and arrays.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RelationshipModel implements Parcelable {

    public int id;
    public String avatar;
    public int followers_total;
    public int following_total;
    public String username;
    public String gender;
    public String relation;
    public RegionModel region;
    public String search;

    public int medal_id;
    public int act_num;
    public String liveday;
    public int rank;
    /**
     * Selection flag with a plain setter and getter; it is packed into one byte when parcelled.
     */
    public boolean checked;
    public int viewType;
    public List<FansRankingExplainModel> desc;


    public int getMedal_id() {
        return medal_id;
    }

    public int getAct_num() {
        return act_num;
    }

    public String getLiveday() {
        return liveday;
    }

    public int getRank() {
        return rank;
    }

    public void setMedal_id(int medal_id) {
        this.medal_id = medal_id;
    }

    public void setAct_num(int act_num) {
        this.act_num = act_num;
    }

    public void setLiveday(String liveday) {
        this.liveday = liveday;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollowers_total() {
        return followers_total;
    }

    public int getFollowing_total() {
        return following_total;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getRelation() {
        return relation;
    }

    public RegionModel getRegion() {
        return region;
    }

    public String getSearch() {
        return search;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowers_total(int followers_total) {
        this.followers_total = followers_total;
    }

    public void setFollowing_total(int following_total) {
        this.following_total = following_total;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only eleven fields are written. act_num, liveday, rank, viewType and desc
        // come back as 0, null or false after a trip through a Parcel.
        dest.writeInt(this.id);
        // username is written before avatar, the reverse of their declaration order; the Parcel
        // constructor follows this write order, not the field list.
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.followers_total);
        dest.writeInt(this.following_total);
        dest.writeString(this.relation);
        dest.writeString(this.gender);
        // A null region is written as a null marker and reads back as null; otherwise
        // RegionModel's own parceling supplies the nested values.
        dest.writeParcelable(this.region, 0);
        dest.writeString(this.search);
        dest.writeInt(this.medal_id);
        // true becomes 1 and false becomes 0; on the read side any nonzero byte counts as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: 0, null or false.
     */
    public RelationshipModel() {
    }

    /**
     * Private, so a Parcel can be turned into an instance only through CREATOR; each read must sit
     * at the same position as its write.
     */
    private RelationshipModel(Parcel in) {
        this.id = in.readInt();
        this.username = in.readString();
        this.avatar = in.readString();
        this.followers_total = in.readInt();
        this.following_total = in.readInt();
        this.relation = in.readString();
        this.gender = in.readString();
        // RegionModel's class loader resolves the class name that writeParcelable stored ahead of
        // the nested data.
        this.region = in.readParcelable(RegionModel.class.getClassLoader());
        this.search = in.readString();
        this.medal_id = in.readInt();
        this.checked = in.readByte() != 0;
    }

    /**
     * The Parcelable machinery looks up this public static field by the exact name CREATOR.
     */
    public static final Creator<RelationshipModel> CREATOR = new Creator<RelationshipModel>() {
        @Override
        public RelationshipModel createFromParcel(Parcel source) {
            return new RelationshipModel(source);
        }

        @Override
        public RelationshipModel[] newArray(int size) {
            return new RelationshipModel[size];
        }
    };
}
