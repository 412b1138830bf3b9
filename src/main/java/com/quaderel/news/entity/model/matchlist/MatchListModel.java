/*
 * Wraps a MatchDataModel response as a BaseModel, offers an emptiness test over its modules and
 * parcels only the data field.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.BaseModel;

public class MatchListModel extends BaseModel implements Parcelable {

    public MatchDataModel data;

    public MatchListModel() {

    }

    /**
     * Returns true when data or its module list is null or empty, or when the list holds exactly
     * one module that is null or has no matches; two modules that both have empty matches give
     * false, because only the single-module case looks inside.
     */
    public boolean isEmpty(){
        if(data == null
                ||data.module == null
                ||data.module.size() == 0
                ||(data.module.size() == 1&&(data.module.get(0) == null
                ||data.module.get(0).matches == null
                || data.module.get(0).matches.size() == 0))){

            return true;
        }else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public MatchListModel(Parcel in) {
        this.data = in.readParcelable(MatchDataModel.class.getClassLoader());
    }

    public static final Creator<MatchListModel> CREATOR = new Creator<MatchListModel>() {
        @Override
        public MatchListModel createFromParcel(Parcel source) {
            return new MatchListModel(source);
        }

        @Override
        public MatchListModel[] newArray(int size) {
            return new MatchListModel[size];
        }
    };
}
