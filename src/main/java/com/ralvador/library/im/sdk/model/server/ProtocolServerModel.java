/*
 * Decodes the server's protocol negotiation reply: a four-byte protocol version, then one byte
 * each for encryption mode and compression mode. decode copies the version bytes into a scratch
 * ByteBuffer so Util.convertByteToInt can turn them into an int, then reads the two mode bytes
 * directly. Parcel writes and reads the three fields as ints in the same order.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

import java.nio.ByteBuffer;

public class ProtocolServerModel implements IMClientDecoder {
    // Integer(4)   检查协议版本（回传)
    public int protocolVersion;
    //Integer(1)    加密方式，详见加密方式说明
    public int encryptMode;
    //Integer(1)    压缩方式,详见压缩方式说明
    public int compressMode;

    @Override
    public String toString() {
        return String.format("[protocolVersion=%d,encryptMode=%d,compressMode=%d]", protocolVersion, encryptMode, compressMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.encryptMode);
        dest.writeInt(this.compressMode);
    }

    public ProtocolServerModel() {
    }

    public ProtocolServerModel(Parcel in) {
        this.protocolVersion = in.readInt();
        this.encryptMode = in.readInt();
        this.compressMode = in.readInt();
    }

    public static final Creator<ProtocolServerModel> CREATOR = new Creator<ProtocolServerModel>() {
        @Override
        public ProtocolServerModel createFromParcel(Parcel source) {
            return new ProtocolServerModel(source);
        }

        @Override
        public ProtocolServerModel[] newArray(int size) {
            return new ProtocolServerModel[size];
        }
    };

    @Override
    public ProtocolServerModel decode(IoBuffer buffer) {
        // allocate gives a heap buffer whose array() is exactly these four bytes, in the order
        // they were read from the IoBuffer.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        for (int i = 0; i < 4; i++) {
            byteBuffer.put(buffer.get());
        }
        this.protocolVersion = Util.convertByteToInt(byteBuffer.array());

        // Each mode is a signed byte from IoBuffer.get, so the mode fields range from -128 to 127.
        this.encryptMode = buffer.get();
        this.compressMode = buffer.get();
        return this;
    }
}
