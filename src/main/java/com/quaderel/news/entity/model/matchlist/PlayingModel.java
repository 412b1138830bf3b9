/*
 * Wraps a list of MatchEntity items as a BaseModel response and parcels that list alone.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.BaseModel;

import java.util.List;

public class PlayingModel extends BaseModel implements Parcelable{

    public List<MatchEntity> data;

    public PlayingModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written here, with no class name per item; the Parcel constructor rebuilds
        // it with MatchEntity.CREATOR and turns a null list back into null.
        dest.writeTypedList(this.data);
    }

    public PlayingModel(Parcel in) {
        this.data = in.createTypedArrayList(MatchEntity.CREATOR);
    }

    public static final Creator<PlayingModel> CREATOR = new Creator<PlayingModel>() {
        @Override
        public PlayingModel createFromParcel(Parcel source) {
            return new PlayingModel(source);
        }

        @Override
        public PlayingModel[] newArray(int size) {
            return new PlayingModel[size];
        }
    };
}
