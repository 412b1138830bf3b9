/*
 * Carries one sideline entry of seven strings and flattens it into an Android Parcel so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.quaderel.news.match.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

public class LineupSideLineModel implements Parcelable {
    public String id;
    public String name;
    public String logo;
    public String scheme;
    public String reason;
    public String reason_logo;
    public String shirt_number;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order, id through shirt_number, is the only
        // thing that lines values up with the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.scheme);
        dest.writeString(this.reason);
        dest.writeString(this.reason_logo);
        dest.writeString(this.shirt_number);
    }

    public LineupSideLineModel() {
    }

    protected LineupSideLineModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.scheme = in.readString();
        this.reason = in.readString();
        this.reason_logo = in.readString();
        this.shirt_number = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR, which calls the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<LineupSideLineModel> CREATOR = new Parcelable.Creator<LineupSideLineModel>() {
        @Override
        public LineupSideLineModel createFromParcel(Parcel source) {
            return new LineupSideLineModel(source);
        }

        @Override
        public LineupSideLineModel[] newArray(int size) {
            return new LineupSideLineModel[size];
        }
    };
}
