/*
 * Decodes the server's heartbeat message, whose only field is a two-byte interval read through
 * Util.readInt, and passes it between processes as a Parcelable holding one int.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

public class HeartBeatServerModel implements IMClientDecoder {
    //heartbeattime Integer(2) 客户端应该多少秒后发送一个心跳包
    public int heartBeatTime;

    @Override
    public String toString() {
        return String.format("[heartBeatTime=%d]", heartBeatTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.heartBeatTime);
    }

    public HeartBeatServerModel() {
    }

    /**
     * Must read the single int that writeToParcel writes.
     */
    public HeartBeatServerModel(Parcel in) {
        this.heartBeatTime = in.readInt();
    }

    public static final Creator<HeartBeatServerModel> CREATOR = new Creator<HeartBeatServerModel>() {
        @Override
        public HeartBeatServerModel createFromParcel(Parcel source) {
            return new HeartBeatServerModel(source);
        }

        @Override
        public HeartBeatServerModel[] newArray(int size) {
            return new HeartBeatServerModel[size];
        }
    };

    @Override
    public HeartBeatServerModel decode(IoBuffer buffer) {
        // Per the field comment the interval is in seconds. The value is stored as read, with no
        // unit conversion or bounds check.
        this.heartBeatTime = Util.readInt(buffer, 2);
        return this;
    }
}
