/*
 * Holds a topic with an id, content text, a thumbnail, and nested group and author objects, and
 * parcels it. writeToParcel writes the two nested objects with writeParcelable. The private Parcel
 * constructor, reachable only through CREATOR, reads them back in the same order with each class's
 * own class loader.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicGsonModel implements Parcelable{
    public int id;
    public String content;
    public String thumb;
    public GroupGsonModel group;
    public AuthorGsonModel author;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.thumb);
        // The nested objects are written with flags 0 whatever flags the caller passed, so options
        // such as PARCELABLE_WRITE_RETURN_VALUE are not forwarded to group or author.
        dest.writeParcelable(this.group, 0);
        dest.writeParcelable(this.author, 0);
    }

    public TopicGsonModel() {
    }

    private TopicGsonModel(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.thumb = in.readString();
        this.group = in.readParcelable(GroupGsonModel.class.getClassLoader());
        this.author = in.readParcelable(AuthorGsonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TopicGsonModel> CREATOR = new Parcelable.Creator<TopicGsonModel>() {
        @Override
        public TopicGsonModel createFromParcel(Parcel source) {
            return new TopicGsonModel(source);
        }

        @Override
        public TopicGsonModel[] newArray(int size) {
            return new TopicGsonModel[size];
        }
    };
}
