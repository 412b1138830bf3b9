/*
 * A Parcelable with no state: writing adds nothing to the Parcel and reading consumes nothing, so
 * unparcelling yields a new empty instance.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ProductModel implements Parcelable {

    public ProductModel() {
    }

    /**
     * Kept empty to match the empty writeToParcel; any read added here needs a matching write
     * there, in the same order.
     */
    protected ProductModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
