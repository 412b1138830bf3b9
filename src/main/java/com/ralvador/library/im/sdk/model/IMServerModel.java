/*
 * Decodes an incoming frame from a MINA IoBuffer. The header is decoded first, then the injected
 * IMServerMessageContentBuilder picks a body decoder for that header, and that decoder reads the
 * rest of the frame. Only the one-argument constructor sets that builder, so decode needs an
 * instance made that way.
 */
package com.ralvador.library.im.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.IMHeader;

public class IMServerModel implements IMClientDecoder {

    /**
     * Stays null for instances made by the no-argument or Parcel constructors.
     */
    private IMServerMessageContentBuilder builder;

    public interface IMServerMessageContentBuilder {
        IMClientDecoder build(IMHeader header);
    }

    public IMServerModel(IMServerMessageContentBuilder builder) {
        this.builder = builder;
    }

    public IMServerModel() {
    }

    public IMHeader header;
    public IMClientDecoder content;

    @Override
    public IMServerModel decode(IoBuffer ioBuffer) {
        // The header must be read first: it consumes the header bytes so the content decoder
        // starts at the body, and the factory below chooses by it.
        header = new IMHeader.Builder().decode(ioBuffer).build();

        // A null result means this header has no body decoder, and the body bytes stay unread in
        // the buffer.
        content = builder.build(header);
        if (content != null) content.decode(ioBuffer);
        return this;
    }

    @Override
    public String toString() {
        // Unlike the client model, the size decoded from the header is also printed; header must
        // be non-null.
        return String.format("[size=%d,flag=%d,msgType=%d,serialNo=%d\ncontent=%s]",
                header.getSize(),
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
        dest.writeParcelable(this.header, flags);
        dest.writeParcelable(this.content, flags);
    }

    public IMServerModel(Parcel in) {
        this.header = in.readParcelable(IMHeader.class.getClassLoader());
        this.content = in.readParcelable(IMClientDecoder.class.getClassLoader());
    }

    public static final Parcelable.Creator<IMServerModel> CREATOR = new Parcelable.Creator<IMServerModel>() {
        @Override
        public IMServerModel createFromParcel(Parcel source) {
            return new IMServerModel(source);
        }

        @Override
        public IMServerModel[] newArray(int size) {
            return new IMServerModel[size];
        }
    };
}
