/*
 * Represents one entry from an external information source: an author, text, optional translated
 * text, a creation time string, attachments and an icon string. It can be passed either as a
 * Parcelable or through Java serialization. The int type field tells kinds of rows apart using the
 * constants below, and the one-argument constructor builds an entry that sets only type. The
 * Parcel constructor and writeToParcel share one field order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 信息源实体
 */

public class ExternalInfoModel implements Parcelable, Serializable {

    /**
     * These are the values for type. Because type defaults to 0, an object built with the no-arg
     * constructor reports TYPE_HEAD until type is set.
     */
    public static final int TYPE_HEAD = 0;

    public static final int SECTION_NORMAL = 1;
    public static final int SECTION_SORT = 2;
    public static final int SECTION_MORE = 3;

    public int type;
    public int id;
    /**
     * Java serialization of this object also serializes author and every attachment, so it can
     * only succeed if AuthorModel and ExternalAttachmentModel are serializable.
     */
    public AuthorModel author;
    public String content;
    public String created_at;
    public ArrayList<ExternalAttachmentModel> attachments;
    public String trans_content;
    public String relate_ico;

    /**
     * Reads type and id first, then the remaining fields in writeToParcel's order. attachments is
     * rebuilt with ExternalAttachmentModel.CREATOR and is null if null was written.
     */
    public ExternalInfoModel(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        author = in.readParcelable(AuthorModel.class.getClassLoader());
        content = in.readString();
        created_at = in.readString();
        attachments = in.createTypedArrayList(ExternalAttachmentModel.CREATOR);
        trans_content = in.readString();
        relate_ico = in.readString();
    }

    /**
     * Sets only type, leaving author, content and attachments null and id at 0.
     */
    public ExternalInfoModel(int type) {
        this.type = type;
    }

    public static final Creator<ExternalInfoModel> CREATOR = new Creator<ExternalInfoModel>() {
        @Override
        public ExternalInfoModel createFromParcel(Parcel in) {
            return new ExternalInfoModel(in);
        }

        @Override
        public ExternalInfoModel[] newArray(int size) {
            return new ExternalInfoModel[size];
        }
    };

    public ExternalInfoModel() {
    }

    public int getId() {
        return id;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    /**
     * getCreate_at and setCreate_at read and write the created_at field, despite the shorter name.
     */
    public String getCreate_at() {
        return created_at;
    }

    public ArrayList<ExternalAttachmentModel> getAttachments() {
        return attachments;
    }

    public String getTrans_content() {
        return trans_content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_at(String create_at) {
        this.created_at = create_at;
    }

    public void setAttachments(ArrayList<ExternalAttachmentModel> attachments) {
        this.attachments = attachments;
    }

    public void setTrans_content(String trans_content) {
        this.trans_content = trans_content;
    }

    public String getRelate_ico() {
        return relate_ico;
    }

    public void setRelate_ico(String relate_ico) {
        this.relate_ico = relate_ico;
    }

    public void setAuthor(AuthorModel user) {
        this.author = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract the Parcel constructor follows, with type written first so it is
     * restored before anything else.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.content);
        dest.writeString(this.created_at);
        dest.writeTypedList(this.attachments);
        dest.writeString(this.trans_content);
        dest.writeString(this.relate_ico);
    }
}
