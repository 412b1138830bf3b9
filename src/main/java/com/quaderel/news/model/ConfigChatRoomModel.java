/*
 * Carries the single android_link_type string and parcels it. writeToParcel and the Parcel
 * constructor each handle only that one string, so adding a field means adding it to both in the
 * same position.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聚聊
 */
@SuppressWarnings("unused")
public class ConfigChatRoomModel implements Parcelable {
    public String android_link_type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as a null string and reads back as null.
        dest.writeString(this.android_link_type);
    }

    public ConfigChatRoomModel() {
    }

    public ConfigChatRoomModel(Parcel in) {
        this.android_link_type = in.readString();
    }

    public static final Parcelable.Creator<ConfigChatRoomModel> CREATOR = new Parcelable.Creator<ConfigChatRoomModel>() {
        @Override
        public ConfigChatRoomModel createFromParcel(Parcel source) {
            return new ConfigChatRoomModel(source);
        }

        @Override
        public ConfigChatRoomModel[] newArray(int size) {
            return new ConfigChatRoomModel[size];
        }
    };
}
