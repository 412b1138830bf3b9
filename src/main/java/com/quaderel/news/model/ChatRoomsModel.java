/*
 * Wraps a tips string and an ArrayList of ChatRoomModel and parcels them; it is the rooms object
 * nested inside ChatRoomStateModel. The list goes through Parcel's generic list methods, so each
 * element is written with its class name and read back with ChatRoomModel's class loader.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description: 聊天室列表model
 */
@SuppressWarnings("unused")
public class ChatRoomsModel implements Parcelable {
    public String tips;
    public ArrayList<ChatRoomModel> list;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ChatRoomModel> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }

    public void setList(ArrayList<ChatRoomModel> list) {
        this.list = list;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tips);
        dest.writeList(this.list);
    }

    public ChatRoomsModel() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR. The unchecked suppression
     * covers readArrayList returning a raw ArrayList.
     */
    @SuppressWarnings("unchecked")
    private ChatRoomsModel(Parcel in) {
        this.tips = in.readString();
        this.list = in.readArrayList(ChatRoomModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatRoomsModel> CREATOR = new Parcelable.Creator<ChatRoomsModel>() {
        @Override
        public ChatRoomsModel createFromParcel(Parcel source) {
            return new ChatRoomsModel(source);
        }

        @Override
        public ChatRoomsModel[] newArray(int size) {
            return new ChatRoomsModel[size];
        }
    };
}
