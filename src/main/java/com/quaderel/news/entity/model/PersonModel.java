/*
 * Parcelable person entry with id, name, logo, scheme, rate and an MVP marker, all held as
 * strings, so rate and is_mvp arrive unparsed. Both parcel methods handle the six strings in the
 * same order, id first and is_mvp last.
 */
package com.quaderel.news.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonModel implements Parcelable{
    public String id;
    public String name;
    public String logo;
    public String scheme;
    public String rate;
    public String is_mvp;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.scheme);
        dest.writeString(this.rate);
        dest.writeString(this.is_mvp);
    }

    public PersonModel() {
    }

    /**
     * Reads the six strings back in write order; because every field is a string, a reordering
     * would not fail but would silently swap values.
     */
    public PersonModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.scheme = in.readString();
        this.rate = in.readString();
        this.is_mvp = in.readString();
    }

    public static final Parcelable.Creator<PersonModel> CREATOR = new Parcelable.Creator<PersonModel>() {
        @Override
        public PersonModel createFromParcel(Parcel source) {
            return new PersonModel(source);
        }

        @Override
        public PersonModel[] newArray(int size) {
            return new PersonModel[size];
        }
    };
}
