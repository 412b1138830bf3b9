/*
 * Carries one chat comment with its author, quoted comment, article, attachments and vote state,
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, and CREATOR uses that constructor to
 * rebuild instances. The getters and setId give access to a few of the fields.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.quaderel.news.entity.CommentLinkEntity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CommentChatModel implements Parcelable {
    public List<CommentLinkEntity> link;
    public List<com.quaderel.news.entity.AttachmentEntity> attachments;
    public int mStatus;
    public int status;
    public int pos;
    public String content;
    public int id;
    public String created_at;
    public String fold;
    public String up;
    public String down;
    public com.quaderel.news.entity.UserEntity user;
    public com.quaderel.news.entity.CommentEntity quote;
    public com.quaderel.news.entity.ArticleEntity article;
    public com.quaderel.news.entity.UserEntity sender;
    public String jump;
    public String scheme;
    public String comment_scheme;
    public boolean recommend;
    public int attachments_total;
    public boolean has_up;
    public boolean has_down;
    public long chat_id;
    public int type;
    public Calendar mCalendar;
    public long mTimestamp;
    /**
     * Private and set only when unparceling, so getAttachmentUrls returns the parceled list or
     * null.
     */
    private ArrayList<String> attachmentUrls;
    private Calendar calendar;

    public CommentChatModel() {
    }

    /**
     * The reads must follow writeToParcel's order and types exactly; a field added in one place
     * must go in the same spot in the other, or every later field is misread.
     */
    protected CommentChatModel(Parcel in) {
        // createTypedArrayList gives null when writeTypedList wrote a null list.
        this.link = in.createTypedArrayList(CommentLinkEntity.CREATOR);
        this.attachments = in.createTypedArrayList(com.quaderel.news.entity.AttachmentEntity.CREATOR);
        this.mStatus = in.readInt();
        this.status = in.readInt();
        this.pos = in.readInt();
        this.content = in.readString();
        this.id = in.readInt();
        this.created_at = in.readString();
        this.fold = in.readString();
        this.up = in.readString();
        this.down = in.readString();
        // readValue reads the type tag that writeValue wrote, so null round-trips and the class
        // loader resolves the nested type.
        this.user = (com.quaderel.news.entity.UserEntity) in.readValue(com.quaderel.news.entity.UserEntity.class.getClassLoader());
        this.quote = (com.quaderel.news.entity.CommentEntity) in.readValue(com.quaderel.news.entity.CommentEntity.class.getClassLoader());
        this.article = (com.quaderel.news.entity.ArticleEntity) in.readValue(com.quaderel.news.entity.ArticleEntity.class.getClassLoader());
        this.sender = (com.quaderel.news.entity.UserEntity) in.readValue(com.quaderel.news.entity.UserEntity.class.getClassLoader());
        this.jump = in.readString();
        this.scheme = in.readString();
        this.comment_scheme = in.readString();
        // Booleans travel as one byte each: 1 for true, 0 for false.
        this.recommend = in.readByte() != 0;
        this.attachments_total = in.readInt();
        this.has_up = in.readByte() != 0;
        this.has_down = in.readByte() != 0;
        this.chat_id = in.readLong();
        this.type = in.readInt();
        // Calendar goes through Java serialization, and a null is read back as null.
        this.mCalendar = (Calendar) in.readSerializable();
        this.mTimestamp = in.readLong();
        this.attachmentUrls = in.createStringArrayList();
        this.calendar = (Calendar) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // 0 because the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.link);
        dest.writeTypedList(this.attachments);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.status);
        dest.writeInt(this.pos);
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeString(this.created_at);
        dest.writeString(this.fold);
        dest.writeString(this.up);
        dest.writeString(this.down);
        dest.writeValue(this.user);
        dest.writeValue(this.quote);
        dest.writeValue(this.article);
        dest.writeValue(this.sender);
        dest.writeString(this.jump);
        dest.writeString(this.scheme);
        dest.writeString(this.comment_scheme);
        // Written as 1 or 0 to match the constructor's readByte() != 0.
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.attachments_total);
        dest.writeByte(this.has_up ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_down ? (byte) 1 : (byte) 0);
        dest.writeLong(this.chat_id);
        dest.writeInt(this.type);
        dest.writeSerializable(this.mCalendar);
        dest.writeLong(this.mTimestamp);
        dest.writeStringList(this.attachmentUrls);
        dest.writeSerializable(this.calendar);
    }

    /**
     * Parcel finds the unparceling factory through this public static field named CREATOR.
     */
    public static final Creator<CommentChatModel> CREATOR = new Creator<CommentChatModel>() {
        @Override
        public CommentChatModel createFromParcel(Parcel source) {
            return new CommentChatModel(source);
        }

        @Override
        public CommentChatModel[] newArray(int size) {
            return new CommentChatModel[size];
        }
    };

    public com.quaderel.news.entity.UserEntity getUser() {
        return user;
    }

    public ArrayList<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns calendar, not mCalendar; the two are parceled as separate fields.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public com.quaderel.news.entity.CommentEntity getQuote() {
        return quote;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
