/*
 * Carries a single protocol version number, encoded by Util.toByteArray with 4 and passed across
 * Parcels as one int.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;

import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;

public class ProtocolClientModel implements IMClientEncoder {

    public int protocolVersion;

    @Override
    public byte[] encode() {

        // No ByteBuffer is needed here: the converted array is returned as is, so its length is
        // whatever Util.toByteArray yields for the argument 4.
        byte[] protocolVersionBytes = Util.toByteArray(protocolVersion, 4);

        return protocolVersionBytes;
    }

    @Override
    public String toString() {
        return String.format("[protocolVersion=%d]", protocolVersion);
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int is read back by the Parcel constructor. Any added field must be written
        // and read at the same position.
        dest.writeInt(this.protocolVersion);
    }

    public ProtocolClientModel() {
    }

    public ProtocolClientModel(Parcel in) {
        this.protocolVersion = in.readInt();
    }

    public static final Creator<ProtocolClientModel> CREATOR = new Creator<ProtocolClientModel>() {
        @Override
        public ProtocolClientModel createFromParcel(Parcel source) {
            return new ProtocolClientModel(source);
        }

        @Override
        public ProtocolClientModel[] newArray(int size) {
            return new ProtocolClientModel[size];
        }
    };
}
