/*
 * Encodes a heartbeat payload from the aid string and app id. The output is a Util.buildSize
 * block, then the aid bytes, then the app id from Util.toByteArray with 2. Instances are rebuilt
 * from a Parcel through CREATOR.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;

import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;

import java.nio.ByteBuffer;

public class HeartBeatClientModel implements IMClientEncoder {

    public String aid;
    public int appId;

    @Override
    public byte[] encode() {

        // Unlike AuthClientModel, an empty aid is not substituted here, and a null aid throws
        // NullPointerException. Sizes are byte counts in the default charset.
        byte[] aidb = aid.getBytes();
        byte[] aids = Util.buildSize(aidb.length);
        byte[] apex = Util.toByteArray(appId, 2);

        // The capacity equals the summed piece lengths, so the returned array holds exactly the
        // size block, the aid and the app id.
        ByteBuffer byteBuffer = ByteBuffer.allocate(aidb.length + aids.length + apex.length);
        byteBuffer
                .put(aids)
                .put(aidb)
                .put(apex);

        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return String.format("[aid=%s,appId=%d]", aid, appId);
    }

    public HeartBeatClientModel setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public HeartBeatClientModel setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the string first, then the int.
        dest.writeString(this.aid);
        dest.writeInt(this.appId);
    }

    public HeartBeatClientModel() {
    }

    public HeartBeatClientModel(Parcel in) {
        this.aid = in.readString();
        this.appId = in.readInt();
    }

    public static final Creator<HeartBeatClientModel> CREATOR = new Creator<HeartBeatClientModel>() {
        @Override
        public HeartBeatClientModel createFromParcel(Parcel source) {
            return new HeartBeatClientModel(source);
        }

        @Override
        public HeartBeatClientModel[] newArray(int size) {
            return new HeartBeatClientModel[size];
        }
    };
}
