/*
 * Carries three colour strings and three nested OddsModel entries, w, d and l, through an Android
 * Parcel. The outer writeToParcel writes the three strings and then the three nested objects. The
 * Parcel constructor reads them in the same sequence, using OddsModel's class loader. OddsModel is
 * a pair of strings that parcels itself the same way.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdOddsMatchDetailModel implements Parcelable {

    public String bg;
    public String color;
    public String color_frame;
    public OddsModel w;
    public OddsModel d;
    public OddsModel l;

    public AdOddsMatchDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bg);
        dest.writeString(this.color);
        dest.writeString(this.color_frame);
        // The nested objects are written in the order w, d, l. All three share one type, so
        // reading them in another order would not fail but would swap their contents.
        dest.writeParcelable(this.w, flags);
        dest.writeParcelable(this.d, flags);
        dest.writeParcelable(this.l, flags);
    }

    public AdOddsMatchDetailModel(Parcel in) {
        this.bg = in.readString();
        this.color = in.readString();
        this.color_frame = in.readString();
        // Each nested read returns null where a null was written, so w, d and l may each be null
        // after unparcelling.
        this.w = in.readParcelable(OddsModel.class.getClassLoader());
        this.d = in.readParcelable(OddsModel.class.getClassLoader());
        this.l = in.readParcelable(OddsModel.class.getClassLoader());
    }

    public static final Creator<AdOddsMatchDetailModel> CREATOR = new Creator<AdOddsMatchDetailModel>() {
        @Override
        public AdOddsMatchDetailModel createFromParcel(Parcel source) {
            return new AdOddsMatchDetailModel(source);
        }

        @Override
        public AdOddsMatchDetailModel[] newArray(int size) {
            return new AdOddsMatchDetailModel[size];
        }
    };

    public static class OddsModel implements Parcelable {

        public String name;
        public String value;

        public OddsModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        /**
         * Sets both strings at once; the no-argument constructor leaves them null.
         */
        public OddsModel(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public OddsModel(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Creator<OddsModel> CREATOR = new Creator<OddsModel>() {
            @Override
            public OddsModel createFromParcel(Parcel source) {
                return new OddsModel(source);
            }

            @Override
            public OddsModel[] newArray(int size) {
                return new OddsModel[size];
            }
        };
    }
}
