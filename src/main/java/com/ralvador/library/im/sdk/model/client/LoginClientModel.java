/*
 * Encodes a login payload as the app id from Util.toByteArray with 2, followed by the aid passed
 * through Util.writeString. It also supports Parcel round trips through CREATOR. The setters here
 * return void, so calls cannot be chained as in the other client models.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;

import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;

import java.nio.ByteBuffer;

public class LoginClientModel implements IMClientEncoder {

    public int appId;
    public String aid;

    @Override
    public byte[] encode() {

        byte[] appIdBytes = Util.toByteArray(appId, 2);
        // Here the app id comes before the aid, the reverse of HeartBeatClientModel. The wire
        // order is fixed by the puts below.
        byte[] aidBytes = Util.writeString(aid);

        ByteBuffer byteBuffer = ByteBuffer.allocate(appIdBytes.length + aidBytes.length);
        byteBuffer
                .put(appIdBytes)
                .put(aidBytes);

        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return String.format("[appId=%d,aid=%s]", appId, aid);
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order, an int and then a string, mirrors the constructor below and is
        // independent of the encode() order.
        dest.writeInt(this.appId);
        dest.writeString(this.aid);
    }

    public LoginClientModel() {
    }

    public LoginClientModel(Parcel in) {
        this.appId = in.readInt();
        this.aid = in.readString();
    }

    public static final Creator<LoginClientModel> CREATOR = new Creator<LoginClientModel>() {
        @Override
        public LoginClientModel createFromParcel(Parcel source) {
            return new LoginClientModel(source);
        }

        @Override
        public LoginClientModel[] newArray(int size) {
            return new LoginClientModel[size];
        }
    };
}
