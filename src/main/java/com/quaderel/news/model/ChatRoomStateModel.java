/*
 * Combines the state of one chat room with peer details and an optional nested ChatRoomsModel, and
 * moves it all through a Parcel. fill copies the room-level fields from a ChatRoomModel, leaving
 * the peer fields and rooms to be set separately through their setters. writeToParcel and the
 * Parcel constructor share one fixed field order. The nested rooms object is written with its
 * class name so readParcelable can rebuild it.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 单个聊天室
 */
@SuppressWarnings("unused")
public class ChatRoomStateModel implements Parcelable {
    public boolean logs;
    public int chatroom_id;
    public int state;
    public String message;
    public ChatRoomsModel rooms;
    public int peer_id;
    public String peer_name;
    public String peer_avatar;
    public boolean speech;
    public String peer_team_icon;
    public String peer_color;
    public String peer_white;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies chatroom_id, speech, message, logs and state. The source's title is not copied, and a
     * null model throws NullPointerException on the first field access.
     */
    public void fill(ChatRoomModel model) {
        setChatroom_id(model.chatroom_id);
        setSpeech(model.speech);
        setMessage(model.message);
        setLogs(model.logs);
        setState(model.state);
    }

    public String getPeer_avatar() {
        return peer_avatar;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public void setLogs(boolean logs) {
        this.logs = logs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPeer_avatar(String peer_avatar) {
        this.peer_avatar = peer_avatar;
    }

    public void setPeer_id(int peer_id) {
        this.peer_id = peer_id;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public void setRooms(ChatRoomsModel rooms) {
        this.rooms = rooms;
    }

    public void setSpeech(boolean speech) {
        this.speech = speech;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.logs ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chatroom_id);
        dest.writeInt(this.state);
        dest.writeString(this.message);
        // writeParcelable stores the class name before the object, and a null rooms is written as
        // a null marker that reads back as null.
        dest.writeParcelable(this.rooms, flags);
        dest.writeInt(this.peer_id);
        dest.writeString(this.peer_name);
        dest.writeString(this.peer_avatar);
        dest.writeByte(this.speech ? (byte) 1 : (byte) 0);
        dest.writeString(this.peer_team_icon);
        dest.writeString(this.peer_color);
        dest.writeString(this.peer_white);
    }

    public ChatRoomStateModel() {
    }

    /**
     * Mirrors writeToParcel: logs, chatroom_id, state, message, rooms, peer_id, peer_name,
     * peer_avatar, speech, then the three peer style strings. A change to one side must be made at
     * the same position on the other.
     */
    public ChatRoomStateModel(Parcel in) {
        this.logs = in.readByte() != 0;
        this.chatroom_id = in.readInt();
        this.state = in.readInt();
        this.message = in.readString();
        // The class loader of ChatRoomsModel is passed so the stored class name can be resolved to
        // its CREATOR.
        this.rooms = in.readParcelable(ChatRoomsModel.class.getClassLoader());
        this.peer_id = in.readInt();
        this.peer_name = in.readString();
        this.peer_avatar = in.readString();
        this.speech = in.readByte() != 0;
        this.peer_team_icon = in.readString();
        this.peer_color = in.readString();
        this.peer_white = in.readString();
    }

    public static final Parcelable.Creator<ChatRoomStateModel> CREATOR = new Parcelable.Creator<ChatRoomStateModel>() {
        @Override
        public ChatRoomStateModel createFromParcel(Parcel source) {
            return new ChatRoomStateModel(source);
        }

        @Override
        public ChatRoomStateModel[] newArray(int size) {
            return new ChatRoomStateModel[size];
        }
    };
}
