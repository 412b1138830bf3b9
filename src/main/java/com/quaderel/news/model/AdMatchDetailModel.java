/*
 * Describes one ad slot whose kind is given by the type code, and moves all nine fields through an
 * Android Parcel. hasAd reports whether type is one of the three known codes. The odds field nests
 * an AdOddsMatchDetailModel that is parcelled inline. writeToParcel and the Parcel constructor
 * list the fields in the same order, and any added field must follow that order on both sides.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdMatchDetailModel implements Parcelable {

    public static final int TYPE_1 = 1;// 广告图片
    public static final int TYPE_2 = 2;// 广告图片
    public static final int TYPE_3 = 3;// 赔率
    public int type;
    public String url;
    public String ad;/*广告语*/
    public String img_src; //广告图片
    public AdOddsMatchDetailModel odds;
    public String msg;
    public String logo;
    public String button_url;
    public String tag ; // 广告标签


    public AdMatchDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Checks type against the three constants only. A fresh instance has type 0 and returns false,
     * type 3 returns true, and any other code, such as 4, returns false.
     */
    public boolean hasAd() {
        if (type == TYPE_1 || type == TYPE_2 || type == TYPE_3) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.ad);
        dest.writeString(this.img_src);
        // A null odds is written as a null marker and read back as null.
        dest.writeParcelable(this.odds, flags);
        dest.writeString(this.msg);
        dest.writeString(this.logo);
        dest.writeString(this.button_url);
        dest.writeString(this.tag);
    }

    public AdMatchDetailModel(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        this.ad = in.readString();
        this.img_src = in.readString();
        this.odds = in.readParcelable(AdOddsMatchDetailModel.class.getClassLoader());
        this.msg = in.readString();
        this.logo = in.readString();
        this.button_url = in.readString();
        this.tag = in.readString();
    }

    public static final Creator<AdMatchDetailModel> CREATOR = new Creator<AdMatchDetailModel>() {
        @Override
        public AdMatchDetailModel createFromParcel(Parcel source) {
            return new AdMatchDetailModel(source);
        }

        @Override
        public AdMatchDetailModel[] newArray(int size) {
            return new AdMatchDetailModel[size];
        }
    };
}
