/*
 * Decodes the server's login reply, a single one-byte result, and carries it between processes as
 * a Parcelable.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

public class LoginServerModel implements IMClientDecoder {
    //Integer(1)	fb	ACK的反馈
    public int result;

    @Override
    public String toString() {
        return String.format("[result=%d]", result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
    }

    public LoginServerModel() {
    }

    /**
     * Reads back the one int written by writeToParcel.
     */
    public LoginServerModel(Parcel in) {
        this.result = in.readInt();
    }

    public static final Creator<LoginServerModel> CREATOR = new Creator<LoginServerModel>() {
        @Override
        public LoginServerModel createFromParcel(Parcel source) {
            return new LoginServerModel(source);
        }

        @Override
        public LoginServerModel[] newArray(int size) {
            return new LoginServerModel[size];
        }
    };

    @Override
    public LoginServerModel decode(IoBuffer buffer) {
        // The field comment calls this value fb, but it is stored in result. buffer.get yields a
        // signed byte, so wire values above 127 come out negative.
        this.result = buffer.get();
        return this;
    }
}
