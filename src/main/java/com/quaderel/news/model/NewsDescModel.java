/*
 * Describes one news item for display and makes it a Parcelable. Its fields are an id, title,
 * description, urls, thumbnail, account name and background, comment count, collected and
 * quickview flags, share and template text, and an AfhModel. The parcel constructor and
 * writeToParcel process all sixteen fields in one order, writing the nested AfhModel as its own
 * Parcelable. Getters cover share, title, url, description, collected and comments_total, and
 * setCollected is the only setter, although every field is public.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsDescModel implements Parcelable {
    public String share;
    /**
     * id is a long and is parcelled with writeLong and readLong, while comments_total is an int
     * and uses writeInt and readInt.
     */
    public long id;
    public boolean collected;
    public int comments_total;
    public String account_name;
    public String account_bg_image;
    public String url;
    public String description;
    public String title;
    public String thumb;
    /**
     * hide_bottom_bar is a String, not a boolean, so it is parcelled as text and is not one of the
     * byte-encoded flags.
     */
    public String hide_bottom_bar;
    public String display_url;
    public boolean quickview;
    public String source_url;
    public String template;
    public AfhModel afh_info;

    public NewsDescModel() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. collected and quickview come back true
     * for any nonzero byte.
     */
    protected NewsDescModel(Parcel in) {
        this.share = in.readString();
        this.id = in.readLong();
        this.collected = in.readByte() != 0;
        this.comments_total = in.readInt();
        this.account_name = in.readString();
        this.account_bg_image = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.hide_bottom_bar = in.readString();
        this.display_url = in.readString();
        this.quickview = in.readByte() != 0;
        this.source_url = in.readString();
        this.template = in.readString();
        // AfhModel's class loader lets the nested object's class be resolved. A null afh_info
        // written by writeParcelable is restored as null.
        this.afh_info = in.readParcelable(AfhModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.share);
        dest.writeLong(this.id);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.comments_total);
        dest.writeString(this.account_name);
        dest.writeString(this.account_bg_image);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.hide_bottom_bar);
        dest.writeString(this.display_url);
        dest.writeByte(this.quickview ? (byte) 1 : (byte) 0);
        dest.writeString(this.source_url);
        dest.writeString(this.template);
        dest.writeParcelable(this.afh_info, flags);
    }

    public static final Creator<NewsDescModel> CREATOR = new Creator<NewsDescModel>() {
        @Override
        public NewsDescModel createFromParcel(Parcel source) {
            return new NewsDescModel(source);
        }

        @Override
        public NewsDescModel[] newArray(int size) {
            return new NewsDescModel[size];
        }
    };

    public String getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only setter here. It changes the in-memory flag, which the next writeToParcel copies
     * into any new Parcel.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCollected() {
        return collected;
    }

    public int getComments_total() {
        return comments_total;
    }
}
