package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ChatStateModel implements Parcelable {
    public int read_pos;
    public int chat_id;
    public int read_id;
    public int max_pos;
    public int max_id;
    public int server_max_pos;
    public int server_max_id;

    public ChatStateModel() {
    }

    protected ChatStateModel(Parcel in) {
        this.read_pos = in.readInt();
        this.chat_id = in.readInt();
        this.read_id = in.readInt();
        this.max_pos = in.readInt();
        this.max_id = in.readInt();
        this.server_max_pos = in.readInt();
        this.server_max_id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.read_pos);
        dest.writeInt(this.chat_id);
        dest.writeInt(this.read_id);
        dest.writeInt(this.max_pos);
        dest.writeInt(this.max_id);
        dest.writeInt(this.server_max_pos);
        dest.writeInt(this.server_max_id);
    }

    public static final Creator<ChatStateModel> CREATOR = new Creator<ChatStateModel>() {
        @Override
        public ChatStateModel createFromParcel(Parcel source) {
            return new ChatStateModel(source);
        }

        @Override
        public ChatStateModel[] newArray(int size) {
            return new ChatStateModel[size];
        }
    };
}
