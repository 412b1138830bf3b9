/*
 * Carries the data part of a server poll reply, its message list, chat details and counters, and
 * makes each of its three types Parcelable. IMDataConsumerThread reads msgs, typing, v1, oln,
 * max_id and itv. For each type, the Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.ralvador.library.im.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class DataModel implements Parcelable {
    /**
     * Each entry becomes one IMMessage in IMDataConsumerThread; null is allowed and means no
     * messages.
     */
    public List<DataModel.MessageModel> msgs;
    public ChatModel chat;
    public long cnt;
    /**
     * Combined with the ids in msgs, and the larger one is passed to pollMessage.
     */
    public long max_id;
    public boolean fol;
    public boolean mute;
    /**
     * Passed with v1 to onTyping as they are, possibly null.
     */
    public List<String> typing;
    public int unread;
    public int rt;
    public long v1;
    /**
     * Passed to onUserCountUpdate.
     */
    public int oln;
    /**
     * Used unchanged as the delay of the next poll.
     */
    public int itv;

    public DataModel() {
    }

    protected DataModel(Parcel in) {
        // writeTypedList writes a marker for a null list, so createTypedArrayList returns null
        // again and a null msgs survives the round trip; the same holds for typing.
        this.msgs = in.createTypedArrayList(DataModel.MessageModel.CREATOR);
        // writeParcelable stores the class name before the fields, so reading needs a class loader
        // that can find ChatModel. A null chat is carried as null.
        this.chat = in.readParcelable(ChatModel.class.getClassLoader());
        this.cnt = in.readLong();
        this.max_id = in.readLong();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        this.fol = in.readByte() != 0;
        this.mute = in.readByte() != 0;
        this.typing = in.createStringArrayList();
        this.unread = in.readInt();
        this.rt = in.readInt();
        this.v1 = in.readLong();
        this.oln = in.readInt();
        this.itv = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the
        // constructor; otherwise every later field reads the wrong bytes.
        dest.writeTypedList(this.msgs);
        dest.writeParcelable(this.chat, flags);
        dest.writeLong(this.cnt);
        dest.writeLong(this.max_id);
        dest.writeByte(this.fol ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.typing);
        dest.writeInt(this.unread);
        dest.writeInt(this.rt);
        dest.writeLong(this.v1);
        dest.writeInt(this.oln);
        dest.writeInt(this.itv);
    }

    /**
     * Lets Parcel rebuild a DataModel through the protected constructor.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel source) {
            return new DataModel(source);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };

    public static class MessageModel implements Parcelable {
        /**
         * Text as received; IMMessage.setMsgId parses it and turns text that is no number into 0.
         */
        public String id;
        /**
         * Copied to the message's timestamp.
         */
        public long tm;
        /**
         * Becomes the message's content.
         */
        public String data;

        public MessageModel() {
        }

        protected MessageModel(Parcel in) {
            this.id = in.readString();
            this.tm = in.readLong();
            this.data = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A string, a long and a string, in the order the constructor reads them.
            dest.writeString(this.id);
            dest.writeLong(this.tm);
            dest.writeString(this.data);
        }

        public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
            @Override
            public MessageModel createFromParcel(Parcel source) {
                return new MessageModel(source);
            }

            @Override
            public MessageModel[] newArray(int size) {
                return new MessageModel[size];
            }
        };
    }

    /**
     * Read and written here only through Parcel; the consumer threads do not use it.
     */
    public static class ChatModel implements Parcelable {
        public long cnt;
        public long max_id;
        public int fol_cnt;
        public String title;
        /**
         * A string here, unlike the long tm of MessageModel.
         */
        public String timestamp;
        public List<String> icons;
        public String art_title;
        public String art_thumb;
        public String art_scheme;
        public String art_id;
        public String art_type;
        public long chat_id;

        public ChatModel() {
        }

        protected ChatModel(Parcel in) {
            // Reads the fields in the order writeToParcel writes them; a null icons list comes
            // back as null.
            this.cnt = in.readLong();
            this.max_id = in.readLong();
            this.fol_cnt = in.readInt();
            this.title = in.readString();
            this.timestamp = in.readString();
            this.icons = in.createStringArrayList();
            this.art_title = in.readString();
            this.art_thumb = in.readString();
            this.art_scheme = in.readString();
            this.art_id = in.readString();
            this.art_type = in.readString();
            this.chat_id = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.cnt);
            dest.writeLong(this.max_id);
            dest.writeInt(this.fol_cnt);
            dest.writeString(this.title);
            dest.writeString(this.timestamp);
            dest.writeStringList(this.icons);
            dest.writeString(this.art_title);
            dest.writeString(this.art_thumb);
            dest.writeString(this.art_scheme);
            dest.writeString(this.art_id);
            dest.writeString(this.art_type);
            dest.writeLong(this.chat_id);
        }

        public static final Creator<ChatModel> CREATOR = new Creator<ChatModel>() {
            @Override
            public ChatModel createFromParcel(Parcel source) {
                return new ChatModel(source);
            }

            @Override
            public ChatModel[] newArray(int size) {
                return new ChatModel[size];
            }
        };
    }
}
