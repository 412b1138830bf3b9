/*
 * Carries a titled block of NewsGsonModel articles plus a jump title, URL and scheme, and flattens
 * it into a Parcel so it can be handed between Android components.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class FeedNewsArticleModel implements Parcelable {

    public String jump_url;
    public String jump_scheme;
    public String jump_title;
    public List<NewsGsonModel> list;
    public String title;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Strings are written as title, jump_title, jump_url, jump_scheme, which differs from the
        // declaration order. The Parcel constructor reads the same sequence, and the two must
        // change together or values land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.jump_title);
        dest.writeString(this.jump_url);
        dest.writeString(this.jump_scheme);
        dest.writeTypedList(this.list);
    }

    public FeedNewsArticleModel() {
    }

    public FeedNewsArticleModel(Parcel in) {

        this.title = in.readString();
        this.jump_title = in.readString();
        this.jump_url = in.readString();
        this.jump_scheme = in.readString();
        this.list = in.createTypedArrayList(NewsGsonModel.CREATOR);
    }

    public static final Creator<FeedNewsArticleModel> CREATOR = new Creator<FeedNewsArticleModel>() {
        @Override
        public FeedNewsArticleModel createFromParcel(Parcel source) {
            return new FeedNewsArticleModel(source);
        }

        @Override
        public FeedNewsArticleModel[] newArray(int size) {
            return new FeedNewsArticleModel[size];
        }
    };
}
