/*
 * Describes one entry in a subscription list: an account's profile strings, a follow flag, an
 * optional NewsGsonModel report and an integer item type. Getters and setters cover most fields,
 * while level, url and isShowTime are public. writeToParcel and the Parcel constructor share one
 * fixed field order. The nested report is written as a Parcelable and read back with
 * NewsGsonModel's class loader.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

public class NewsSubscriptionListModel implements Parcelable {
    /**
     * By value, the five type codes run from 0 to 4 in the order TYPE_NOMAL, TYPE_SEARCH,
     * TYPE_FOUCS, TYPE_UNFOUCS, TYPE_TITLE, which is not their declaration order. setItemType
     * accepts any int and does not check it against these codes.
     */
    public static final int TYPE_FOUCS = 2;
    public static final int TYPE_NOMAL = 0;
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_UNFOUCS = 3;
    private String backgroud_image;
    private String created_at;
    private String deleted_at;
    private String description;
    private boolean has_follow;
    private String icon;
    private String intro;
    /**
     * A fresh instance has itemType 0, which equals TYPE_NOMAL, until setItemType changes it.
     */
    private int itemType;
    public String level;
    private String name;
    /**
     * writeToParcel does not write isShowTime, so after a parcel round trip it is false whatever
     * it held before.
     */
    public boolean isShowTime;
    /**
     * The report may be null; writeParcelable and readParcelable carry a null report through as
     * null.
     */
    private NewsGsonModel report;
    private String status;
    private String un_read;
    public String url;
    private String updated_at;
    private String user_id;

    public NewsSubscriptionListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackgroud_image() {
        return backgroud_image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public int getItemType() {
        return this.itemType;
    }

    public String getName() {
        return name;
    }

    public NewsGsonModel getReport() {
        return report;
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

    public void setBackgroud_image(String backgroud_image) {
        this.backgroud_image = backgroud_image;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReport(NewsGsonModel report) {
        this.report = report;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeString(this.backgroud_image);
        dest.writeString(this.intro);
        dest.writeString(this.url);
        dest.writeString(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.un_read);
        dest.writeString(this.level);
        // The report is written as its class name followed by its own fields, so its length in the
        // parcel varies. itemType and has_follow must therefore stay after it, in this order, on
        // the read side too.
        dest.writeParcelable(this.report, 0);
        dest.writeInt(this.itemType);
        // The flag is sent as one byte, 1 for true and 0 for false.
        dest.writeByte(this.has_follow ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads all strings first, then the report, then the type, then the flag, matching
     * writeToParcel. Any mismatch shifts every value after it.
     */
    public NewsSubscriptionListModel(Parcel in) {
        this.user_id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
        this.backgroud_image = in.readString();
        this.intro = in.readString();
        this.url = in.readString();
        this.status = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.un_read = in.readString();
        this.level = in.readString();
        this.report = in.readParcelable(NewsGsonModel.class.getClassLoader());
        // itemType is restored as a plain int, so any value set earlier comes back unchanged,
        // whether or not it is one of the type codes.
        this.itemType = in.readInt();
        // Any non-zero byte reads back as true.
        this.has_follow = in.readByte() != 0;
    }

    public static final Creator<NewsSubscriptionListModel> CREATOR = new Creator<NewsSubscriptionListModel>() {
        @Override
        public NewsSubscriptionListModel createFromParcel(Parcel source) {
            return new NewsSubscriptionListModel(source);
        }

        @Override
        public NewsSubscriptionListModel[] newArray(int size) {
            return new NewsSubscriptionListModel[size];
        }
    };
}
