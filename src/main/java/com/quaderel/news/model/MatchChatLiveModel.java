/*
 * Holds eight string fields: an expert name and id, an image, a portrait, a scheme, a description,
 * a chatroom id and a type. It moves them through a Parcel in declaration order so the object can
 * be passed between Android components.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchChatLiveModel implements Parcelable {

    public String expert_name;
    public String img;
    public String scheme;
    public String desc;
    public String portrait;
    public String expert_id;
    public String chatroom_id;
    public String type;

    public MatchChatLiveModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight values are strings, so the write and read sides differ only in order. The two
        // sequences must stay identical or values shift into neighbouring fields.
        dest.writeString(this.expert_name);
        dest.writeString(this.img);
        dest.writeString(this.scheme);
        dest.writeString(this.desc);
        dest.writeString(this.portrait);
        dest.writeString(this.expert_id);
        dest.writeString(this.chatroom_id);
        dest.writeString(this.type);
    }

    public MatchChatLiveModel(Parcel in) {
        this.expert_name = in.readString();
        this.img = in.readString();
        this.scheme = in.readString();
        this.desc = in.readString();
        this.portrait = in.readString();
        this.expert_id = in.readString();
        this.chatroom_id = in.readString();
        this.type = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<MatchChatLiveModel> CREATOR = new Parcelable.Creator<MatchChatLiveModel>() {
        @Override
        public MatchChatLiveModel createFromParcel(Parcel source) {
            return new MatchChatLiveModel(source);
        }

        @Override
        public MatchChatLiveModel[] newArray(int size) {
            return new MatchChatLiveModel[size];
        }
    };
}
