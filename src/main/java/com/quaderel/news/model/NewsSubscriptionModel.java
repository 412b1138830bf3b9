/*
 * Wraps a response made of a numeric code, a message and a nested data object, and parcels them as
 * an int, a string and then the nested Parcelable. The Parcel constructor reads them back in that
 * order and passes the data type's class loader so the nested object can be rebuilt. CREATOR
 * delegates to that constructor, and describeContents returns 0 because no file descriptors are
 * written.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsSubscriptionModel implements Parcelable {
    public int code;
    public String message;
    public NewsSubscriptionDataModel data;

    public NewsSubscriptionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, 0);
    }

    protected NewsSubscriptionModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.data = in.readParcelable(NewsSubscriptionDataModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewsSubscriptionModel> CREATOR = new Parcelable.Creator<NewsSubscriptionModel>() {
        @Override
        public NewsSubscriptionModel createFromParcel(Parcel source) {
            return new NewsSubscriptionModel(source);
        }

        @Override
        public NewsSubscriptionModel[] newArray(int size) {
            return new NewsSubscriptionModel[size];
        }
    };
}
