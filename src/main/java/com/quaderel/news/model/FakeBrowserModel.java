/*
 * Holds two on/off settings, one for news and one for the chat room, and parcels each as a single
 * byte. ConfigModel carries it in its fake_browser field.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FakeBrowserModel implements Parcelable {
    /** 资讯 */
    public boolean android_news;
    /** 聊天室 */
    public boolean android_chatroom;


    /**
     * Reads android_news and then android_chatroom. The writer stores 1 or 0, and any nonzero byte
     * reads back as true.
     */
    public FakeBrowserModel(Parcel in) {
        android_news = in.readByte() != 0;
        android_chatroom = in.readByte() != 0;
    }

    public FakeBrowserModel() {
    }

    public static final Creator<FakeBrowserModel> CREATOR = new Creator<FakeBrowserModel>() {
        @Override
        public FakeBrowserModel createFromParcel(Parcel in) {
            return new FakeBrowserModel(in);
        }

        @Override
        public FakeBrowserModel[] newArray(int size) {
            return new FakeBrowserModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.android_news ? 1 : 0));
        dest.writeByte((byte) (this.android_chatroom ? 1 : 0));
    }
}
