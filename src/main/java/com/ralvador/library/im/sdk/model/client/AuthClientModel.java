/*
 * Builds the client authentication payload from aid, uuid, user agent, app id and uid. Callers
 * fill the fields through chained setters or restore them from a Parcel, and encode() then turns
 * them into one byte array. Each string is written as a Util.buildSize block followed by its
 * bytes, then the app id from Util.toByteArray with 2 and the uid with 4. The Parcel order is
 * separate from this wire order.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;
import android.text.TextUtils;

import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;

import java.nio.ByteBuffer;

public class AuthClientModel implements IMClientEncoder {

    public String aid;
    public String uuid;
    public String userAgent;
    public int appId;
    public int uid;

    @Override
    public byte[] encode() {

        byte[] aidb;

        // An empty or null aid is replaced by Util.toByteArray(0, 2), so the size block reports
        // that array's length rather than zero. uuid and userAgent have no such guard, and a null
        // in either throws NullPointerException on getBytes().
        if (TextUtils.isEmpty(aid)) {
            aidb = Util.toByteArray(0, 2);
        } else {
            aidb = aid.getBytes();
        }

        // getBytes() uses the platform default charset, so sizes count bytes, not characters. For
        // example, a two-character string with one non-ASCII letter gives more than two bytes
        // under UTF-8.
        byte[] aids = Util.buildSize(aidb.length);
        byte[] uuidb = uuid.getBytes();
        byte[] uuids = Util.buildSize(uuidb.length);
        byte[] useragentb = userAgent.getBytes();
        byte[] useragents = Util.buildSize(useragentb.length);
        byte[] apex = Util.toByteArray(appId, 2);
        byte[] uidb = Util.toByteArray(uid, 4);

        // The capacity is the exact sum of every piece, so the puts fill the buffer completely and
        // array() returns it with no trailing slack.
        ByteBuffer bb = ByteBuffer.allocate(
                aidb.length
                        + aids.length
                        + uuidb.length
                        + uuids.length
                        +
                        useragentb.length
                        + useragents.length
                        +
                        apex.length
                        + uidb.length
        );
        bb
                .put(aids)
                .put(aidb)
                .put(uuids)
                .put(uuidb)
                .put(useragents)
                .put(useragentb)
                .put(apex)
                .put(uidb);

        return bb.array();
    }

    @Override
    public String toString() {
        return String.format("[aid=%s,uuid=%s,userAgent=%s,appId=%d,uid=%d]", aid, uuid, userAgent,
                appId, uid);
    }

    public AuthClientModel setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public AuthClientModel setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public AuthClientModel setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public AuthClientModel setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public AuthClientModel setUid(int uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. Changing one
        // side without the other shifts every later value.
        dest.writeString(this.aid);
        dest.writeString(this.uuid);
        dest.writeString(this.userAgent);
        dest.writeInt(this.appId);
        dest.writeInt(this.uid);
    }

    public AuthClientModel() {
    }

    public AuthClientModel(Parcel in) {
        this.aid = in.readString();
        this.uuid = in.readString();
        this.userAgent = in.readString();
        this.appId = in.readInt();
        this.uid = in.readInt();
    }

    public static final Creator<AuthClientModel> CREATOR = new Creator<AuthClientModel>() {
        @Override
        public AuthClientModel createFromParcel(Parcel source) {
            return new AuthClientModel(source);
        }

        @Override
        public AuthClientModel[] newArray(int size) {
            return new AuthClientModel[size];
        }
    };
}
