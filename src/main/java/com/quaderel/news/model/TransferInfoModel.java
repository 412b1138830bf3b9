/*
 * Records one transfer: a type, an amount, an announced date, and matching from-side and to-side
 * blocks, each made of an int team id and three strings. Every field is public and also has a
 * getter and setter named after it, underscores included. writeToParcel and the private Parcel
 * constructor must follow the same order, and CREATOR is the only outside route into that
 * constructor.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfoModel implements Parcelable{
    /**
     * The amount is kept as a String, so the text is kept as given and no arithmetic applies to
     * it.
     */
    public String type;
    public String money;
    public String announced_date;
    /**
     * The team ids are ints, so an id that was never set reads as 0, not null.
     */
    public int from_team_id;
    public String from_club_name;
    public String from_team_logo;
    public String from_team_href;
    public int to_team_id;
    public String to_club_name;
    public String to_team_logo;
    public String to_team_href;

    /**
     * The accessors only read and write the public fields. They add no checks, so a setter accepts
     * null strings and any int id.
     */
    public String getAnnounced_date() {
        return announced_date;
    }

    public String getFrom_club_name() {
        return from_club_name;
    }

    public String getFrom_team_href() {
        return from_team_href;
    }

    public int getFrom_team_id() {
        return from_team_id;
    }

    public String getFrom_team_logo() {
        return from_team_logo;
    }

    public String getMoney() {
        return money;
    }

    public String getTo_club_name() {
        return to_club_name;
    }

    public String getTo_team_href() {
        return to_team_href;
    }

    public int getTo_team_id() {
        return to_team_id;
    }

    public String getTo_team_logo() {
        return to_team_logo;
    }

    public String getType() {
        return type;
    }

    public void setAnnounced_date(String announced_date) {
        this.announced_date = announced_date;
    }

    public void setFrom_club_name(String from_club_name) {
        this.from_club_name = from_club_name;
    }

    public void setFrom_team_href(String from_team_href) {
        this.from_team_href = from_team_href;
    }

    public void setFrom_team_id(int from_team_id) {
        this.from_team_id = from_team_id;
    }

    public void setFrom_team_logo(String from_team_logo) {
        this.from_team_logo = from_team_logo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTo_club_name(String to_club_name) {
        this.to_club_name = to_club_name;
    }

    public void setTo_team_href(String to_team_href) {
        this.to_team_href = to_team_href;
    }

    public void setTo_team_id(int to_team_id) {
        this.to_team_id = to_team_id;
    }

    public void setTo_team_logo(String to_team_logo) {
        this.to_team_logo = to_team_logo;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, money, date, then the from-side block, then the to-side block. Each
        // block writes its int id first and then its name, logo and href strings.
        dest.writeString(this.type);
        dest.writeString(this.money);
        dest.writeString(this.announced_date);
        // The int write sits between strings. Reading this slot with readString instead of readInt
        // would throw the remaining fields out of line.
        dest.writeInt(this.from_team_id);
        dest.writeString(this.from_club_name);
        dest.writeString(this.from_team_logo);
        dest.writeString(this.from_team_href);
        dest.writeInt(this.to_team_id);
        dest.writeString(this.to_club_name);
        dest.writeString(this.to_team_logo);
        dest.writeString(this.to_team_href);
    }

    public TransferInfoModel() {
    }

    /**
     * This constructor is private, so it is reached only through CREATOR. It mirrors writeToParcel
     * slot for slot. A null string written above reads back as null here.
     */
    private TransferInfoModel(Parcel in) {
        this.type = in.readString();
        this.money = in.readString();
        this.announced_date = in.readString();
        this.from_team_id = in.readInt();
        this.from_club_name = in.readString();
        this.from_team_logo = in.readString();
        this.from_team_href = in.readString();
        this.to_team_id = in.readInt();
        this.to_club_name = in.readString();
        this.to_team_logo = in.readString();
        this.to_team_href = in.readString();
    }

    /**
     * Android finds this public static field by reflection when it unparcels, so it must keep the
     * name CREATOR.
     */
    public static final Parcelable.Creator<TransferInfoModel> CREATOR = new Parcelable.Creator<TransferInfoModel>() {
        @Override
        public TransferInfoModel createFromParcel(Parcel source) {
            return new TransferInfoModel(source);
        }

        @Override
        public TransferInfoModel[] newArray(int size) {
            return new TransferInfoModel[size];
        }
    };
}
