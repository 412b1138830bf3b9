/*
 * Models an outgoing message as an IMHeader plus a content encoder and turns them into bytes, with
 * the header bytes followed by the content bytes. Encoding the content comes first, because its
 * length is written into the header before the header itself is encoded. The Builder fills one
 * instance in place. Header and content can also pass through Parcels as a pair.
 */
package com.ralvador.library.im.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvador.library.im.sdk.IMHeader;

import java.nio.ByteBuffer;

public class IMClientModel implements IMClientEncoder, Parcelable {

    public IMHeader header;

    public IMClientEncoder content;

    public IMClientModel() {
    }

    /**
     * Each build() returns the same instance, so setters called after build() change a model
     * already handed out.
     */
    public static final class Builder {
        private final IMClientModel mIMClientMessage;

        public Builder() {
            mIMClientMessage = new IMClientModel();
        }

        public Builder header(IMHeader header) {
            mIMClientMessage.header = header;
            return this;
        }

        public Builder content(IMClientEncoder content) {
            mIMClientMessage.content = content;
            return this;
        }

        public IMClientModel build() {
            return mIMClientMessage;
        }
    }

    @Override
    public byte[] encode() {
        // Encodes the content first, because the header needs its size. For example, 20 content
        // bytes give setSize(20), and with H header bytes the buffer is H+20 bytes, header first.
        // Both header and content must be non-null here.
        byte[] contentBytes = content.encode();
        header.setSize(contentBytes.length);
        byte[] headerBytes = header.encode();
        return ByteBuffer.allocate(headerBytes.length + contentBytes.length).put(headerBytes).put(contentBytes).array();
    }

    public void setContent(IMClientEncoder content) {
        this.content = content;
    }

    public void setHeader(IMHeader header) {
        this.header = header;
    }

    @Override
    public String toString() {
        // Reads header unconditionally, so it must be set; a null content prints as null.
        return String.format("[flag=%d,msgType=%d,serialNo=%d\ncontent=%s]",
                header.getFlag(),
                header.getMsgType(),
                header.getSerialNo(),
                content != null ? content.toString() : "null");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes header then content, matching the read order in the Parcel constructor.
        dest.writeParcelable(this.header, flags);
        dest.writeParcelable(this.content, flags);
    }

    public IMClientModel(Parcel in) {
        this.header = in.readParcelable(IMHeader.class.getClassLoader());
        this.content = in.readParcelable(IMClientEncoder.class.getClassLoader());
    }

    public static final Creator<IMClientModel> CREATOR = new Creator<IMClientModel>() {
        @Override
        public IMClientModel createFromParcel(Parcel source) {
            return new IMClientModel(source);
        }

        @Override
        public IMClientModel[] newArray(int size) {
            return new IMClientModel[size];
        }
    };
}
