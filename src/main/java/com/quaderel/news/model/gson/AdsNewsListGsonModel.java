/*
 * Holds one ad for the news list and moves it across Parcel boundaries. The display_style string
 * picks one of three layouts through isBigStyle, isMultiStyle and isSmallStyle, and each of these
 * compares it to one DISPLAY_ constant. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must handle the same ten values in the same order, or the fields read back shifted into
 * each other.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯列表页展示广告
 */
public class AdsNewsListGsonModel implements Parcelable {
    /**
     * 广告位置
     */
    public String location;
    /**
     * 数据广告位置
     */
    public int position;
    /**
     * 展示样式
     * 可能值:
     * big - 大图
     * multi - 三图
     * small  - 小图
     */
    public String display_style;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告图片列表
     */
    public List<String> images;
    /**
     * 广告唯一标识
     */
    public String id;
    /**
     * 点击后操作
     */
    public String scheme;
    /**
     * 显示上线时间
     */
    public String on_time;
    /**
     * 广告显示下线时间
     */
    public String off_time;
    /**
     * 广告标签
     */
    public String tag;

    public int describeContents() {
        return 0;
    }

    /**
     * 大图广告
     */
    public boolean isBigStyle() {
        // Calling equals on the constant means a null display_style gives false instead of
        // throwing. A style that matches none of the three constants makes all three checks return
        // false.
        return DISPLAY_BIG.equals(display_style);
    }

    /**
     * 三图广告
     */
    public boolean isMultiStyle() {
        return DISPLAY_MIDDLE.equals(display_style);
    }

    /**
     * 小图广告
     */
    public boolean isSmallStyle() {
        return DISPLAY_SMALL.equals(display_style);
    }

    /**
     * Title is written before display_style here, which differs from the field order. The
     * constructor below reads in this same order, so a new field must go into the same spot in
     * both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeString(this.display_style);
        dest.writeStringList(this.images);
        dest.writeString(this.scheme);
        dest.writeString(this.on_time);
        dest.writeString(this.off_time);
        dest.writeString(this.tag);
        dest.writeString(this.id);
    }

    public AdsNewsListGsonModel() {
    }

    public AdsNewsListGsonModel(Parcel in) {
        this.location = in.readString();
        this.position = in.readInt();
        this.title = in.readString();
        this.display_style = in.readString();
        this.images = in.createStringArrayList();
        this.scheme = in.readString();
        this.on_time = in.readString();
        this.off_time = in.readString();
        this.tag = in.readString();
        this.id = in.readString();
    }

    public static final String DISPLAY_BIG = "big";
    public static final String DISPLAY_MIDDLE = "multi";
    public static final String DISPLAY_SMALL = "small";

    public static final Creator<AdsNewsListGsonModel> CREATOR = new Creator<AdsNewsListGsonModel>() {
        @Override
        public AdsNewsListGsonModel createFromParcel(Parcel source) {
            return new AdsNewsListGsonModel(source);
        }

        @Override
        public AdsNewsListGsonModel[] newArray(int size) {
            return new AdsNewsListGsonModel[size];
        }
    };
}
