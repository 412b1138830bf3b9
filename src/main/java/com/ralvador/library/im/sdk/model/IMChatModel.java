/*
 * Holds the state of one chat, namely its message list, access info, typing markers, version,
 * subscription and mute flags, unread count and rt, and can be passed through Android Parcels.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position and not by name.
 */
package com.ralvador.library.im.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvador.library.im.sdk.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class IMChatModel implements Parcelable {
    public List<IMMessage> mMessages;//ListDatas
    public DataModel.ChatModel mChatModel;//AccessInfo
    public List<String> typing;//对方正在输入
    public long v1;//版本号
    public boolean fol;//是否是订阅
    public boolean mute;//是否设置免打扰
    public int unread;//未读消息数
    public int rt;//回复评论的时间

    public IMChatModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is mMessages, mChatModel, typing, v1, fol, mute, unread, rt; the constructor
        // below reads in exactly this order.
        dest.writeList(this.mMessages);
        dest.writeParcelable(this.mChatModel,flags);
        dest.writeStringList(this.typing);
        dest.writeLong(this.v1);
        // Booleans go out as one byte, 1 or 0, and come back as true for any nonzero byte.
        dest.writeByte(this.fol ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mute?(byte)1:(byte)0);
        dest.writeInt(this.unread);
        dest.writeInt(this.rt);
    }

    public IMChatModel(Parcel in) {
        // readList adds into an existing list, so an empty list is created first.
        this.mMessages = new ArrayList<IMMessage>();
        in.readList(this.mMessages, IMMessage.class.getClassLoader());
        this.mChatModel = in.readParcelable(DataModel.ChatModel.class.getClassLoader());
        // createStringArrayList is the reading counterpart of writeStringList.
        this.typing = in.createStringArrayList();
        this.v1 = in.readLong();
        this.fol = in.readByte() != 0;
        this.mute = in.readByte()!=0;
        this.unread = in.readInt();
        this.rt = in.readInt();
    }
    public static final Creator<IMChatModel> CREATOR = new Creator<IMChatModel>() {
        @Override
        public IMChatModel createFromParcel(Parcel source) {
            return new IMChatModel(source);
        }

        @Override
        public IMChatModel[] newArray(int size) {
            return new IMChatModel[size];
        }
    };
}
