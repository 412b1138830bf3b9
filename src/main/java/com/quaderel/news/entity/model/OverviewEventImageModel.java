/*
 * Parcelable description of one image: pixel height and width plus origin, thumb and type strings.
 * writeToParcel and the Parcel constructor keep the same order, height first and width last, so
 * the two ints bracket the three strings.
 */
package com.quaderel.news.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OverviewEventImageModel implements Parcelable {
    public int height;
    public String origin;
    public String thumb;
    public String type;
    public int width;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeString(this.origin);
        dest.writeString(this.thumb);
        dest.writeString(this.type);
        dest.writeInt(this.width);
    }

    public OverviewEventImageModel() {
    }

    /**
     * Reads int, string, string, string, int, mirroring writeToParcel; swapping any step
     * misassigns every value after it.
     */
    public OverviewEventImageModel(Parcel in) {
        this.height = in.readInt();
        this.origin = in.readString();
        this.thumb = in.readString();
        this.type = in.readString();
        this.width = in.readInt();
    }

    public static final Parcelable.Creator<OverviewEventImageModel> CREATOR = new Parcelable.Creator<OverviewEventImageModel>() {
        @Override
        public OverviewEventImageModel createFromParcel(Parcel source) {
            return new OverviewEventImageModel(source);
        }

        @Override
        public OverviewEventImageModel[] newArray(int size) {
            return new OverviewEventImageModel[size];
        }
    };
}
