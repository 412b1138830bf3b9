/*
 * Bundles a subscription page's data for transport through Android Parcels: an account, a feed
 * list, two subscription lists, a next string and a recommend flag. Each list is written with
 * writeTypedList and rebuilt through its element type's CREATOR. The account is written with its
 * class name, so readParcelable can recreate it with the account class's loader.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class NewsSubscriptionDataModel implements Parcelable {
    public NewsSubscriptionDataAcountModel account;
    public List<NewsGsonModel> feeds;
    public List<NewsSubscriptionListModel> list;
    public String next;
    public boolean recommend;
    public List<NewsSubscriptionListModel> tab_list;

    public NewsSubscriptionDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.next);
        // writeTypedList records a null list as a length of -1, and createTypedArrayList turns
        // that back into null. Null lists therefore come back as null rather than empty.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.tab_list);
        dest.writeTypedList(this.feeds);
        dest.writeParcelable(this.account, 0);
    }

    public NewsSubscriptionDataModel(Parcel in) {
        this.recommend = in.readByte() != 0;
        this.next = in.readString();
        this.list = in.createTypedArrayList(NewsSubscriptionListModel.CREATOR);
        this.tab_list = in.createTypedArrayList(NewsSubscriptionListModel.CREATOR);
        this.feeds = in.createTypedArrayList(NewsGsonModel.CREATOR);
        // A null account written by writeParcelable comes back as null here.
        this.account = in.readParcelable(NewsSubscriptionDataAcountModel.class.getClassLoader());
    }

    public static final Creator<NewsSubscriptionDataModel> CREATOR = new Creator<NewsSubscriptionDataModel>() {
        @Override
        public NewsSubscriptionDataModel createFromParcel(Parcel source) {
            return new NewsSubscriptionDataModel(source);
        }

        @Override
        public NewsSubscriptionDataModel[] newArray(int size) {
            return new NewsSubscriptionDataModel[size];
        }
    };
}
