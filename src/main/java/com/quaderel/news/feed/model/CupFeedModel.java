/*
 * Wraps a single WorldCupModel so it can be parcelled as one unit, with the wrapped object written
 * and read as a nested Parcelable.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.BaseModel;

public class CupFeedModel extends BaseModel implements Parcelable {

    public WorldCupModel data;

    public CupFeedModel() {

    }

    public CupFeedModel(Parcel in) {
        // WorldCupModel's class loader resolves the nested object's class while reading; a null
        // data written out comes back as null.
        data = in.readParcelable(WorldCupModel.class.getClassLoader());
    }

    public static final Creator<CupFeedModel> CREATOR = new Creator<CupFeedModel>() {
        @Override
        public CupFeedModel createFromParcel(Parcel in) {
            return new CupFeedModel(in);
        }

        @Override
        public CupFeedModel[] newArray(int size) {
            return new CupFeedModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }
}
