/*
 * Holds an author's username and name, and lets it cross a Parcel as two strings.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class AuthorGsonModel implements Parcelable {
    public String username;
    public String name;

    public AuthorGsonModel() {
    }

    /**
     * Reads username and then name, the order writeToParcel writes them. The Parcel holds no field
     * names, so the two methods must stay in step.
     */
    protected AuthorGsonModel(Parcel in) {
        this.username = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.name);
    }

    /**
     * Android needs this public static CREATOR to rebuild an author, or an array of them, from a
     * Parcel.
     */
    public static final Creator<AuthorGsonModel> CREATOR = new Creator<AuthorGsonModel>() {
        @Override
        public AuthorGsonModel createFromParcel(Parcel source) {
            return new AuthorGsonModel(source);
        }

        @Override
        public AuthorGsonModel[] newArray(int size) {
            return new AuthorGsonModel[size];
        }
    };
}
