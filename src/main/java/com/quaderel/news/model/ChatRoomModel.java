/*
 * Holds a title, chatroom_id, message, two flags and a state code for one room, and flattens them
 * into a Parcel and back. Only title and chatroom_id have accessors. The other fields are read and
 * written directly, as ChatRoomStateModel.fill does.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聊天室列表model
 */
@SuppressWarnings("unused")
public class ChatRoomModel implements Parcelable {
    public String title;
    public int chatroom_id;
    public String message;
    public boolean logs;
    public boolean speech;
    public int state;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public String getTitle() {
        return title;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.chatroom_id);
        dest.writeString(this.message);
        // Each boolean goes out as one byte, 1 or 0, and the constructor maps any non-zero byte
        // back to true.
        dest.writeByte(this.logs ? (byte) 1 : (byte) 0);
        dest.writeByte(this.speech ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
    }

    public ChatRoomModel() {
    }

    /**
     * Reads title, chatroom_id, message, logs, speech and state in exactly the order they are
     * written.
     */
    public ChatRoomModel(Parcel in) {
        this.title = in.readString();
        this.chatroom_id = in.readInt();
        this.message = in.readString();
        this.logs = in.readByte() != 0;
        this.speech = in.readByte() != 0;
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<ChatRoomModel> CREATOR = new Parcelable.Creator<ChatRoomModel>() {
        @Override
        public ChatRoomModel createFromParcel(Parcel source) {
            return new ChatRoomModel(source);
        }

        @Override
        public ChatRoomModel[] newArray(int size) {
            return new ChatRoomModel[size];
        }
    };
}
