/*
 * Decodes the server's reply to a sent message, which carries only the message id string read via
 * Util.readString, and carries it between processes as a Parcelable.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

public class SendServerModel implements IMClientDecoder {
    //String(36)	msgid	消息ID(唯一)
    public String msgId;

    @Override
    public String toString() {
        return String.format("[msgId=%s]", msgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
    }

    public SendServerModel() {
    }

    /**
     * Reads the one string written by writeToParcel. The id may be null if it was null when
     * written.
     */
    public SendServerModel(Parcel in) {
        this.msgId = in.readString();
    }

    public static final Creator<SendServerModel> CREATOR = new Creator<SendServerModel>() {
        @Override
        public SendServerModel createFromParcel(Parcel source) {
            return new SendServerModel(source);
        }

        @Override
        public SendServerModel[] newArray(int size) {
            return new SendServerModel[size];
        }
    };

    @Override
    public SendServerModel decode(IoBuffer buffer) {
        // Fills and returns this same instance, so the caller gets back the fresh object the
        // builder created.
        this.msgId = Util.readString(buffer);
        return this;
    }
}
