/*
 * Holds one subscription account's profile and state as strings plus a follow flag, exposed
 * through getters and setters, and copies them through Android Parcels. writeToParcel and the
 * Parcel constructor handle all thirteen fields in one fixed sequence that differs from the
 * declaration order. In that sequence has_follow sits between un_read and share_url, and level
 * goes last. Dates, counts and status stay plain strings, and nothing in this class parses them.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsSubscriptionDataAcountModel implements Parcelable {
    private String user_id;
    private String name;
    private String icon;
    private String bg_image;
    private String status;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String share_url;
    private String un_read;
    private String intro;
    /**
     * Unlike the other fields, level is public and has no getter or setter, so callers read and
     * write it directly; it is still parcelled, as the final value.
     */
    public String level;
    /**
     * On a new instance this starts false, so isHas_follow returns false until setHas_follow(true)
     * is called.
     */
    private boolean has_follow;

    public NewsSubscriptionDataAcountModel() {
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStatus() {
        return status;
    }

    public String getUn_read() {
        return un_read;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isHas_follow() {
        return has_follow;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setHas_follow(boolean has_follow) {
        this.has_follow = has_follow;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUn_read(String un_read) {
        this.un_read = un_read;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.bg_image);
        dest.writeString(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.un_read);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.has_follow ? (byte) 1 : (byte) 0);
        dest.writeString(this.share_url);
        dest.writeString(this.intro);
        dest.writeString(this.level);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or moving a field on
     * one side without the other shifts every later value into the wrong field.
     */
    public NewsSubscriptionDataAcountModel(Parcel in) {
        this.user_id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.bg_image = in.readString();
        this.status = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.un_read = in.readString();
        // Any non-zero byte reads back as true. With the writer above, true travels as 1 and
        // returns true, and false travels as 0 and returns false.
        this.has_follow = in.readByte() != 0;
        this.share_url = in.readString();
        this.intro = in.readString();
        this.level = in.readString();
    }

    public static final Creator<NewsSubscriptionDataAcountModel> CREATOR = new Creator<NewsSubscriptionDataAcountModel>() {
        @Override
        public NewsSubscriptionDataAcountModel createFromParcel(Parcel source) {
            return new NewsSubscriptionDataAcountModel(source);
        }

        @Override
        public NewsSubscriptionDataAcountModel[] newArray(int size) {
            return new NewsSubscriptionDataAcountModel[size];
        }
    };
}
