/*
 * Describes one emoji package (id, icon, name, sort order, download flag, package string, retry,
 * version and count numbers, and a note) and makes it a Parcelable so it can move between Android
 * components. The parcel constructor and writeToParcel handle all twelve fields in one shared
 * order: seven ints and four strings as their own types, and the downloaded flag as a byte.
 * Setters cover every field except downloaded, which callers assign directly.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class EmojiPackagesModel implements Parcelable {
    public int id;
    public String icon;
    public int scenario;
    public int type;
    public String name;
    public int sort;
    public boolean downloaded;
    public String pkg;
    public int retry;
    public int version;
    public int ecount;
    public String note;

    public EmojiPackagesModel() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel wrote them. Int and string reads are not
     * interchangeable, so moving one line here without moving its partner there corrupts every
     * field after it.
     */
    protected EmojiPackagesModel(Parcel in) {
        this.id = in.readInt();
        this.icon = in.readString();
        this.scenario = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.sort = in.readInt();
        // A nonzero byte restores downloaded as true; writeToParcel writes 1 or 0.
        this.downloaded = in.readByte() != 0;
        this.pkg = in.readString();
        this.retry = in.readInt();
        this.version = in.readInt();
        this.ecount = in.readInt();
        this.note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the parcel constructor: id, icon, scenario, type, name,
     * sort, downloaded, pkg, retry, version, ecount, note.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.icon);
        dest.writeInt(this.scenario);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.pkg);
        dest.writeInt(this.retry);
        dest.writeInt(this.version);
        dest.writeInt(this.ecount);
        dest.writeString(this.note);
    }

    /**
     * Android needs this field to recreate instances from a Parcel. newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<EmojiPackagesModel> CREATOR = new Creator<EmojiPackagesModel>() {
        @Override
        public EmojiPackagesModel createFromParcel(Parcel source) {
            return new EmojiPackagesModel(source);
        }

        @Override
        public EmojiPackagesModel[] newArray(int size) {
            return new EmojiPackagesModel[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setEcount(int ecount) {
        this.ecount = ecount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
