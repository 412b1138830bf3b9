/*
 * Holds a count and a scheme string and parcels them as an int followed by a string, which the
 * Parcel constructor reads back in that order. A fresh instance has shop_num 0 and a null scheme.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatLotteryChatModel implements Parcelable {
    /**
     * No range is enforced here, so a negative count is parcelled unchanged.
     */
    public int shop_num;
    public String scheme;

    public ChatLotteryChatModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shop_num);
        dest.writeString(this.scheme);
    }

    public ChatLotteryChatModel(Parcel in) {
        this.shop_num = in.readInt();
        this.scheme = in.readString();
    }

    public static final Parcelable.Creator<ChatLotteryChatModel> CREATOR = new Parcelable.Creator<ChatLotteryChatModel>() {
        @Override
        public ChatLotteryChatModel createFromParcel(Parcel source) {
            return new ChatLotteryChatModel(source);
        }

        @Override
        public ChatLotteryChatModel[] newArray(int size) {
            return new ChatLotteryChatModel[size];
        }
    };
}
