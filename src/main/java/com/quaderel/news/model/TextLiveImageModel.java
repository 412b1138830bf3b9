/*
 * Holds one image's pixel size, type string and two image references, origin and thumb, and moves
 * them through an Android Parcel.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TextLiveImageModel implements Parcelable{
    public int width;
    public int height;
    public String type;
    public String origin;
    public String thumb;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is origin, thumb, type, width, height, not the order the fields are
        // declared in. The Parcel constructor follows this write order, so any change has to be
        // made in both.
        dest.writeString(this.origin);
        dest.writeString(this.thumb);
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public TextLiveImageModel() {
    }

    /**
     * Unlike some sibling models, this Parcel constructor is public, so code can call it directly
     * as well as through CREATOR.
     */
    public TextLiveImageModel(Parcel in) {
        this.origin = in.readString();
        this.thumb = in.readString();
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<TextLiveImageModel> CREATOR = new Parcelable.Creator<TextLiveImageModel>() {
        @Override
        public TextLiveImageModel createFromParcel(Parcel source) {
            return new TextLiveImageModel(source);
        }

        @Override
        public TextLiveImageModel[] newArray(int size) {
            return new TextLiveImageModel[size];
        }
    };
}
