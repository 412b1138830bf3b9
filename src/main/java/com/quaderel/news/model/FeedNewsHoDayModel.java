/*
 * Holds a title, a jump title, URL and scheme, and a list of NewsGsonModel items, all private
 * behind getters and setters. writeToParcel and the Parcel constructor move these five values
 * through a Parcel in one fixed order. CREATOR lets Android rebuild single instances and arrays of
 * them.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class FeedNewsHoDayModel implements Parcelable {

    private String jump_url;
    private String jump_scheme;
    private String jump_title;
    private List<NewsGsonModel> list;
    private String title;

    public String getJump_url() {
        return jump_url;
    }

    public String getJump_scheme() {
        return jump_scheme;
    }

    public String getJump_title() {
        return jump_title;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * object.
     */
    public List<NewsGsonModel> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setJump_scheme(String jump_scheme) {
        this.jump_scheme = jump_scheme;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public void setList(List<NewsGsonModel> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is title, jump_title, jump_url, jump_scheme, then list, and the Parcel constructor mirrors
     * it. Any new field must go at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.jump_title);
        dest.writeString(this.jump_url);
        dest.writeString(this.jump_scheme);
        // A null list is written as a length marker and comes back as null from
        // createTypedArrayList, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.list);
    }

    public FeedNewsHoDayModel() {
    }

    public FeedNewsHoDayModel(Parcel in) {

        this.title = in.readString();
        this.jump_title = in.readString();
        this.jump_url = in.readString();
        this.jump_scheme = in.readString();
        // NewsGsonModel.CREATOR rebuilds each element, so the element type here must match what
        // writeTypedList wrote on the other side.
        this.list = in.createTypedArrayList(NewsGsonModel.CREATOR);
    }

    public static final Parcelable.Creator<FeedNewsHoDayModel> CREATOR = new Parcelable.Creator<FeedNewsHoDayModel>() {
        @Override
        public FeedNewsHoDayModel createFromParcel(Parcel source) {
            return new FeedNewsHoDayModel(source);
        }

        @Override
        public FeedNewsHoDayModel[] newArray(int size) {
            return new FeedNewsHoDayModel[size];
        }
    };
}
