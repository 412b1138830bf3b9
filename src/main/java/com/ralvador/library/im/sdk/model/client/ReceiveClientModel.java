/*
 * Encodes a message id and an aid, each through Util.writeString, into one array with the message
 * id first. The chained setters fill the fields, and writeToParcel and the Parcel constructor
 * carry them across in the same order.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;

import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;

import java.nio.ByteBuffer;

public class ReceiveClientModel implements IMClientEncoder {

    public String msgId;
    public String aid;

    @Override
    public byte[] encode() {

        byte[] msgIdBytes = Util.writeString(msgId);
        byte[] aidBytes = Util.writeString(aid);

        // The buffer is sized to exactly the two converted arrays, so whatever framing
        // Util.writeString adds is kept and nothing is padded.
        ByteBuffer byteBuffer = ByteBuffer.allocate(msgIdBytes.length + aidBytes.length);
        byteBuffer
                .put(msgIdBytes)
                .put(aidBytes);

        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return String.format("[msgId=%s,aid=%s]", msgId, aid);
    }

    public ReceiveClientModel setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public ReceiveClientModel setAid(String aid) {
        this.aid = aid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // msgId is written before aid, both here and in encode(). The Parcel constructor must read
        // them in that order.
        dest.writeString(this.msgId);
        dest.writeString(this.aid);
    }

    public ReceiveClientModel() {
    }

    public ReceiveClientModel(Parcel in) {
        this.msgId = in.readString();
        this.aid = in.readString();
    }

    public static final Creator<ReceiveClientModel> CREATOR = new Creator<ReceiveClientModel>() {
        @Override
        public ReceiveClientModel createFromParcel(Parcel source) {
            return new ReceiveClientModel(source);
        }

        @Override
        public ReceiveClientModel[] newArray(int size) {
            return new ReceiveClientModel[size];
        }
    };
}
