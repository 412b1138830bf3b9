/*
 * Holds the server's authentication reply, filled by decode from a network IoBuffer and copied
 * across Android processes through Parcel. decode reads result as one byte, then aid and host via
 * Util.readString, then port as a two-byte integer via Util.readInt. writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

public class AuthServerModel implements IMClientDecoder {
    //Integer(1)	result	1：认证通过，0：认证未通过
    public int result;
    //String(12)	aid	认证账号
    public String aid;
    //String(64)	host	域名
    public String host;
    //Integer(2)	port	端口
    public int port;

    @Override
    public String toString() {
        return String.format("[result=%d,aid=%s,host=%s,port=%d]", result, aid, host, port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.aid);
        dest.writeString(this.host);
        dest.writeInt(this.port);
    }

    public AuthServerModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, string, string, int.
     * Changing one side without the other misaligns every later field.
     */
    public AuthServerModel(Parcel in) {
        this.result = in.readInt();
        this.aid = in.readString();
        this.host = in.readString();
        this.port = in.readInt();
    }

    public static final Creator<AuthServerModel> CREATOR = new Creator<AuthServerModel>() {
        @Override
        public AuthServerModel createFromParcel(Parcel source) {
            return new AuthServerModel(source);
        }

        @Override
        public AuthServerModel[] newArray(int size) {
            return new AuthServerModel[size];
        }
    };

    @Override
    public AuthServerModel decode(IoBuffer buffer) {
        // IoBuffer.get returns a signed byte, so result here ranges from -128 to 127.
        this.result = buffer.get();
        this.aid = Util.readString(buffer);
        this.host = Util.readString(buffer);
        this.port = Util.readInt(buffer, 2);
        return this;
    }
}
