/*
 * Holds one video news item: its source, site, mode and hash; its time, duration and size strings;
 * thumbnails, share text, a collected flag and a list of related news. It travels between Android
 * components as a Parcel. The parcel constructor and writeToParcel walk the fields in declaration
 * order, so both must change together. Every field is public, and collected is the only one that
 * also has a setter.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsVideoEntity implements Parcelable {
    public String share;
    public String id;
    public String related_data_feed;
    public String related_title;
    public List<NewsGsonModel> related_data;
    public String title;
    public boolean collected;
    public String video_thumb;
    public String video_time;
    public String video_hash;
    public String video_mode;
    public String video_src;
    public String video_site;
    /**
     * comments_total, video_duration and video_size are kept as strings exactly as received, so
     * callers must parse them before any arithmetic.
     */
    public String comments_total;
    public String url;
    public String template;
    public String description;
    public String thumb;
    public String video_duration;
    public String video_size;

    public NewsVideoEntity() {
    }

    protected NewsVideoEntity(Parcel in) {
        this.share = in.readString();
        this.id = in.readString();
        this.related_data_feed = in.readString();
        this.related_title = in.readString();
        // related_data is rebuilt with NewsGsonModel.CREATOR to match writeTypedList on the write
        // side; a null list written there comes back as null, not as an empty list.
        this.related_data = in.createTypedArrayList(NewsGsonModel.CREATOR);
        this.title = in.readString();
        // A Parcel has no boolean slot used here, so collected travels as one byte, 1 for true and
        // 0 for false; any non-zero byte reads back as true.
        this.collected = in.readByte() != 0;
        this.video_thumb = in.readString();
        this.video_time = in.readString();
        this.video_hash = in.readString();
        this.video_mode = in.readString();
        this.video_src = in.readString();
        this.video_site = in.readString();
        this.comments_total = in.readString();
        this.url = in.readString();
        this.template = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.video_duration = in.readString();
        this.video_size = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.share);
        dest.writeString(this.id);
        dest.writeString(this.related_data_feed);
        dest.writeString(this.related_title);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // so NewsGsonModel must stay Parcelable.
        dest.writeTypedList(this.related_data);
        dest.writeString(this.title);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeString(this.video_thumb);
        dest.writeString(this.video_time);
        dest.writeString(this.video_hash);
        dest.writeString(this.video_mode);
        dest.writeString(this.video_src);
        dest.writeString(this.video_site);
        dest.writeString(this.comments_total);
        dest.writeString(this.url);
        dest.writeString(this.template);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeString(this.video_duration);
        dest.writeString(this.video_size);
    }

    public static final Creator<NewsVideoEntity> CREATOR = new Creator<NewsVideoEntity>() {
        @Override
        public NewsVideoEntity createFromParcel(Parcel source) {
            return new NewsVideoEntity(source);
        }

        @Override
        public NewsVideoEntity[] newArray(int size) {
            return new NewsVideoEntity[size];
        }
    };

    public String getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_hash() {
        return video_hash;
    }

    public String getVideo_mode() {
        return video_mode;
    }

    public String getVideo_src() {
        return video_src;
    }

    public String getVideo_site() {
        return video_site;
    }

    public String getComments_total() {
        return comments_total;
    }

    public String getUrl() {
        return url;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Changes the collected state locally without refetching; any Parcel written afterwards
     * carries the new value.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_size() {
        return video_size;
    }
}
