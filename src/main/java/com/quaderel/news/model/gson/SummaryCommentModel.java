/*
 * Holds one conversation summary: chat id, title and icons; unread and count numbers; content,
 * uname and created_at; a mute flag; a query timestamp; and a Calendar. It crosses a Parcel field
 * by field: a long, the Calendar as a tagged value, four ints, seven strings and two string lists.
 * The Parcel constructor reads them back in exactly that order.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class SummaryCommentModel implements Parcelable {
    public long query_timestamp;
    public java.util.Calendar mCalendar;
    public int chat_id;
    public int mUnreadCount;
    public int cnt;
    public int type;
    public String mute;
    public String uname;
    public String art_id;
    public String chat_title;
    public String content;
    public String id;
    public String created_at;
    public List<String> chat_icon;
    public List<String> list;

    public SummaryCommentModel() {
    }

    protected SummaryCommentModel(Parcel in) {
        this.query_timestamp = in.readLong();
        // The Calendar has no dedicated Parcel method, so it goes through writeValue and
        // readValue, which write a type tag before the object. The result is cast back, and a null
        // Calendar reads back as null.
        this.mCalendar = (java.util.Calendar) in.readValue(java.util.Calendar.class.getClassLoader());
        this.chat_id = in.readInt();
        this.mUnreadCount = in.readInt();
        this.cnt = in.readInt();
        this.type = in.readInt();
        this.mute = in.readString();
        this.uname = in.readString();
        this.art_id = in.readString();
        this.chat_title = in.readString();
        this.content = in.readString();
        this.id = in.readString();
        this.created_at = in.readString();
        // createStringArrayList pairs with writeStringList and builds a new ArrayList, so the
        // rebuilt object does not share the sender's lists.
        this.chat_icon = in.createStringArrayList();
        this.list = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.query_timestamp);
        dest.writeValue(this.mCalendar);
        dest.writeInt(this.chat_id);
        dest.writeInt(this.mUnreadCount);
        dest.writeInt(this.cnt);
        dest.writeInt(this.type);
        dest.writeString(this.mute);
        dest.writeString(this.uname);
        dest.writeString(this.art_id);
        dest.writeString(this.chat_title);
        dest.writeString(this.content);
        dest.writeString(this.id);
        dest.writeString(this.created_at);
        dest.writeStringList(this.chat_icon);
        dest.writeStringList(this.list);
    }

    public static final Creator<SummaryCommentModel> CREATOR = new Creator<SummaryCommentModel>() {
        @Override
        public SummaryCommentModel createFromParcel(Parcel source) {
            return new SummaryCommentModel(source);
        }

        @Override
        public SummaryCommentModel[] newArray(int size) {
            return new SummaryCommentModel[size];
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    public void setQuery_timestamp(long query_timestamp) {
        this.query_timestamp = query_timestamp;
    }
}
