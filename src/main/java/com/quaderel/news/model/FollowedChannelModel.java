/*
 * Represents one followed channel in an editable list and makes it a Parcelable. Its fields are a
 * channel id, an id, a type, a thumbnail, a name, a long sort key, two selection flags, an
 * optional MajorTeamGsonModel and two item-type numbers. The parcel constructor and writeToParcel
 * handle all eleven fields in one order, writing the nested team model as its own Parcelable.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.alnodor.news.core.model.MajorTeamGsonModel;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FollowedChannelModel implements Parcelable {
    public int channel_id;
    public int id;
    public String type;
    public String thumb;
    public String name;
    public long sort;
    /**
     * isSelected and the private selected are separate flags. setSelected writes only selected,
     * and each is parcelled on its own, so changing one never updates the other.
     */
    public boolean isSelected;
    public MajorTeamGsonModel majorTeamGsonModel;
    public int editItemType;
    public int itemType;
    private boolean selected;

    public FollowedChannelModel() {
    }

    /**
     * Reads in the write order. sort uses readLong because it is a long; reading it as an int
     * would shift every later field.
     */
    protected FollowedChannelModel(Parcel in) {
        this.channel_id = in.readInt();
        this.id = in.readInt();
        this.type = in.readString();
        this.thumb = in.readString();
        this.name = in.readString();
        this.sort = in.readLong();
        this.isSelected = in.readByte() != 0;
        // The class loader of MajorTeamGsonModel is passed so the nested object's class can be
        // found. A null team written by writeParcelable reads back as null.
        this.majorTeamGsonModel = in.readParcelable(MajorTeamGsonModel.class.getClassLoader());
        this.editItemType = in.readInt();
        this.itemType = in.readInt();
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channel_id);
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.thumb);
        dest.writeString(this.name);
        dest.writeLong(this.sort);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // flags is passed on, so the nested object is written with the same parcelable flags as
        // this one.
        dest.writeParcelable(this.majorTeamGsonModel, flags);
        dest.writeInt(this.editItemType);
        dest.writeInt(this.itemType);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<FollowedChannelModel> CREATOR = new Creator<FollowedChannelModel>() {
        @Override
        public FollowedChannelModel createFromParcel(Parcel source) {
            return new FollowedChannelModel(source);
        }

        @Override
        public FollowedChannelModel[] newArray(int size) {
            return new FollowedChannelModel[size];
        }
    };

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }
}
