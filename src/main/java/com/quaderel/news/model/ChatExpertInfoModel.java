/*
 * Describes an expert shown in a chat and parcels its fields in declaration order. The fields are
 * an id, an avatar, a follow flag, a home scheme, a nickname and a coloured tag. The boolean
 * is_follow sits third in the stream as a single byte, between two strings.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatExpertInfoModel implements Parcelable {
    public String expert_id;
    public String expert_avatar;
    public boolean is_follow;
    public String expert_home_scheme;
    public String name; //专家昵称
    public String tag;//专家标签
    public String tag_color;//标签颜色

    public ChatExpertInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expert_id);
        dest.writeString(this.expert_avatar);
        // true becomes byte 1 and false becomes 0, and reading treats any nonzero byte as true.
        // The flag must stay third on both sides so that the strings after it stay aligned.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        dest.writeString(this.expert_home_scheme);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.tag_color);
    }

    public ChatExpertInfoModel(Parcel in) {
        this.expert_id = in.readString();
        this.expert_avatar = in.readString();
        this.is_follow = in.readByte() != 0;
        this.expert_home_scheme = in.readString();
        this.name = in.readString();
        this.tag = in.readString();
        this.tag_color = in.readString();
    }

    public static final Parcelable.Creator<ChatExpertInfoModel> CREATOR = new Parcelable.Creator<ChatExpertInfoModel>() {
        @Override
        public ChatExpertInfoModel createFromParcel(Parcel source) {
            return new ChatExpertInfoModel(source);
        }

        @Override
        public ChatExpertInfoModel[] newArray(int size) {
            return new ChatExpertInfoModel[size];
        }
    };
}
