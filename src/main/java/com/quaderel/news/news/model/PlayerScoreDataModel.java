/*
 * Carries a response with a message, an int status code and a PlayerScoreModel payload as a
 * Parcelable.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.PlayerScoreModel;

public class PlayerScoreDataModel implements Parcelable {
    public String message;
    public int code;
    public PlayerScoreModel data;

    public PlayerScoreDataModel() {
    }


    public PlayerScoreDataModel(Parcel in) {
        message = in.readString();
        code = in.readInt();
        data = in.readParcelable(PlayerScoreModel.class.getClassLoader());
    }

    public static final Creator<PlayerScoreDataModel> CREATOR = new Creator<PlayerScoreDataModel>() {
        @Override
        public PlayerScoreDataModel createFromParcel(Parcel in) {
            return new PlayerScoreDataModel(in);
        }

        @Override
        public PlayerScoreDataModel[] newArray(int size) {
            return new PlayerScoreDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the other envelopes in this package, the message comes before the code here. The
        // Parcel constructor mirrors this order exactly, so the two must change together.
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }
}
