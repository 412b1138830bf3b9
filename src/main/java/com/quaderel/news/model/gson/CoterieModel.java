/*
 * Holds one tribe entry as public fields with plain getters and setters, and moves it across
 * Parcel boundaries. writeToParcel writes all twenty-eight fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence. Any field
 * that is added, removed or reordered must therefore change in both methods together. Several int
 * fields act as flags whose meaning comes only from their comments: followed_index and index use 0
 * and 1, is_ads marks an ad with 1, and ads_id gives which ad it is.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

//圈部落
public class CoterieModel implements Parcelable {
    /**
     * status: "activated"
     * support_total: 点赞数
     * invite_total: 邀请数
     * online_total: 在线用户
     * peer_id: 编辑器id
     * supported : 是否点赞
     * following: 是否已加入部落
     * is_feedback： 是否可反馈
     */

    public int id;
    public String title;
    public String thumb;
    public String banner;
    public int topic_total;
    public int join_user_total;
    public String created_at;
    public String status;
    public int support_total;
    public int invite_total;
    public String invite_describe;
    public String type;
    public int online_total;
    public String peer_id;//编辑器UUID
    /**
     * following and supported are the only boolean fields. writeToParcel stores each one as a
     * single byte, 1 for true and 0 for false.
     */
    public boolean following;
    public boolean supported;
    public int visits;
    public int league_id;
    public String article_thumb;
    public String subtype;
    public int groups_id;
    public int followed_index;//0未圈粉， 1圈粉
    public int index;//0运营推荐，1粉过
    public String jump_url;
    public int is_feedback;
    public int star;//星级
    public int is_ads;//是否为广告 1为广告
    public int ads_id;//代表该部落为第几条广告

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getIs_ads() {
        return is_ads;
    }

    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }

    public int getAds_id() {
        return ads_id;
    }

    public void setAds_id(int ads_id) {
        this.ads_id = ads_id;
    }

    public String getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFollowed_index() {
        return followed_index;
    }

    public void setFollowed_index(int followed_index) {
        this.followed_index = followed_index;
    }

    public int getGroups_id() {
        return groups_id;
    }

    public void setGroups_id(int groups_id) {
        this.groups_id = groups_id;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getArticle_thumb() {
        return article_thumb;
    }

    public void setArticle_thumb(String article_thumb) {
        this.article_thumb = article_thumb;
    }

    public int getLeague_id() {
        return league_id;
    }

    public void setLeague_id(int league_id) {
        this.league_id = league_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getTopic_total() {
        return topic_total;
    }

    public void setTopic_total(int topic_total) {
        this.topic_total = topic_total;
    }

    public int getJoin_user_total() {
        return join_user_total;
    }

    public void setJoin_user_total(int join_user_total) {
        this.join_user_total = join_user_total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSupport_total() {
        return support_total;
    }

    public void setSupport_total(int support_total) {
        this.support_total = support_total;
    }

    public int getInvite_total() {
        return invite_total;
    }

    public void setInvite_total(int invite_total) {
        this.invite_total = invite_total;
    }

    public String getInvite_describe() {
        return invite_describe;
    }

    public void setInvite_describe(String invite_describe) {
        this.invite_describe = invite_describe;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public int getOnline_total() {
        return online_total;
    }

    public void setOnline_total(int online_total) {
        this.online_total = online_total;
    }

    /**
     * String values the type field can be compared against. getType returns the raw string, so
     * nothing in this class forces type to be one of these values.
     */
    public interface Type {
        String TYPE_NORMAL = "normal";
        String TYPE_HIDE = "hide";
        String TYPE_WATERFALL = "waterfall";
        String TYPE_CHAT = "chat";//聊天室
    }

    public int getIs_feedback() {
        return is_feedback;
    }

    public void setIs_feedback(int is_feedback) {
        this.is_feedback = is_feedback;
    }

    /**
     * The no-argument constructor leaves every field at its Java default, 0, false or null, until
     * a setter or direct assignment fills it.
     */
    public CoterieModel() {
    }

    /**
     * Returns 0, which means no file descriptors are flagged among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.banner);
        dest.writeInt(this.topic_total);
        dest.writeInt(this.join_user_total);
        dest.writeString(this.created_at);
        dest.writeString(this.status);
        dest.writeInt(this.support_total);
        dest.writeInt(this.invite_total);
        dest.writeString(this.invite_describe);
        dest.writeString(this.type);
        dest.writeInt(this.online_total);
        dest.writeString(this.peer_id);
        // Each flag becomes one byte, 1 for true and 0 for false, matching the readByte() != 0
        // checks in the constructor.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supported ? (byte) 1 : (byte) 0);
        dest.writeInt(this.visits);
        dest.writeInt(this.league_id);
        dest.writeString(this.article_thumb);
        dest.writeString(this.subtype);
        dest.writeInt(this.groups_id);
        dest.writeInt(this.followed_index);
        dest.writeInt(this.index);
        dest.writeString(this.jump_url);
        dest.writeInt(this.is_feedback);
        dest.writeInt(this.star);
        dest.writeInt(this.is_ads);
        dest.writeInt(this.ads_id);
    }

    /**
     * Must read the same twenty-eight values in the same order that writeToParcel wrote them.
     * Reading a String where an int was written would misalign every later field.
     */
    public CoterieModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.thumb = in.readString();
        this.banner = in.readString();
        this.topic_total = in.readInt();
        this.join_user_total = in.readInt();
        this.created_at = in.readString();
        this.status = in.readString();
        this.support_total = in.readInt();
        this.invite_total = in.readInt();
        this.invite_describe = in.readString();
        this.type = in.readString();
        this.online_total = in.readInt();
        this.peer_id = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true returns true and the 0 written
        // for false returns false.
        this.following = in.readByte() != 0;
        this.supported = in.readByte() != 0;
        this.visits = in.readInt();
        this.league_id = in.readInt();
        this.article_thumb = in.readString();
        this.subtype = in.readString();
        this.groups_id = in.readInt();
        this.followed_index = in.readInt();
        this.index = in.readInt();
        this.jump_url = in.readString();
        this.is_feedback = in.readInt();
        // star, is_ads and ads_id come last in both methods, so any new field should be appended
        // after them at the end of both.
        this.star = in.readInt();
        this.is_ads = in.readInt();
        this.ads_id = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<CoterieModel> CREATOR = new Parcelable.Creator<CoterieModel>() {
        @Override
        public CoterieModel createFromParcel(Parcel source) {
            return new CoterieModel(source);
        }

        @Override
        public CoterieModel[] newArray(int size) {
            return new CoterieModel[size];
        }
    };
}
