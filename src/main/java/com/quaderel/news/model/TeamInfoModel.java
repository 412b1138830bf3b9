/*
 * Holds a team's descriptive details, including country, city, founding, venue, capacity and
 * contact fields, all as strings, and parcels them in declaration order. There are no getters, so
 * callers use the public fields directly.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamInfoModel implements Parcelable {
    public String country;
    public String city;
    public String name;
    public String founded;
    public String venue_name;
    public String team_name;
    public String team_en_name;
    /**
     * Capacity and founded are strings, so any numeric use needs parsing by the caller and may
     * meet empty or non-numeric text.
     */
    public String venue_capacity;
    public String telephone;
    public String email;
    public String address;

    public TeamInfoModel() {
    }

    protected TeamInfoModel(Parcel in) {
        // Eleven readString calls, matching the eleven writeString calls in writeToParcel one for
        // one. Every field is a string, so an order slip would not throw; it would instead put,
        // for example, the city value into country.
        this.country = in.readString();
        this.city = in.readString();
        this.name = in.readString();
        this.founded = in.readString();
        this.venue_name = in.readString();
        this.team_name = in.readString();
        this.team_en_name = in.readString();
        this.venue_capacity = in.readString();
        this.telephone = in.readString();
        this.email = in.readString();
        this.address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.name);
        dest.writeString(this.founded);
        dest.writeString(this.venue_name);
        dest.writeString(this.team_name);
        dest.writeString(this.team_en_name);
        dest.writeString(this.venue_capacity);
        dest.writeString(this.telephone);
        dest.writeString(this.email);
        dest.writeString(this.address);
    }

    public static final Creator<TeamInfoModel> CREATOR = new Creator<TeamInfoModel>() {
        @Override
        public TeamInfoModel createFromParcel(Parcel source) {
            return new TeamInfoModel(source);
        }

        @Override
        public TeamInfoModel[] newArray(int size) {
            return new TeamInfoModel[size];
        }
    };
}
