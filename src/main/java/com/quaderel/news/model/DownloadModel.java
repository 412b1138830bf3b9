/*
 * Carries the details of one downloadable item (page id, pictures, size, title, url, notification
 * texts and confirm/cancel labels) and lets Android pass it between components as a Parcelable.
 * The parcel constructor and writeToParcel walk the same twenty fields in one fixed order:
 * seventeen strings, plus three booleans stored as single bytes. CREATOR uses that constructor to
 * rebuild the object from a Parcel. The setters fill fields a caller builds up locally, including
 * the four private ones, which have no getter here.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class DownloadModel implements Parcelable {
    public String pageId;
    public String ct;
    public boolean is_ad;
    public String introduce_picture;
    public String icon_picture;
    public String file_size;
    public String downloads;
    public boolean upgrade;
    public String desc;
    public String title;
    public String url;
    public String notificationTitle;
    public String notificationDesc;
    public String filename;
    public String confirm;
    public String cancel;
    /**
     * These four private fields have no getter in this class. Only the setters below and the
     * parcel constructor assign them, and writeToParcel is the only code here that reads them.
     */
    private String market_url;
    private boolean market_upgrade;
    private String confirm_button;
    private String cancel_button;

    public DownloadModel() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the write
     * at the same position in type and order, or every later field is read from the wrong place.
     */
    protected DownloadModel(Parcel in) {
        this.pageId = in.readString();
        this.ct = in.readString();
        // Booleans travel as one byte. writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        this.is_ad = in.readByte() != 0;
        this.introduce_picture = in.readString();
        this.icon_picture = in.readString();
        this.file_size = in.readString();
        this.downloads = in.readString();
        this.upgrade = in.readByte() != 0;
        this.desc = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.notificationTitle = in.readString();
        this.notificationDesc = in.readString();
        this.filename = in.readString();
        this.confirm = in.readString();
        this.cancel = in.readString();
        this.market_url = in.readString();
        this.market_upgrade = in.readByte() != 0;
        this.confirm_button = in.readString();
        this.cancel_button = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the parcel constructor reads them, so a new field
     * must be added at the same position in both methods. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageId);
        dest.writeString(this.ct);
        dest.writeByte(this.is_ad ? (byte) 1 : (byte) 0);
        dest.writeString(this.introduce_picture);
        dest.writeString(this.icon_picture);
        dest.writeString(this.file_size);
        dest.writeString(this.downloads);
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.notificationTitle);
        dest.writeString(this.notificationDesc);
        dest.writeString(this.filename);
        dest.writeString(this.confirm);
        dest.writeString(this.cancel);
        dest.writeString(this.market_url);
        dest.writeByte(this.market_upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirm_button);
        dest.writeString(this.cancel_button);
    }

    /**
     * Android looks up this static CREATOR field to turn a Parcel back into a DownloadModel.
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size with null elements.
     */
    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel source) {
            return new DownloadModel(source);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public void setMarket_upgrade(boolean market_upgrade) {
        this.market_upgrade = market_upgrade;
    }

    public void setConfirm_button(String confirm_button) {
        this.confirm_button = confirm_button;
    }

    public void setCancel_button(String cancel_button) {
        this.cancel_button = cancel_button;
    }

    public void setNotificationDesc(String notificationDesc) {
        this.notificationDesc = notificationDesc;
    }
}
