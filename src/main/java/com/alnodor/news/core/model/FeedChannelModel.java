/*
 * Converts between the followed-channel model and a Parcelable channel entry shown in a feed, and
 * moves that entry across a Parcel. generate copies fields in, and parse copies them back out into
 * a FollowedChannelModel of type "team". writeToParcel and the Parcel constructor must write and
 * read the same fields in the same order.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.FollowedChannelModel;

public class FeedChannelModel implements Parcelable {
    public String channel_id;
    public String team_id;
    public String name;
    public String thumb;
    public boolean isSelect;
    public boolean followed;
    public MajorTeamGsonModel majorTeamGsonModel;
    public int itemType;
    public int position;
    public int editItemType;

    public FeedChannelModel() {
    }

    /**
     * Returns null for null input. Ids become strings through String.valueOf, the source's
     * isSelected goes into followed (not isSelect), and the source id becomes team_id. itemType
     * and position keep their default of 0.
     */
    public static FeedChannelModel generate(FollowedChannelModel model) {
        if (model == null) {
            return null;
        }

        FeedChannelModel feedChannelModel = new FeedChannelModel();
        feedChannelModel.channel_id = String.valueOf(model.channel_id);
        feedChannelModel.followed = model.isSelected;
        feedChannelModel.majorTeamGsonModel = model.majorTeamGsonModel;
        feedChannelModel.name = model.name;
        feedChannelModel.editItemType = model.editItemType;
        feedChannelModel.team_id = String.valueOf(model.id);
        feedChannelModel.thumb = model.thumb;
        return feedChannelModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps in the other direction. The type is always "team", isSelect (not followed) feeds
     * setSelected, and majorTeamGsonModel, followed and position are not carried over.
     */
    public FollowedChannelModel parse() {
        FollowedChannelModel model = new FollowedChannelModel();
        model.setThumb(thumb);
        model.setType("team");
        // Each id is parsed in its own try block. A null or non-numeric channel_id such as "abc"
        // only prints a stack trace and leaves that id unset, and team_id is still parsed.
        try {
            model.setChannel_id(Integer.parseInt(channel_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            model.setId(Integer.parseInt(team_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.setItemType(itemType);
        model.setSelected(isSelect);
        model.editItemType = editItemType;
        model.name = name;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel_id);
        dest.writeString(this.team_id);
        dest.writeString(this.name);
        dest.writeString(this.thumb);
        // Booleans go as one byte each, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemType);
        dest.writeInt(this.editItemType);
        dest.writeInt(this.position);
        dest.writeParcelable(this.majorTeamGsonModel, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two flag bytes, itemType,
     * editItemType, position, then the nested team model. A new field must go at the same spot in
     * both methods.
     */
    public FeedChannelModel(Parcel in) {
        this.channel_id = in.readString();
        this.team_id = in.readString();
        this.name = in.readString();
        this.thumb = in.readString();
        this.isSelect = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.itemType = in.readInt();
        this.editItemType = in.readInt();
        this.position = in.readInt();
        this.majorTeamGsonModel = in.readParcelable(MajorTeamGsonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedChannelModel> CREATOR = new Parcelable.Creator<FeedChannelModel>() {
        @Override
        public FeedChannelModel createFromParcel(Parcel source) {
            return new FeedChannelModel(source);
        }

        @Override
        public FeedChannelModel[] newArray(int size) {
            return new FeedChannelModel[size];
        }
    };
}
