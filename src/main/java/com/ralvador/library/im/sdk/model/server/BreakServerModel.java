/*
 * Decodes the server's disconnect notice and carries it between processes as a Parcelable. decode
 * reads reason as one byte, then closewait and reconnectwait as two-byte integers through
 * Util.readInt, in that fixed wire order. The buffer must therefore be positioned at the start of
 * this message body.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;

import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientDecoder;

public class BreakServerModel implements IMClientDecoder {
    //Integer(1)	reason	断开原因，详见断开原因说明
    public int reason;
    //Integer(2)	closewait	超过多少秒没有读数据，则断开连接(必填)
    public int closewait;
    //Integer(2)	reconnectwait	客户端重连等待时间(必填)
    public int reconnectwait;

    @Override
    public String toString() {
        return String.format("[reason=%d,closewait=%d,reconnectwait=%d]", reason, closewait, reconnectwait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reason);
        dest.writeInt(this.closewait);
        dest.writeInt(this.reconnectwait);
    }

    public BreakServerModel() {
    }

    /**
     * Field order must match writeToParcel: reason, closewait, reconnectwait. Each is stored as a
     * full int even though the wire sizes differ.
     */
    public BreakServerModel(Parcel in) {
        this.reason = in.readInt();
        this.closewait = in.readInt();
        this.reconnectwait = in.readInt();
    }

    public static final Creator<BreakServerModel> CREATOR = new Creator<BreakServerModel>() {
        @Override
        public BreakServerModel createFromParcel(Parcel source) {
            return new BreakServerModel(source);
        }

        @Override
        public BreakServerModel[] newArray(int size) {
            return new BreakServerModel[size];
        }
    };

    @Override
    public BreakServerModel decode(IoBuffer buffer) {
        // The other models read one-byte fields with buffer.get directly, but this one goes
        // through Util.readInt with a width of 1.
        this.reason = Util.readInt(buffer, 1);
        this.closewait = Util.readInt(buffer, 2);
        this.reconnectwait = Util.readInt(buffer, 2);
        return this;
    }
}
