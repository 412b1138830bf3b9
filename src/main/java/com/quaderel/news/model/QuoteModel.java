/*
 * Pairs a title with a url string and parcels both, title first.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class QuoteModel implements Parcelable {
    public String title;
    public String url;

    public QuoteModel() {
    }

    protected QuoteModel(Parcel in) {
        // The read order mirrors writeToParcel; both fields are strings, so a mismatch would not
        // fail and would instead swap title and url.
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    /**
     * Android looks up the static field named CREATOR to rebuild a QuoteModel from a Parcel, so it
     * must stay public static final.
     */
    public static final Creator<QuoteModel> CREATOR = new Creator<QuoteModel>() {
        @Override
        public QuoteModel createFromParcel(Parcel source) {
            return new QuoteModel(source);
        }

        @Override
        public QuoteModel[] newArray(int size) {
            return new QuoteModel[size];
        }
    };
}
