/*
 * Holds the result of an update check: whether an update exists, its version, and URLs including a
 * market one. It also holds strings for a title, a description and confirm and cancel buttons,
 * plus a few boolean switches. It moves through a Parcel as 13 values: four booleans as bytes, one
 * int and eight strings. Both sides must use the same order.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateEntity implements Parcelable {
    /**
     * url_type starts true, unlike the other booleans, which start false, so a new instance
     * reports isUrl_type() as true until it is set otherwise.
     */
    public boolean url_type = true;
    private boolean update;
    private String url;
    private String desc;
    private String version_display;
    /**
     * version is an int and version_display a string; nothing here keeps the two in agreement.
     */
    private int version;
    private boolean alert;
    private String market_url;
    private boolean market_upgrade;
    private String confirm_button;
    private String cancel_button;
    private String title;
    /**
     * not_google_play is public, has no getter or setter, and is written last in the Parcel.
     */
    public String not_google_play;

    public boolean isMarket_upgrade() {
        return market_upgrade;
    }

    public void setMarket_upgrade(boolean market_upgrade) {
        this.market_upgrade = market_upgrade;
    }

    public String getMarket_url() {
        return market_url;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getCancel_button() {
        return cancel_button;
    }

    public void setCancel_button(String cancel_button) {
        this.cancel_button = cancel_button;
    }

    public String getConfirm_button() {
        return confirm_button;
    }

    public void setConfirm_button(String confirm_button) {
        this.confirm_button = confirm_button;
    }

    public boolean isUrl_type() {
        return url_type;
    }

    public void setUrl_type(boolean url_type) {
        this.url_type = url_type;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersion_display() {

        return version_display;
    }

    public void setVersion_display(String version_display) {
        this.version_display = version_display;
    }

    public UpdateEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as byte 1 or 0, which keeps the sequence one value per field for
        // the reader.
        dest.writeByte(this.url_type ? (byte) 1 : (byte) 0);
        dest.writeByte(this.update ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeString(this.version_display);
        dest.writeInt(this.version);
        dest.writeByte(this.alert ? (byte) 1 : (byte) 0);
        dest.writeString(this.market_url);
        dest.writeByte(this.market_upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirm_button);
        dest.writeString(this.cancel_button);
        dest.writeString(this.title);
        dest.writeString(this.not_google_play);
    }

    public UpdateEntity(Parcel in) {
        // The reads follow the write order exactly; readByte() != 0 turns each stored byte back
        // into a boolean, so any nonzero byte means true.
        this.url_type = in.readByte() != 0;
        this.update = in.readByte() != 0;
        this.url = in.readString();
        this.desc = in.readString();
        this.version_display = in.readString();
        this.version = in.readInt();
        this.alert = in.readByte() != 0;
        this.market_url = in.readString();
        this.market_upgrade = in.readByte() != 0;
        this.confirm_button = in.readString();
        this.cancel_button = in.readString();
        this.title = in.readString();
        this.not_google_play = in.readString();
    }

    public static final Parcelable.Creator<UpdateEntity> CREATOR = new Parcelable.Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel source) {
            return new UpdateEntity(source);
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            return new UpdateEntity[size];
        }
    };
}
