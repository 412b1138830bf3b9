/*
 * Describes an in-app dialog activity with twelve fields, all written and read in one fixed
 * sequence. They are an id, start and end times, a title, button text, a scheme, a show count, an
 * activity type, two image lists, an aid and a statistics type. The nested ImageModel holds one
 * image URL with its height and width and parcels itself. The outer class therefore writes both
 * image lists as typed lists and rebuilds them through ImageModel.CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainArticalAdDialogDataModel implements Parcelable {

    public int act_id;
    public long start_time;
    public long end_time;
    public List<MainArticalAdDialogDataModel.ImageModel> image_info;
    public String title;
    public String button_text;
    public String scheme;
    public int show_total;
    public int act_type;
    public List<MainArticalAdDialogDataModel.ImageModel> ad_info;
    public String aid;
    public String statistics_type;

    /**
     * One image entry, written as a string followed by two ints, height before width; the Parcel
     * constructor reads them in that order.
     */
    public static class ImageModel implements Parcelable{
        public String image_url;
        public int height;
        public int width;

        public ImageModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image_url);
            dest.writeInt(this.height);
            dest.writeInt(this.width);
        }

        public ImageModel(Parcel in) {
            this.image_url = in.readString();
            this.height = in.readInt();
            this.width = in.readInt();
        }

        /**
         * createTypedArrayList uses this creator for each element when it rebuilds image_info and
         * ad_info.
         */
        public static final Creator<MainArticalAdDialogDataModel.ImageModel> CREATOR = new Creator<MainArticalAdDialogDataModel.ImageModel>() {
            @Override
            public MainArticalAdDialogDataModel.ImageModel createFromParcel(Parcel source) {
                return new MainArticalAdDialogDataModel.ImageModel(source);
            }

            @Override
            public MainArticalAdDialogDataModel.ImageModel[] newArray(int size) {
                return new MainArticalAdDialogDataModel.ImageModel[size];
            }
        };
    }


    public MainArticalAdDialogDataModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.act_id);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        // image_info sits between end_time and title; moving it on only one side would shift every
        // later read.
        dest.writeTypedList(this.image_info);
        dest.writeString(this.title);
        dest.writeString(this.button_text);
        dest.writeString(this.scheme);
        dest.writeInt(this.show_total);
        dest.writeInt(this.act_type);
        // ad_info has the same ImageModel element type as image_info, so both lists are rebuilt
        // with the same creator.
        dest.writeTypedList(this.ad_info);
        dest.writeString(this.aid);
        dest.writeString(this.statistics_type);
    }

    public MainArticalAdDialogDataModel(Parcel in) {

        this.act_id = in.readInt();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.image_info = in.createTypedArrayList(MainArticalAdDialogDataModel.ImageModel.CREATOR);
        this.title = in.readString();
        this.button_text = in.readString();
        this.scheme = in.readString();
        // show_total and act_type are read as ints in the order they were written, show_total
        // first.
        this.show_total = in.readInt();
        this.act_type = in.readInt();
        this.ad_info = in.createTypedArrayList(MainArticalAdDialogDataModel.ImageModel.CREATOR);
        this.aid = in.readString();
        this.statistics_type = in.readString();
    }

    public static final Creator<MainArticalAdDialogDataModel> CREATOR = new Creator<MainArticalAdDialogDataModel>() {
        @Override
        public MainArticalAdDialogDataModel createFromParcel(Parcel source) {
            return new MainArticalAdDialogDataModel(source);
        }

        @Override
        public MainArticalAdDialogDataModel[] newArray(int size) {
            return new MainArticalAdDialogDataModel[size];
        }
    };
}
