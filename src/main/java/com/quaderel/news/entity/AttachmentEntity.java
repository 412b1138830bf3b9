/*
 * Describes one attached media item: its address, pixel width and height, MIME type, and thumbnail
 * and large variants. It can be passed between Android components as a Parcel. Both Parcel methods
 * walk the fields in declaration order, so they must change together.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class AttachmentEntity implements Parcelable {
    public String url;
    public int width;
    public int height;
    public String mime;
    public String thumb;
    public String image_id;
    private String large;
    private String urlPre;
    private String file_name;

    public AttachmentEntity() {
    }

    /**
     * Restores values in the order writeToParcel stores them, with width and height as the two int
     * slots between url and mime; a string written as null comes back as null.
     */
    protected AttachmentEntity(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mime = in.readString();
        this.thumb = in.readString();
        this.image_id = in.readString();
        this.large = in.readString();
        this.urlPre = in.readString();
        this.file_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mime);
        dest.writeString(this.thumb);
        dest.writeString(this.image_id);
        dest.writeString(this.large);
        dest.writeString(this.urlPre);
        dest.writeString(this.file_name);
    }

    public static final Creator<AttachmentEntity> CREATOR = new Creator<AttachmentEntity>() {
        @Override
        public AttachmentEntity createFromParcel(Parcel source) {
            return new AttachmentEntity(source);
        }

        @Override
        public AttachmentEntity[] newArray(int size) {
            return new AttachmentEntity[size];
        }
    };

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Width and height default to 0 when the source gives no value, so any ratio built from them
     * needs a zero check.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLarge() {
        return large;
    }

    public String getUrlPre() {
        return urlPre;
    }

    public String getFile_name() {
        return file_name;
    }
}
