/*
 * Holds a menu description: a line colour, a background image and a list of entries that each have
 * a title, an icon and a scheme. Both the menu and its entries can pass through Android Parcels.
 * The outer model writes its two strings and then hands the entry list to writeList, which writes
 * every entry through the nested type's own writeToParcel. Reading rebuilds the list with the
 * nested type's class loader. Setters exist alongside the public fields, so either route can fill
 * the model before it is parcelled.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsMenuModel implements Parcelable {
    public String line_color;
    public String background_image;
    public List<NewsMenuItemModel> items;

    public static class NewsMenuItemModel implements Parcelable {
        public String title;
        public String icon;
        public String scheme;

        public NewsMenuItemModel() {

        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order on the wire is icon, title, scheme, which differs from the field
            // declaration order. The Parcel constructor below must read in this same order, or the
            // values land in the wrong fields.
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.scheme);
        }

        public NewsMenuItemModel(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.scheme = in.readString();
        }

        public static final Parcelable.Creator<NewsMenuItemModel> CREATOR = new Parcelable.Creator<NewsMenuItemModel>() {
            @Override
            public NewsMenuItemModel createFromParcel(Parcel source) {
                return new NewsMenuItemModel(source);
            }

            @Override
            public NewsMenuItemModel[] newArray(int size) {
                return new NewsMenuItemModel[size];
            }
        };
    }

    public NewsMenuModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setItems(List<NewsMenuItemModel> items) {
        this.items = items;
    }

    public void setLine_color(String line_color) {
        this.line_color = line_color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.line_color);
        dest.writeString(this.background_image);
        // writeList stores each entry together with its class name, which is why the reading side
        // supplies NewsMenuItemModel's class loader.
        dest.writeList(this.items);
    }

    public NewsMenuModel(Parcel in) {
        this.line_color = in.readString();
        this.background_image = in.readString();
        // After reading, items is always a fresh, non-null ArrayList, and it is empty when the
        // parcel held no entries.
        this.items = new ArrayList<NewsMenuItemModel>();
        in.readList(this.items, NewsMenuItemModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewsMenuModel> CREATOR = new Parcelable.Creator<NewsMenuModel>() {
        @Override
        public NewsMenuModel createFromParcel(Parcel source) {
            return new NewsMenuModel(source);
        }

        @Override
        public NewsMenuModel[] newArray(int size) {
            return new NewsMenuModel[size];
        }
    };
}
