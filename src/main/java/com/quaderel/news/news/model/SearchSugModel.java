/*
 * Holds one search suggestion as a query string and a display string, and parcels both in the
 * order query then disp.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSugModel implements Parcelable {
    public String query;
    public String disp;

    /**
     * Either argument may be null; Parcel writes a null string and reads it back as null.
     */
    public SearchSugModel(String query, String disp) {
        this.query = query;
        this.disp = disp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
        dest.writeString(this.disp);
    }

    public SearchSugModel() {
    }

    /**
     * The no-arg constructor leaves both fields null, and this one restores them in write order.
     */
    public SearchSugModel(Parcel in) {
        this.query = in.readString();
        this.disp = in.readString();
    }

    public static final Parcelable.Creator<SearchSugModel> CREATOR = new Parcelable.Creator<SearchSugModel>() {
        @Override
        public SearchSugModel createFromParcel(Parcel source) {
            return new SearchSugModel(source);
        }

        @Override
        public SearchSugModel[] newArray(int size) {
            return new SearchSugModel[size];
        }
    };
}
