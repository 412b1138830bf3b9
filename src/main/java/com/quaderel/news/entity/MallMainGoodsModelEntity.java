/*
 * Serves only as a holder for the nested Lable type, which is Parcelable but has no fields.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class MallMainGoodsModelEntity {

    public static class Lable implements Parcelable {

        public Lable() {
        }

        /**
         * Reads nothing because writeToParcel writes nothing, so a Lable always round-trips as an
         * empty object. Any field added later needs a matching write and read.
         */
        protected Lable(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<Lable> CREATOR = new Creator<Lable>() {
            @Override
            public Lable createFromParcel(Parcel source) {
                return new Lable(source);
            }

            @Override
            public Lable[] newArray(int size) {
                return new Lable[size];
            }
        };
    }
}
