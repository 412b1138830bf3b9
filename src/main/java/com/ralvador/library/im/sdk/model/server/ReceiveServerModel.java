/*
 * Decodes an incoming chat message: an id string, a message-data string parsed as JSON into
 * MessageBodyModel, and a one-byte feedback flag. When IMConstant.SDK_VERSION is 2 or higher, the
 * data string is first treated as Base64 text of deflate-compressed bytes and expanded by
 * decompressData. For Parcel transfer, the message body goes through writeParcelable and is read
 * back with its own class loader.
 */
package com.ralvador.library.im.sdk.model.server;

import android.os.Parcel;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import org.apache.mina.core.buffer.IoBuffer;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.config.IMConstant;
import com.ralvador.library.im.sdk.model.IMClientDecoder;
import com.ralvador.library.im.sdk.model.MessageBodyModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterOutputStream;

public class ReceiveServerModel implements IMClientDecoder {

    //String(36)	msgid	消息ID(唯一)
    public String msgId;
    //String	msgdata	消息的json串
    public MessageBodyModel msgData;
    //Integer(1)	feedback	反馈请求 1：请求 ， 0：不需要反压
    public int feedback;

    @Override
    public String toString() {
        return String.format("[msgId=%s,msgData=%s,feedback=%d]", msgId, msgData, feedback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeParcelable(this.msgData, flags);
        dest.writeInt(this.feedback);
    }

    public ReceiveServerModel() {
    }

    public ReceiveServerModel(Parcel in) {
        this.msgId = in.readString();
        this.msgData = in.readParcelable(MessageBodyModel.class.getClassLoader());
        this.feedback = in.readInt();
    }

    public static final Creator<ReceiveServerModel> CREATOR = new Creator<ReceiveServerModel>() {
        @Override
        public ReceiveServerModel createFromParcel(Parcel source) {
            return new ReceiveServerModel(source);
        }

        @Override
        public ReceiveServerModel[] newArray(int size) {
            return new ReceiveServerModel[size];
        }
    };

    @Override
    public ReceiveServerModel decode(IoBuffer buffer) {
        this.msgId = Util.readString(buffer);

        // The wire order is id, data, feedback, so the data string must be read before feedback or
        // feedback would consume the wrong bytes.
        String msgDatas = Util.readString(buffer);
        if (IMConstant.SDK_VERSION >= 2) {
            msgDatas = decompressData(msgDatas);
        }
        try {
            // A JSON parse failure is only printed, which leaves msgData null on a fresh instance.
            // Decoding still goes on to read feedback, so the buffer stays in step.
            this.msgData = JSON.parseObject(msgDatas, MessageBodyModel.class);
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        this.feedback = Util.readInt(buffer, 1);

        return this;
    }

    /**
     * 解压缩数据
     */
    public static String decompressData(String data) {
        // Returns null when any step fails, such as null input, bad Base64 or a corrupt deflate
        // stream, because every exception is caught and printed.
        String jsonString = null;
        ByteArrayOutputStream baos = null;
        InflaterOutputStream ios = null;
        try {
            baos = new ByteArrayOutputStream();
            ios = new InflaterOutputStream(baos);
            ios.write(Base64.decode(data.getBytes(), Base64.DEFAULT));
            // toString decodes the inflated bytes with the platform default charset.
            jsonString = baos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != ios) {
                    ios.close();
                }
                if (null != baos) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonString;
    }
}
