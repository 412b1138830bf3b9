/*
 * Represents one studio chat message that can be built from JSON text with fastjson or moved
 * through a Parcel. parse reads the JSON inside a MessageModel and then stamps the result with
 * that model's timestamp and messageId. parseHistory takes the JSON content of an
 * instant-messaging library message as it is. Both return null instead of throwing when input is
 * missing or the JSON is malformed, and an optional ImageEntity is nested and parcelled with its
 * class name.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.avos.avoscloud.im.v2.AVIMMessage;

@SuppressWarnings("unused")
public class ChatStudioMessageModel implements Parcelable {
    /**
     * Values for the type field. A message built with the no-argument constructor keeps type 0,
     * the same as TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BEGIN = 1;
    public static final int TYPE_LIVING = 2;

    public long timestamp;
    public long message_id;
    public int type;
    public String text;
    public ImageEntity image;
    public boolean state;
    public String url;


    public ChatStudioMessageModel() {

    }

    /**
     * Sets only the type; every other field keeps its default of 0, false or null until it is set.
     */
    public ChatStudioMessageModel(int type) {
        this.type = type;
    }

    /**
     * Returns null for a null model or empty message text. Otherwise the parsed object's timestamp
     * and message_id are overwritten with the envelope's values, so any such keys in the JSON are
     * ignored.
     */
    public static ChatStudioMessageModel parse(MessageModel messageModel) {
        if (messageModel == null) {
            return null;
        }
        if (TextUtils.isEmpty(messageModel.message)) {
            return null;
        }
        try {
            ChatStudioMessageModel chatRelationModel = JSON.parseObject(messageModel.message, ChatStudioMessageModel.class);
            chatRelationModel.setTimestamp(messageModel.timestamp);
            chatRelationModel.setMessageId(messageModel.messageId);
            return chatRelationModel;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a message from the JSON text of a message of the studio's history. Returns null when
     * the message or its content is empty or the JSON cannot be parsed.
     */
    public static ChatStudioMessageModel parseHistory(AVIMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        try {
            // Unlike parse, this applies no timestamp or message id, so both stay 0 unless the
            // JSON itself carries them.
            return JSON.parseObject(message.getContent(), ChatStudioMessageModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public void setMessageId(long message_id) {
        this.message_id = message_id;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Order: timestamp, message_id, type, text, state, image, url. The Parcel constructor reads the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeLong(this.message_id);
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        // A null image is written as a null marker and read back as null.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.url);
    }

    public ChatStudioMessageModel(Parcel in) {
        this.timestamp = in.readLong();
        this.message_id = in.readLong();
        this.type = in.readInt();
        this.text = in.readString();
        this.state = in.readByte() != 0;
        // ImageEntity's class loader lets readParcelable find the nested CREATOR from the stored
        // class name.
        this.image = in.readParcelable(ImageEntity.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ChatStudioMessageModel> CREATOR = new Parcelable.Creator<ChatStudioMessageModel>() {
        @Override
        public ChatStudioMessageModel createFromParcel(Parcel source) {
            return new ChatStudioMessageModel(source);
        }

        @Override
        public ChatStudioMessageModel[] newArray(int size) {
            return new ChatStudioMessageModel[size];
        }
    };

    /**
     * Image data for a message: url, width, height, type and thumb_url, written and read in that
     * order. Width and height are the only ints.
     */
    public static class ImageEntity implements Parcelable {
        public String url;
        public int width;
        public int height;
        public String type;
        public String thumb_url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.type);
            dest.writeString(this.thumb_url);
        }

        public ImageEntity() {
        }

        public ImageEntity(Parcel in) {
            this.url = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.type = in.readString();
            this.thumb_url = in.readString();
        }

        public static final Parcelable.Creator<ImageEntity> CREATOR = new Parcelable.Creator<ImageEntity>() {
            @Override
            public ImageEntity createFromParcel(Parcel source) {
                return new ImageEntity(source);
            }

            @Override
            public ImageEntity[] newArray(int size) {
                return new ImageEntity[size];
            }
        };
    }
}
