/*
 * Encodes an outgoing message in three parts. First comes the message id as a size block plus its
 * bytes, then the body serialised to JSON with fastjson as a size block plus its bytes, then the
 * feedback value as one trailing byte. The body is a MessageBodyModel, which is nested as a
 * Parcelable when this model crosses a Parcel.
 */
package com.ralvador.library.im.sdk.model.client;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralvador.library.im.sdk.Util;
import com.ralvador.library.im.sdk.model.IMClientEncoder;
import com.ralvador.library.im.sdk.model.MessageBodyModel;

import java.nio.ByteBuffer;

public class SendClientModel implements IMClientEncoder {

    public String msgId;
    public MessageBodyModel msgData;
    public int feedback;

    @Override
    public byte[] encode() {

        // A null msgId throws NullPointerException here, before any serialisation. Byte sizes
        // follow the platform default charset.
        byte[] msgIdb = msgId.getBytes();
        byte[] msgIds = Util.buildSize(msgIdb.length);
        byte[] msgDatab;
        byte[] msgDatas;

        // If fastjson throws JSONException, both the size block and the data stay empty. The
        // encoded result is then just the message id part followed by the feedback byte.
        try {
            msgDatab = JSON.toJSONString(msgData).getBytes();
            msgDatas = Util.buildSize(msgDatab.length);
        } catch (JSONException e) {
            e.printStackTrace();
            msgDatas = new byte[0];
            msgDatab = new byte[0];
        }

        // The extra 1 reserves room for the feedback byte, which is put last.
        ByteBuffer byteBuffer = ByteBuffer.allocate(
                msgIdb.length
                        + msgDatab.length
                        + msgIds.length
                        + msgDatas.length
                        + 1
        );

        byteBuffer
                .put(msgIds)
                .put(msgIdb)
                .put(msgDatas)
                .put(msgDatab)
                .put(Util.toByteArray(feedback, 1));

        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return String.format("[msgId=%s,msgData=%s,feedback=%d]", msgId, msgData, feedback);
    }

    public SendClientModel setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public SendClientModel setMsgData(MessageBodyModel msgData) {
        this.msgData = msgData;
        return this;
    }

    public SendClientModel setFeedback(int feedback) {
        this.feedback = feedback;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        // The body is nested with the same flags. The constructor reads it back with
        // MessageBodyModel's class loader so the Parcel can resolve that class.
        dest.writeParcelable(this.msgData, flags);
        dest.writeInt(this.feedback);
    }

    public SendClientModel() {
    }

    public SendClientModel(Parcel in) {
        this.msgId = in.readString();
        this.msgData = in.readParcelable(MessageBodyModel.class.getClassLoader());
        this.feedback = in.readInt();
    }

    public static final Creator<SendClientModel> CREATOR = new Creator<SendClientModel>() {
        @Override
        public SendClientModel createFromParcel(Parcel source) {
            return new SendClientModel(source);
        }

        @Override
        public SendClientModel[] newArray(int size) {
            return new SendClientModel[size];
        }
    };
}
