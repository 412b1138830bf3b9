/*
 * Puts a TeamGuideDataModel under data on top of BaseModel. Parceling writes and reads only that
 * nested object, which then carries the feed list, show_skip and strategy; BaseModel's
 * writeToParcel is not called.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamGuideModel extends BaseModel implements Parcelable {
    public TeamGuideDataModel data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public TeamGuideModel() {
    }

    public TeamGuideModel(Parcel in) {
        // The nested class loader resolves the stored class name; a null data comes back as null.
        this.data = in.readParcelable(TeamGuideDataModel.class.getClassLoader());
    }

    public static final Creator<TeamGuideModel> CREATOR = new Creator<TeamGuideModel>() {
        @Override
        public TeamGuideModel createFromParcel(Parcel source) {
            return new TeamGuideModel(source);
        }

        @Override
        public TeamGuideModel[] newArray(int size) {
            return new TeamGuideModel[size];
        }
    };
}
