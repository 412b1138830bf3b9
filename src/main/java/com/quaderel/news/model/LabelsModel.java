/*
 * Pairs a label text with a color string. They are parcelled as two strings, label first and color
 * second, and the Parcel constructor rebuilds them in the same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelsModel implements Parcelable {
    public String label;
    public String color;

    public LabelsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.color);
    }

    public LabelsModel(Parcel in) {
        // Either value may be null, since readString returns null for a string that was written as
        // null.
        this.label = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<LabelsModel> CREATOR = new Parcelable.Creator<LabelsModel>() {
        @Override
        public LabelsModel createFromParcel(Parcel source) {
            return new LabelsModel(source);
        }

        @Override
        public LabelsModel[] newArray(int size) {
            return new LabelsModel[size];
        }
    };
}
