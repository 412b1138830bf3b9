/*
 * Wraps one lineup section: a template string, a title and its LineupMatchPersonDataModel payload.
 * It is parcelled as template, title, then data, and the Parcel constructor reads the fields back
 * in exactly that order; the nested data is rebuilt through its own class's parcel code.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

public class LineupMatchPersonModel implements Parcelable {
    public String template;

    public String title;

    public LineupMatchPersonDataModel data;

    public LineupMatchPersonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.template);
        dest.writeString(this.title);
        // The data object parcels its own fields; this call only stores a reference to it in the
        // stream.
        dest.writeParcelable(this.data, flags);
    }

    public LineupMatchPersonModel(Parcel in) {
        this.template = in.readString();
        this.title = in.readString();
        // Needs the data class's loader so readParcelable can find its CREATOR.
        this.data = in.readParcelable(LineupMatchPersonDataModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LineupMatchPersonModel> CREATOR = new Parcelable.Creator<LineupMatchPersonModel>() {
        @Override
        public LineupMatchPersonModel createFromParcel(Parcel source) {
            return new LineupMatchPersonModel(source);
        }

        @Override
        public LineupMatchPersonModel[] newArray(int size) {
            return new LineupMatchPersonModel[size];
        }
    };
}
