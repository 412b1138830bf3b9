/*
 * Describes a redirect target as a scheme string plus optional image and text styling, each held
 * in its own nested Parcelable class. The outer writeToParcel writes the scheme and then hands the
 * nested objects to writeParcelable. The Parcel constructor reads them back in the same order,
 * using each nested class's loader.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedirectModel implements Parcelable {
    public String scheme;
    public ImageModel img;
    public TextModel text;

    /**
     * The image width, height and the normal and pressed background values are all Strings;
     * nothing here parses width or height into numbers.
     */
    public static class ImageModel implements Parcelable {
        public String width;
        public String height;
        public String normal_bg;
        public String press_bg;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.width);
            dest.writeString(this.height);
            dest.writeString(this.normal_bg);
            dest.writeString(this.press_bg);
        }

        public ImageModel() {
        }

        public ImageModel(Parcel in) {
            this.width = in.readString();
            this.height = in.readString();
            this.normal_bg = in.readString();
            this.press_bg = in.readString();
        }

        public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel source) {
                return new ImageModel(source);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }

    /**
     * Holds the text size, icon, colours for the normal and pressed states, and the title, all
     * kept as Strings in a five-value parcel layout.
     */
    public static class TextModel implements Parcelable {
        public String size;
        public String icon;
        public String normal_color;
        public String press_color;
        public String title;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five Strings in declaration order, and TextModel(Parcel) reads them back in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.size);
            dest.writeString(this.icon);
            dest.writeString(this.normal_color);
            dest.writeString(this.press_color);
            dest.writeString(this.title);
        }

        public TextModel() {
        }

        public TextModel(Parcel in) {
            this.size = in.readString();
            this.icon = in.readString();
            this.normal_color = in.readString();
            this.press_color = in.readString();
            this.title = in.readString();
        }

        public static final Creator<TextModel> CREATOR = new Creator<TextModel>() {
            @Override
            public TextModel createFromParcel(Parcel source) {
                return new TextModel(source);
            }

            @Override
            public TextModel[] newArray(int size) {
                return new TextModel[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheme);
        // img and text may be null; writeParcelable then stores a null marker, and the reader gets
        // null back instead of an empty nested object.
        dest.writeParcelable(this.img, flags);
        dest.writeParcelable(this.text, flags);
    }

    public RedirectModel() {
    }

    public RedirectModel(Parcel in) {
        this.scheme = in.readString();
        // Each nested field is resolved with its own class's loader, so the stored class name maps
        // back to ImageModel or TextModel.
        this.img = in.readParcelable(ImageModel.class.getClassLoader());
        this.text = in.readParcelable(TextModel.class.getClassLoader());
    }

    public static final Creator<RedirectModel> CREATOR = new Creator<RedirectModel>() {
        @Override
        public RedirectModel createFromParcel(Parcel source) {
            return new RedirectModel(source);
        }

        @Override
        public RedirectModel[] newArray(int size) {
            return new RedirectModel[size];
        }
    };
}
