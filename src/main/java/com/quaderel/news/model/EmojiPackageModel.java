/*
 * Groups a long version with two lists of EmojiPackagesModel, emojis and chat, and moves them
 * through a Parcel. Each list is written with writeTypedList and rebuilt with
 * EmojiPackagesModel.CREATOR. Only chat has a getter and setter; the other fields are used
 * directly.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EmojiPackageModel implements Parcelable {
    public long version;
    public List<EmojiPackagesModel> emojis;
    public List<EmojiPackagesModel> chat;

    /**
     * version must be read before both lists, and emojis before chat. Each list comes back as a
     * new ArrayList, or as null if null was written.
     */
    public EmojiPackageModel(Parcel in) {
        version = in.readLong();
        emojis = in.createTypedArrayList(EmojiPackagesModel.CREATOR);
        chat = in.createTypedArrayList(EmojiPackagesModel.CREATOR);
    }

    public EmojiPackageModel() {
    }

    public static final Creator<EmojiPackageModel> CREATOR = new Creator<EmojiPackageModel>() {
        @Override
        public EmojiPackageModel createFromParcel(Parcel in) {
            return new EmojiPackageModel(in);
        }

        @Override
        public EmojiPackageModel[] newArray(int size) {
            return new EmojiPackageModel[size];
        }
    };


    public List<EmojiPackagesModel> getChat() {
        return chat;
    }

    public void setChat(List<EmojiPackagesModel> chat) {
        this.chat = chat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(version);
        dest.writeTypedList(emojis);
        dest.writeTypedList(chat);
    }
}
