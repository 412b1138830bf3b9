/*
 * Carries a nested VoteInfoModel and an int score across Android Parcels. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, vote_info then user_scored, or the
 * read misaligns.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AFH5VoteInfoModel implements Parcelable {
    public VoteInfoModel vote_info;
    public int user_scored;

    public AFH5VoteInfoModel(Parcel in) {
        // Uses VoteInfoModel's class loader to rebuild the nested object; a null written by
        // writeParcelable comes back as null.
        vote_info = in.readParcelable(VoteInfoModel.class.getClassLoader());
        user_scored = in.readInt();
    }

    public static final Creator<AFH5VoteInfoModel> CREATOR = new Creator<AFH5VoteInfoModel>() {
        @Override
        public AFH5VoteInfoModel createFromParcel(Parcel in) {
            return new AFH5VoteInfoModel(in);
        }

        @Override
        public AFH5VoteInfoModel[] newArray(int size) {
            return new AFH5VoteInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vote_info, flags);
        dest.writeInt(user_scored);
    }

    public AFH5VoteInfoModel(VoteInfoModel vote_info, int userScored) {
        this.vote_info = vote_info;
        user_scored = userScored;
    }

    /**
     * Leaves vote_info null and user_scored at 0.
     */
    public AFH5VoteInfoModel() {
    }
}
