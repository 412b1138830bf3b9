/*
 * Pairs a day string with the list of NewsGsonModel articles for that day and exposes both through
 * getters and setters. It carries them through a Parcel with the list first and the day second.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class HotNewsModel implements Parcelable {

    public List<NewsGsonModel> articles;
    public String day;

    /**
     * Returns the list held by this object, not a copy.
     */
    public List<NewsGsonModel> getArticles() {
        return articles;
    }

    public String getDay() {
        return day;
    }

    public void setArticles(List<NewsGsonModel> articles) {
        this.articles = articles;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.articles);
        dest.writeString(this.day);
    }

    public HotNewsModel() {
    }

    public HotNewsModel(Parcel in) {
        // Reads the list before the day string, matching writeToParcel; a list written as null
        // comes back as null.
        this.articles = in.createTypedArrayList(NewsGsonModel.CREATOR);
        this.day = in.readString();
    }

    public static final Parcelable.Creator<HotNewsModel> CREATOR = new Parcelable.Creator<HotNewsModel>() {
        @Override
        public HotNewsModel createFromParcel(Parcel source) {
            return new HotNewsModel(source);
        }

        @Override
        public HotNewsModel[] newArray(int size) {
            return new HotNewsModel[size];
        }
    };
}
