/*
 * Holds a list of CountryTeamModel entries and carries that list inside an Android Parcel, so the
 * whole list can pass between components through the Parcelable contract.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.BaseModel;
import com.quaderel.news.model.CountryTeamModel;

import java.util.List;

public class CountryListModel extends BaseModel implements Parcelable {

    public List<CountryTeamModel> data;

    public CountryListModel() {

    }

    /**
     * Rebuilds the list with the element type's CREATOR and reads only what writeToParcel wrote,
     * so the two methods must stay in step.
     */
    public CountryListModel(Parcel in) {
        data = in.createTypedArrayList(CountryTeamModel.CREATOR);
    }

    public static final Creator<CountryListModel> CREATOR = new Creator<CountryListModel>() {
        @Override
        public CountryListModel createFromParcel(Parcel in) {
            return new CountryListModel(in);
        }

        @Override
        public CountryListModel[] newArray(int size) {
            return new CountryListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
