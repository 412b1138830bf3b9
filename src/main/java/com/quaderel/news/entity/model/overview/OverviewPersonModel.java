/*
 * Holds a person's id, name and logo strings and carries them through a Parcel, in the form
 * MatchTeamEventModel reads back for its person field.
 */
package com.quaderel.news.entity.model.overview;

import android.os.Parcel;
import android.os.Parcelable;

public class OverviewPersonModel implements Parcelable{
    public String id;
    public String name;
    public String logo;

    public OverviewPersonModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are untagged in the Parcel, so the constructor must read them in the
        // same id, name, logo order; null strings come back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
    }

    public OverviewPersonModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
    }

    public static final Creator<OverviewPersonModel> CREATOR = new Creator<OverviewPersonModel>() {
        @Override
        public OverviewPersonModel createFromParcel(Parcel source) {
            return new OverviewPersonModel(source);
        }

        @Override
        public OverviewPersonModel[] newArray(int size) {
            return new OverviewPersonModel[size];
        }
    };
}
