/*
 * Carries the parameters of an ad request and can pass them between Android components as a
 * Parcelable. Callers build it through Builder, whose id starts as "1", and build() copies every
 * builder field into a new model through the private constructor. The Parcel constructor and
 * writeToParcel must keep the same six-field order.
 */
package com.ralvador.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告请求参数
 */
public class AdsRequestModel implements Parcelable{
    public String id = "1";                 //string 广告位置ID
    public String type;                                //string 查询条件（关联跳转地址中的对象类型）
    public String typeId;                              //string 关联对象ID
    public String fullTime;                              //string广告具体的查询日期
    public String vpduration;                              //string视频时长
    public String ct_detailId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the builder's current values, so later builder calls do not change this instance.
     */
    private AdsRequestModel(Builder builder) {
        id = builder.id;
        type = builder.type;
        typeId = builder.typeId;
        fullTime = builder.fullTime;
        vpduration = builder.vpduration;
        ct_detailId = builder.ct_detailId;
    }

    public static final class Builder {
        private String id = "1";
        private String type;
        private String typeId;
        private String fullTime;
        private String vpduration;
        private String ct_detailId;

        public Builder() {
        }


        public Builder id(String val) {
            id = val;
            return this;
        }

        /**
         * Stores the number as text, so id(5) and id("5") produce the same request.
         */
        public Builder id(int val) {
            id = String.valueOf(val);
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder typeId(String val) {
            typeId = val;
            return this;
        }

        public Builder fullTime(String val) {
            fullTime = val;
            return this;
        }

        public Builder vpduration(String val) {
            vpduration = val;
            return this;
        }
        public Builder ct_detailId(String val) {
            ct_detailId = val;
            return this;
        }
        /**
         * Can be called more than once; each call returns a new model holding the builder's
         * current values.
         */
        public AdsRequestModel build() {
            return new AdsRequestModel(this);
        }
    }

    /**
     * This order is the layout the Parcel constructor reads back; changing one of the two without
     * the other swaps field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.typeId);
        dest.writeString(this.fullTime);
        dest.writeString(this.vpduration);
        dest.writeString(this.ct_detailId);
    }

    /**
     * Public, unlike the builder constructor, so CREATOR can rebuild instances; a value written as
     * null, id included, reads back as null.
     */
    public AdsRequestModel(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.typeId = in.readString();
        this.fullTime = in.readString();
        this.vpduration = in.readString();
        this.ct_detailId = in.readString();
    }

    public static final Parcelable.Creator<AdsRequestModel> CREATOR = new Parcelable.Creator<AdsRequestModel>() {
        @Override
        public AdsRequestModel createFromParcel(Parcel source) {
            return new AdsRequestModel(source);
        }

        @Override
        public AdsRequestModel[] newArray(int size) {
            return new AdsRequestModel[size];
        }
    };
}
