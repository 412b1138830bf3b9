/*
 * Holds one home-side and one away-side LineupPersonModel as a single object that can be passed on
 * as a Parcelable or marked Serializable. Parcelling writes home before away, and the Parcel
 * constructor reads them back in that same order, so the two methods must change together.
 */
package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LineupListEntity implements Serializable, Parcelable {
    // home team entity
    public LineupPersonModel mHomePersonModel;
    // away team entity
    public LineupPersonModel mAwayPersonModel;

    public LineupListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; otherwise the
        // home and away entries would be read into each other's fields.
        dest.writeParcelable(this.mHomePersonModel, flags);
        dest.writeParcelable(this.mAwayPersonModel, flags);
    }

    public LineupListEntity(Parcel in) {
        // Uses LineupPersonModel's class loader so the nested Parcelable's class can be found when
        // it is rebuilt.
        this.mHomePersonModel = in.readParcelable(LineupPersonModel.class.getClassLoader());
        this.mAwayPersonModel = in.readParcelable(LineupPersonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LineupListEntity> CREATOR = new Parcelable.Creator<LineupListEntity>() {
        @Override
        public LineupListEntity createFromParcel(Parcel source) {
            return new LineupListEntity(source);
        }

        @Override
        public LineupListEntity[] newArray(int size) {
            return new LineupListEntity[size];
        }
    };
}
