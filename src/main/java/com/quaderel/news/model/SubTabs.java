/*
 * Describes one tab entry with five strings and moves it through a Parcel field by field in
 * declaration order. An instance can be built empty, with all five values at once, or from a
 * Parcel through CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubTabs implements Parcelable {

    public String title;
    public String type;
    public String url;
    public String tab;
    public String template;


    public SubTabs() {
    }

    /**
     * Arguments are positional in the same order as the Parcel layout: title, type, url, tab,
     * template. Each value is stored as given, nulls included.
     */
    public SubTabs(String title, String type, String url, String tab, String template) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.tab = tab;
        this.template = template;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.tab);
        dest.writeString(this.template);
    }

    /**
     * Reads must stay in the order title, type, url, tab, template to line up with writeToParcel.
     */
    public SubTabs(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.tab = in.readString();
        this.template = in.readString();
    }

    public static final Creator<SubTabs> CREATOR = new Creator<SubTabs>() {
        @Override
        public SubTabs createFromParcel(Parcel source) {
            return new SubTabs(source);
        }

        @Override
        public SubTabs[] newArray(int size) {
            return new SubTabs[size];
        }
    };
}
