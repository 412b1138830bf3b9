/*
 * Holds one user's profile, counters, social bindings, region, home team and session token as a
 * mutable bean that Android can pass between components as a Parcelable. Two instances are equal
 * when their ids match, whatever else differs, and hashCode folds that same id. update()
 * overwrites a fixed subset of fields from another instance and leaves fields such as access_token
 * untouched. writeToParcel and the Parcel constructor must stay in lockstep: each field is written
 * and read at the same position with the same type, so adding or reordering a field in one needs
 * the same change in the other.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaderel.news.model.RegionModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;

import java.util.List;

public class UserEntity implements Parcelable {
    /**
     * Text values for gender; the class stores gender as a free string and never checks it against
     * these.
     */
    public final static String GENDER_SECRET = "secret";
    public final static String GENDER_MALE = "male";
    public final static String GENDER_FEMALE = "female";

    /**
     * Medal id value; medal_id starts at 0, so a new entity only matches this after a setter,
     * update() or a parcel sets it.
     */
    public final static int MEDAL_GROUP_OWNER = 1;

    private long id;
    private String username;
    private String phone_number;
    /**
     * Starts at 0 for entities built with the no-argument constructor; the Parcel constructor and
     * update() overwrite it.
     */
    private int medal_id = 0;
    private String medal_desc;
    private String logined_at;
    private String avatar;
    private String logined;
    private boolean is_root;
    private String mask;
    private String nickname;
    private String email;
    private boolean follow_flag;
    private boolean group_flag;
    private String introduction;
    private int item_id;
    private String team_icon;
    /**
     * May be null: writeTypedList records a null list and createTypedArrayList gives null back, so
     * callers of getUser_icons must handle that.
     */
    private List<OrnamentEntity> user_icons;
    /**
     * Public with no getter, so callers read uuid_id directly; it is parceled, but update() does
     * not copy it.
     */
    public String uuid_id;
    public boolean can_comment_pic;
    /**
     * Public yet also behind getters and setters; update() copies both counters and the parcel
     * carries them as ints.
     */
    public int following_total, followers_total;

    /**
     * Parceled, but update() never copies it, so merging fresh profile data keeps the token this
     * instance already holds.
     */
    private String access_token;
    private String gender;
    private int up_total;
    private int post_total;
    private RegionModel region;
    private int player_id;
    private NotifyEntity notify;
    private SocialsListEntity socials;

    /**
     * Parceled like the other nested objects, yet update() leaves it as it was, so an error set on
     * this instance survives a merge.
     */
    private ErrorEntity error;

    private MajorTeamGsonModel hometeam;

    /**
     * Every field keeps its default: numbers 0, booleans false, references null, including
     * socials, so all three social-binding checks return false.
     */
    public UserEntity() {
    }

    public int getMedal_id() {
        return medal_id;
    }

    public void setMedal_id(int medal_id) {
        this.medal_id = medal_id;
    }

    public int getFollowing_total() {
        return following_total;
    }

    public void setFollowing_total(int following_total) {
        this.following_total = following_total;
    }

    public int getFollowers_total() {
        return followers_total;
    }

    public void setFollowers_total(int followers_total) {
        this.followers_total = followers_total;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getUp_total() {
        return up_total;
    }

    public void setUp_total(int up_total) {
        this.up_total = up_total;
    }

    public int getPost_total() {
        return post_total;
    }

    public void setPost_total(int post_total) {
        this.post_total = post_total;
    }

    public RegionModel getRegion() {
        return region;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public MajorTeamGsonModel getHometeam() {
        return hometeam;
    }

    public void setHometeam(MajorTeamGsonModel hometeam) {
        this.hometeam = hometeam;
    }

    public boolean isGroup_flag() {
        return group_flag;
    }

    public void setGroup_flag(boolean group_flag) {
        this.group_flag = group_flag;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public SocialsListEntity getSocials() {
        return socials;
    }

    public void setSocials(SocialsListEntity socials) {
        this.socials = socials;
    }

    public boolean isFollow_flag() {
        return follow_flag;
    }

    public void setFollow_flag(boolean follow_flag) {
        this.follow_flag = follow_flag;
    }

    public NotifyEntity getNotify() {
        return notify;
    }

    public void setNotify(NotifyEntity notify) {
        this.notify = notify;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMedal_desc() {
        return medal_desc;
    }

    public void setMedal_desc(String medal_desc) {
        this.medal_desc = medal_desc;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }

    public String getLogined_at() {
        return logined_at;
    }

    public void setLogined_at(String logined_at) {
        this.logined_at = logined_at;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean is_root() {
        return is_root;
    }

    public void setIs_root(boolean is_root) {
        this.is_root = is_root;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public ErrorEntity getError() {
        return error;
    }

    public void setError(ErrorEntity error) {
        this.error = error;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares only id: two entities with the same id but different names or counters are equal,
     * and instanceof lets subclasses match too.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UserEntity)) return false;
        UserEntity team = (UserEntity) o;
        return id == team.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, the value
        // Long.hashCode gives; for id 0x100000002 that is 1 ^ 2 = 3. Equal ids always hash alike,
        // matching equals.
        return (int) (id ^ (id >>> 32));
    }

    public String getTeam_icon() {
        return team_icon;
    }

    public void setTeam_icon(String team_icon) {
        this.team_icon = team_icon;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    /**
     * Copies 22 fields from user onto this instance and returns silently on null. It leaves
     * uuid_id, logined, is_root, mask, nickname, access_token, error, item_id, team_icon and
     * player_id as they were. Region, socials, notify, hometeam and the icon list are assigned by
     * reference, so both entities then share those objects. Because id is copied, equals and
     * hashCode follow the new id; an instance already stored in a HashSet or as a map key stays
     * filed under its old hash.
     */
    public void update(UserEntity user){
        if (user == null)return;
        gender = user.gender;
        medal_desc = user.medal_desc;
        username = user.username;
        id = user.id;
        medal_id = user.medal_id;
        phone_number = user.phone_number;
        avatar = user.avatar;
        logined_at = user.logined_at;
        email = user.email;
        up_total = user.up_total;
        followers_total = user.followers_total;
        following_total = user.following_total;
        post_total = user.post_total;
        region = user.region;
        hometeam = user.hometeam;
        follow_flag = user.follow_flag;
        group_flag = user.group_flag;
        introduction = user.introduction;
        notify = user.notify;
        socials = user.socials;
        can_comment_pic = user.can_comment_pic;
        user_icons = user.user_icons;
    }

    /**
     * Writes 32 values in a fixed order that the Parcel constructor reads back one by one; any
     * mismatch in order or type shifts every later read and corrupts the rest of the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.username);
        dest.writeString(this.uuid_id);
        dest.writeString(this.phone_number);
        dest.writeInt(this.medal_id);
        dest.writeString(this.medal_desc);
        dest.writeString(this.logined_at);
        dest.writeString(this.avatar);
        // Nested Parcelables go through writeParcelable, so a null socials, notify, error,
        // hometeam or region is written as null and read back as null.
        dest.writeParcelable(this.socials, flags);
        dest.writeString(this.logined);
        dest.writeParcelable(this.notify, flags);
        dest.writeParcelable(this.error, flags);
        // Flags travel as a byte, 1 for true and 0 for false; the reader maps any non-zero byte to
        // true.
        dest.writeByte(this.is_root ? (byte) 1 : (byte) 0);
        dest.writeString(this.mask);
        dest.writeString(this.nickname);
        dest.writeString(this.email);
        dest.writeString(this.access_token);
        dest.writeString(this.introduction);
        dest.writeParcelable(this.hometeam, flags);
        dest.writeByte(this.follow_flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.group_flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.up_total);
        dest.writeString(this.gender);
        dest.writeInt(this.following_total);
        dest.writeInt(this.followers_total);
        dest.writeParcelable(this.region, flags);
        dest.writeInt(this.item_id);
        dest.writeString(this.team_icon);
        dest.writeByte(this.can_comment_pic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.post_total);
        dest.writeInt(this.player_id);
        dest.writeTypedList(this.user_icons);
    }


    /**
     * Android looks up this static CREATOR field to rebuild UserEntity objects and arrays from a
     * Parcel.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel wrote them, so it only works on a Parcel
     * produced by that method.
     */
    public UserEntity(Parcel in) {
        this.id = in.readLong();
        this.username = in.readString();
        this.uuid_id = in.readString();
        this.phone_number = in.readString();
        this.medal_id = in.readInt();
        this.medal_desc = in.readString();
        this.logined_at = in.readString();
        this.avatar = in.readString();
        // Each nested read passes that type's own class loader so the framework can instantiate it
        // by name.
        this.socials = in.readParcelable(SocialsListEntity.class.getClassLoader());
        this.logined = in.readString();
        this.notify = in.readParcelable(NotifyEntity.class.getClassLoader());
        this.error = in.readParcelable(ErrorEntity.class.getClassLoader());
        this.is_root = in.readByte() != 0;
        this.mask = in.readString();
        this.nickname = in.readString();
        this.email = in.readString();
        this.access_token = in.readString();
        this.introduction = in.readString();
        this.hometeam = in.readParcelable(MajorTeamGsonModel.class.getClassLoader());
        this.follow_flag = in.readByte() != 0;
        this.group_flag = in.readByte() != 0;
        this.up_total = in.readInt();
        this.gender = in.readString();
        this.following_total = in.readInt();
        this.followers_total = in.readInt();
        this.region = in.readParcelable(RegionModel.class.getClassLoader());
        this.item_id = in.readInt();
        this.team_icon = in.readString();
        this.can_comment_pic = in.readByte() != 0;
        this.post_total = in.readInt();
        this.player_id = in.readInt();
        // Last read, matching the last write; yields null when a null list was written.
        this.user_icons = in.createTypedArrayList(OrnamentEntity.CREATOR);
    }

    public List<OrnamentEntity> getUser_icons() {
        return user_icons;
    }


    /**
     * Returns true only when socials, its Facebook entry and that entry's nickname are all present
     * and the nickname is non-empty; TextUtils.isEmpty counts both null and "" as empty, so an
     * entry with a blank nickname reads as unbound.
     */
    public boolean isFacebookSocialBinding() {
        //是否绑定了FaceBook账号
        if ((null != this.socials && null != this.socials.getFacebook() && !TextUtils.isEmpty(this.socials.getFacebook().getNickname()))) {
            return true;
        }
        return false;
    }

    /**
     * Same three-step null and emptiness check as the Facebook case, applied to the Google entry.
     */
    public boolean isGoogleSocialBinding() {
        //是否绑定了Google账号
        if ((null != this.socials && null != this.socials.getGoogle() && !TextUtils.isEmpty(this.socials.getGoogle().getNickname()))) {
            return true;
        }
        return false;
    }

    /**
     * Same check applied to the Twitter entry; with socials null, all three binding checks return
     * false.
     */
    public boolean isTwitterSocialBinding() {
        //是否绑定了Twitter账号
        if ((null != this.socials && null != this.socials.getTwitter() && !TextUtils.isEmpty(this.socials.getTwitter().getNickname()))) {
            return true;
        }
        return false;
    }

    /**
     * Setter for a public field, so direct assignment has the same effect.
     */
    public void setCan_comment_pic(boolean can_comment_pic) {
        this.can_comment_pic = can_comment_pic;
    }

    public void setUser_icons(List<OrnamentEntity> user_icons) {
        this.user_icons = user_icons;
    }
}
