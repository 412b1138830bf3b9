/*
 * Holds match statistics as lists of type/data string pairs and makes all of them Parcelable; the
 * third list groups further pairs under a type label. StatisticsModel writes its lists with
 * typed-list calls that defer to each element's own writeToParcel. DetailsModel instead writes its
 * inner list generically and reads it back with DataModel's class loader.
 */
package com.quaderel.news.match.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StatisticsModel implements Parcelable {
    public List<DataModel> summaries;
    public List<DataModel> keys;
    public List<DetailsModel> details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order summaries, keys, details must match the three createTypedArrayList calls in
        // the Parcel constructor; a null list is written as a marker and read back as null.
        dest.writeTypedList(this.summaries);
        dest.writeTypedList(this.keys);
        dest.writeTypedList(this.details);
    }

    public StatisticsModel() {
    }

    protected StatisticsModel(Parcel in) {
        this.summaries = in.createTypedArrayList(DataModel.CREATOR);
        this.keys = in.createTypedArrayList(DataModel.CREATOR);
        this.details = in.createTypedArrayList(DetailsModel.CREATOR);
    }

    public static final Creator<StatisticsModel> CREATOR = new Creator<StatisticsModel>() {
        @Override
        public StatisticsModel createFromParcel(Parcel source) {
            return new StatisticsModel(source);
        }

        @Override
        public StatisticsModel[] newArray(int size) {
            return new StatisticsModel[size];
        }
    };

    /**
     * One type/data string pair; both fields go through the Parcel in that order.
     */
    public static class DataModel implements Parcelable {
        public String type;
        public String data;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.data);
        }

        public DataModel() {
        }

        protected DataModel(Parcel in) {
            this.type = in.readString();
            this.data = in.readString();
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @Override
            public DataModel createFromParcel(Parcel source) {
                return new DataModel(source);
            }

            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };
    }

    /**
     * Groups several type/data pairs under one type label.
     */
    public static class DetailsModel implements Parcelable {
        public String type;
        public List<DataModel> data;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // writeList records each element's class along with its contents, so the reader needs
            // a class loader that can find DataModel.
            dest.writeList(this.data);
        }

        public DetailsModel() {
        }

        protected DetailsModel(Parcel in) {
            this.type = in.readString();
            // The list is created before readList fills it, so data is always a non-null list
            // after reading.
            this.data = new ArrayList<>();
            in.readList(this.data, DataModel.class.getClassLoader());
        }

        public static final Creator<DetailsModel> CREATOR = new Creator<DetailsModel>() {
            @Override
            public DetailsModel createFromParcel(Parcel source) {
                return new DetailsModel(source);
            }

            @Override
            public DetailsModel[] newArray(int size) {
                return new DetailsModel[size];
            }
        };
    }
}
