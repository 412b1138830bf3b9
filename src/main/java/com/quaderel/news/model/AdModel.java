/*
 * Describes an ad with a nested image record; it can be filled through public fields or setters
 * and is carried between components as a Parcelable. Several setters assign a field whose name
 * differs from their own: setImg_url fills img, setUrl fills redirect_url and setClick_url fills
 * third_stat_url. writeToParcel and the Parcel constructor keep the same field order. The nested
 * AdImageModel is written inline and parcels its own three fields.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdModel implements Parcelable {

    public String id;
    public String title;
    public String icon_title;
    public String icon_color;
    public AdImageModel img;
    /**
     * 点击跳转地址
     */
    public String redirect_url;
    public String third_stat_url;

    /**
     * 广告位
     */
    public int position;

    public AdModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon_title(String icon_title) {
        this.icon_title = icon_title;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    /**
     * Stores the given AdImageModel object as img; it takes no URL string despite its name.
     */
    public void setImg_url(AdImageModel img_url) {
        this.img = img_url;
    }

    /**
     * Assigns redirect_url; this class has no field called url.
     */
    public void setUrl(String url) {
        this.redirect_url = url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Assigns third_stat_url.
     */
    public void setClick_url(String click_url) {
        this.third_stat_url = click_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon_title);
        dest.writeString(this.icon_color);
        // The image is parcelled in place between icon_color and redirect_url, and a null img is
        // restored as null.
        dest.writeParcelable(this.img, flags);
        dest.writeString(this.redirect_url);
        dest.writeString(this.third_stat_url);
        // position is written last, so the constructor must read it last.
        dest.writeInt(this.position);
    }

    public AdModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.icon_title = in.readString();
        this.icon_color = in.readString();
        this.img = in.readParcelable(AdImageModel.class.getClassLoader());
        this.redirect_url = in.readString();
        this.third_stat_url = in.readString();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<AdModel> CREATOR = new Parcelable.Creator<AdModel>() {
        @Override
        public AdModel createFromParcel(Parcel source) {
            return new AdModel(source);
        }

        @Override
        public AdModel[] newArray(int size) {
            return new AdModel[size];
        }
    };

    /**
     * Stores an image size and address in the Parcel order height, width, url. Both dimensions are
     * plain ints, so swapping the two int writes would not fail; it would silently swap the
     * dimensions on read.
     */
    public static class AdImageModel implements Parcelable {
        public int height;
        public int width;
        public String url;

        public AdImageModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.height);
            dest.writeInt(this.width);
            dest.writeString(this.url);
        }

        public AdImageModel(Parcel in) {
            this.height = in.readInt();
            this.width = in.readInt();
            this.url = in.readString();
        }

        public static final Creator<AdImageModel> CREATOR = new Creator<AdImageModel>() {
            @Override
            public AdImageModel createFromParcel(Parcel source) {
                return new AdImageModel(source);
            }

            @Override
            public AdImageModel[] newArray(int size) {
                return new AdImageModel[size];
            }
        };
    }
}
