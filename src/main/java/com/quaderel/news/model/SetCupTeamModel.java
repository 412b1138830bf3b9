/*
 * Adds one CountryTeamModel as data on top of BaseModel and parcels only that nested object.
 * writeToParcel does not call up to BaseModel, so none of the inherited state is written.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SetCupTeamModel extends BaseModel implements Parcelable {

    public CountryTeamModel data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are forwarded to the nested write; a null data is written as a null
        // marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    public SetCupTeamModel() {
    }


    public SetCupTeamModel(Parcel in) {
        this.data = in.readParcelable(CountryTeamModel.class.getClassLoader());
    }

    public static final Creator<SetCupTeamModel> CREATOR = new Creator<SetCupTeamModel>() {
        @Override
        public SetCupTeamModel createFromParcel(Parcel source) {
            return new SetCupTeamModel(source);
        }

        @Override
        public SetCupTeamModel[] newArray(int size) {
            return new SetCupTeamModel[size];
        }
    };
}
