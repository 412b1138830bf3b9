/*
 * Describes the fixed 10-byte header of an IM frame and converts it to and from bytes. encode
 * writes the four fields big-endian through Util. Builder either sets the fields one by one or
 * reads them back with decode in the same order. The Parcelable part carries a header between
 * Android components as four ints.
 */
package com.ralvador.library.im.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.mina.core.buffer.IoBuffer;

import java.nio.ByteBuffer;

/**
 * Frame header: size of the content (4 bytes), flag (1), message type (1), serial number (4).
 */
public class IMHeader implements Parcelable {

    /**
     * Sum of the field widths 4+1+1+4; encode allocates exactly this many bytes and decode
     * consumes this many.
     */
    public static final int LENGTH = 10;

    public int size;
    public int flag;
    public int msgType;
    public int serialNo;

    public IMHeader() {
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getFlag() {
        return flag;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSerialNo() {
        return serialNo;
    }

    /**
     * Each field is cut to its width, so a flag or msgType above 255 keeps only its low byte.
     * Example: size 300, flag 0, msgType 5 and serialNo 7 give 00 00 01 2C 00 05 00 00 00 07.
     */
    public byte[] encode() {
        return ByteBuffer.allocate(LENGTH)
                .put(Util.toByteArray(size, 4))
                .put(Util.toByteArray(flag, 1))
                .put(Util.toByteArray(msgType, 1))
                .put(Util.toByteArray(serialNo, 4))
                .array();
    }

    public static final class Builder {
        /**
         * build returns this same instance rather than a copy, so setting a field after build also
         * changes the header already built.
         */
        private final IMHeader mHeader = new IMHeader();

        public Builder size(int size) {
            mHeader.size = size;
            return this;
        }

        public Builder flag(int flag) {
            mHeader.flag = flag;
            return this;
        }

        public Builder msgType(int msgType) {
            mHeader.msgType = msgType;
            return this;
        }

        public Builder serialNo(int serialNo) {
            mHeader.serialNo = serialNo;
            return this;
        }

        /**
         * Reads the header fields from the buffer, which must hold at least LENGTH bytes.
         */
        public Builder decode(IoBuffer buffer) {
            // The order matches encode, and each read advances the buffer. The one-byte fields
            // come back as 0 to 255, while a four-byte value with its top bit set comes back
            // negative.
            mHeader.size = Util.readInt(buffer, 4);
            mHeader.flag = Util.readInt(buffer, 1);
            mHeader.msgType = Util.readInt(buffer, 1);
            mHeader.serialNo = Util.readInt(buffer, 4);
            return this;
        }

        public IMHeader build() {
            return mHeader;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them, so the two must change together.
        dest.writeInt(size);
        dest.writeInt(flag);
        dest.writeInt(msgType);
        dest.writeInt(serialNo);
    }

    protected IMHeader(Parcel in) {
        size = in.readInt();
        flag = in.readInt();
        msgType = in.readInt();
        serialNo = in.readInt();
    }

    public static final Creator<IMHeader> CREATOR = new Creator<IMHeader>() {
        @Override
        public IMHeader createFromParcel(Parcel source) {
            return new IMHeader(source);
        }

        @Override
        public IMHeader[] newArray(int size) {
            return new IMHeader[size];
        }
    };
}
