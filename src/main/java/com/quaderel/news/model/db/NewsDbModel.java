/*
 * Extends the parsed news item with list paging data: max and min bounds, prev and next cursors, a
 * super label, a type code and a timestamp. As a Parcelable, writeToParcel writes these own fields
 * first and then a fixed set of inherited news fields. The private Parcel constructor reads them
 * back in the same order and is reached only through CREATOR.
 */
package com.quaderel.news.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

public class NewsDbModel extends NewsGsonModel {

    /**
     * 类型 0,正常  1,只有Max,用上滑(max  不为0)  min为0 2,只用min,用下拉(min 不为0,max 为0) 3,占满
     */
    public int type;
    public long max;
    public long min;
    public String prev;//下拉时间戳,后台自动给到前面
    public String next;//上拉时间戳,需要主动传参
    public String superLabel;//数据大标签
    public long timestamp;//当前时间

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getSuperLabel() {
        return superLabel;
    }

    public void setSuperLabel(String superLabel) {
        this.superLabel = superLabel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Own fields go first and inherited ones follow. Any inherited field not written here
        // comes back at its default after a round trip.
        dest.writeInt(this.type);
        dest.writeLong(this.max);
        dest.writeLong(this.min);
        dest.writeString(this.prev);
        dest.writeString(this.next);
        dest.writeString(this.superLabel);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.id);
        dest.writeInt(this.comments_total);
        // redirect is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.redirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.share);
        dest.writeString(this.thumb);
        dest.writeString(this.published_at);
        dest.writeString(this.channel);
        dest.writeString(this.api);
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeString(this.label_color);
    }

    /**
     * Leaves every own field at 0 or null, so type starts at 0 until setType is called.
     */
    public NewsDbModel() {
    }

    /**
     * Private, so only CREATOR calls it, and unparceling a NewsDbModel always goes through
     * CREATOR.
     */
    private NewsDbModel(Parcel in) {
        this.type = in.readInt();
        this.max = in.readLong();
        this.min = in.readLong();
        this.prev = in.readString();
        this.next = in.readString();
        this.superLabel = in.readString();
        this.timestamp = in.readLong();
        this.id = in.readLong();
        this.comments_total = in.readInt();
        this.redirect = in.readByte() != 0;
        this.description = in.readString();
        this.share = in.readString();
        this.thumb = in.readString();
        this.published_at = in.readString();
        this.channel = in.readString();
        this.api = in.readString();
        this.label = in.readString();
        this.title = in.readString();
        this.label_color = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR field by name to rebuild a NewsDbModel; newArray
     * supports unparceling typed arrays.
     */
    public static final Parcelable.Creator<NewsDbModel> CREATOR = new Parcelable.Creator<NewsDbModel>() {
        @Override
        public NewsDbModel createFromParcel(Parcel source) {
            return new NewsDbModel(source);
        }

        @Override
        public NewsDbModel[] newArray(int size) {
            return new NewsDbModel[size];
        }
    };
}
