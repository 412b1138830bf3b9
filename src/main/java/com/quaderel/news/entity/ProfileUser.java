/*
 * Holds a user's profile data (names, avatars, counters, medal, team, region and relation) behind
 * public getters and setters, and can be copied with Java serialization. A private Parcel
 * constructor and a CREATOR can also rebuild it from a Parcel. That constructor reads only some of
 * the fields, so the Parcel must have been written in its exact order.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.RegionModel;

import java.io.Serializable;

public class ProfileUser implements Serializable{

    /**
     * Known values for relation; nothing in this class checks relation against them, so any string
     * can be stored.
     */
    public static final String RELATION_SELF = "myself";
    public static final String RELATION_FOLLOW = "follow";
    public static final String RELATION_FOLLOWING = "following";
    public static final String RELATION_FRIEND = "friend";

    public String username;
    public String avatar_large;
    public String avatar;
    public String gender;
    public String introduction;
    public String relation;
    private String team_icon;
    public String id;
    private String medal_desc;
    public String created_at;

    public RegionModel region;

    public int up_total;
    /**
     * post_total and reply_total start at -1 rather than 0, so -1 means no count was ever set or
     * read.
     */
    public int post_total = -1;
    public int reply_total = -1;
    /**
     * The explicit 0 matches Java's default for int, so this behaves the same as an uninitialised
     * field.
     */
    private int medal_id = 0;
    private int team_id;
    public int followers_total;
    public int following_total;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_large() {
        return avatar_large;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFollowers_total() {
        return followers_total;
    }

    public int getFollowing_total() {
        return following_total;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMedal_desc() {
        return medal_desc;
    }

    public int getMedal_id() {
        return medal_id;
    }

    public int getPost_total() {
        return post_total;
    }

    public RegionModel getRegion() {
        return region;
    }

    public String getRelation() {
        return relation;
    }

    public int getReply_total() {
        return reply_total;
    }

    public String getTeam_icon() {
        return team_icon;
    }

    public int getTeam_id() {
        return team_id;
    }

    public int getUp_total() {
        return up_total;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_large(String avatar_large) {
        this.avatar_large = avatar_large;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFollowers_total(int followers_total) {
        this.followers_total = followers_total;
    }

    public void setFollowing_total(int following_total) {
        this.following_total = following_total;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMedal_desc(String medal_desc) {
        this.medal_desc = medal_desc;
    }

    public void setMedal_id(int medal_id) {
        this.medal_id = medal_id;
    }

    public void setPost_total(int post_total) {
        this.post_total = post_total;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setReply_total(int reply_total) {
        this.reply_total = reply_total;
    }

    public void setTeam_icon(String team_icon) {
        this.team_icon = team_icon;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public void setUp_total(int up_total) {
        this.up_total = up_total;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ProfileUser(){
    }

    // Parcelling part
    private ProfileUser(Parcel in){
        // Read order is id, username, up_total, medal_id, medal_desc, avatar, created_at,
        // post_total, reply_total, introduction, relation, region, gender, avatar_large.
        // team_icon, team_id, followers_total and following_total are never read, so they stay
        // null or 0.
        id = in.readString();
        username = in.readString();
        up_total = in.readInt();
        medal_id = in.readInt();
        medal_desc = in.readString();
        avatar = in.readString();
        created_at = in.readString();
        post_total = in.readInt();
        reply_total = in.readInt();
        introduction = in.readString();
        relation = in.readString();

        // RegionModel's class loader lets the Parcel find the class whose name it stored; a null
        // written there comes back as null.
        region = in.readParcelable(RegionModel.class.getClassLoader());
        gender = in.readString();
        avatar_large = in.readString();
    }

    /**
     * Java serialization copies every non-transient field and does not use this CREATOR.
     */
    public static final Parcelable.Creator<ProfileUser> CREATOR = new Parcelable.Creator<ProfileUser>() {
        public ProfileUser createFromParcel(Parcel in) {
            return new ProfileUser(in);
        }

        public ProfileUser[] newArray(int size) {
            return new ProfileUser[size];
        }
    };
}
