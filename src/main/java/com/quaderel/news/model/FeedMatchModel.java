/*
 * Wraps a list of MatchEntity items in a nested MatchListModel so the whole feed payload can pass
 * between Android components as a Parcelable. FeedMatchModel writes its data field as one nested
 * Parcelable. MatchListModel writes its list as a typed list, which is read back with
 * MatchEntity.CREATOR, so reading rebuilds both levels in one pass.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.MatchEntity;

import java.util.List;

public class FeedMatchModel extends BaseModel implements Parcelable {

    /**
     * May be null: writeParcelable records a null marker and readParcelable returns null for it on
     * the read side.
     */
    public MatchListModel data;


    public static class MatchListModel implements Parcelable {
        public List<MatchEntity> match_list;

        public MatchListModel() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeTypedList(match_list);
        }

        public MatchListModel(Parcel in) {

            // createTypedArrayList returns null when the list was written as null, so an absent
            // list comes back as null rather than empty.
            this.match_list = in.createTypedArrayList(MatchEntity.CREATOR);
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


    public FeedMatchModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(this.data, flags);
    }

    public FeedMatchModel(Parcel in) {

        // The class loader of MatchListModel is passed so the Parcel can resolve the nested type
        // by its name when reading.
        this.data = in.readParcelable(MatchListModel.class.getClassLoader());
    }

    public static final Creator<FeedMatchModel> CREATOR = new Creator<FeedMatchModel>() {
        @Override
        public FeedMatchModel createFromParcel(Parcel source) {
            return new FeedMatchModel(source);
        }

        @Override
        public FeedMatchModel[] newArray(int size) {
            return new FeedMatchModel[size];
        }
    };
}
