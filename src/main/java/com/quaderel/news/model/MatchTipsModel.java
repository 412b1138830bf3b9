/*
 * Carries a price string and an optional ProductModel through a Parcel, price first. The product
 * is rebuilt by readParcelable using ProductModel's class loader, and CREATOR is the framework's
 * entry point for rebuilding the whole object.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchTipsModel implements Parcelable {
    public String price;
    public ProductModel product;

    public MatchTipsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        // writeParcelable records the product's class name before its fields. A null product is
        // written so that it reads back as null.
        dest.writeParcelable(this.product, flags);
    }

    public MatchTipsModel(Parcel in) {
        this.price = in.readString();
        this.product = in.readParcelable(ProductModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<MatchTipsModel> CREATOR = new Parcelable.Creator<MatchTipsModel>() {
        @Override
        public MatchTipsModel createFromParcel(Parcel source) {
            return new MatchTipsModel(source);
        }

        @Override
        public MatchTipsModel[] newArray(int size) {
            return new MatchTipsModel[size];
        }
    };
}
