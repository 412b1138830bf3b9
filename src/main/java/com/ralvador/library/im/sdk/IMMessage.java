/*
 * Holds one message and moves it between Android components as a Parcelable. IMDataConsumerThread
 * fills it from a poll reply through the setters. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.ralvador.library.im.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat or push message as handed to the app: content is the message's JSON text.
 */
public class IMMessage implements Parcelable {

    public long msgId;
    public long timestamp;
    public int priority;
    public int msgType;
    public int conversationId;
    public String content;

    public IMMessage() {
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * The id as the server's JSON carries it; text that is no number gives 0.
     */
    public void setMsgId(String msgId) {
        try {
            // A null string also throws NumberFormatException here, so a missing id becomes 0 as
            // well, and so does a number beyond the long range.
            this.msgId = Long.parseLong(msgId);
        } catch (NumberFormatException e) {
            this.msgId = 0;
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Only the id, conversation and content are shown; timestamp, priority and type are left
        // out.
        return "[msgId=" + msgId + ",cid=" + conversationId + ",content=" + content + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs, three ints, then the string, read back in the same order below. A null
        // content is carried through by writeString.
        dest.writeLong(msgId);
        dest.writeLong(timestamp);
        dest.writeInt(priority);
        dest.writeInt(msgType);
        dest.writeInt(conversationId);
        dest.writeString(content);
    }

    protected IMMessage(Parcel in) {
        msgId = in.readLong();
        timestamp = in.readLong();
        priority = in.readInt();
        msgType = in.readInt();
        conversationId = in.readInt();
        content = in.readString();
    }

    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel source) {
            return new IMMessage(source);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };
}
