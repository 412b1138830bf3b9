/*
 * Holds one list response, filled from JSON by field name. It carries article lists (articles,
 * recommend, ad), modules, hot contents, a comment header, a pendant, menus, paging values (next,
 * prev, max, min) and flags. Only the nested comment header can cross a Parcel; the outer class,
 * the pendant and the archive info are plain holders.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;
import com.quaderel.news.model.HotNewsModel;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsListGsonModel {
    public List<HotNewsModel> contents;
    public List<NewsGsonModel> articles;
    public List<ModulesArticlesModel> modules_articles;
    public Archives_infoModel archives_info;
    public String label;
    public String next;
    public List<NewsGsonModel> recommend;
    public CommentHeadInfoModel head_info;
    public PendantModel pendant;
    public com.quaderel.news.model.NewsMenuModel menus;
    public List<NewsGsonModel> ad;
    public boolean init;
    public String hotwords;
    public String prev;
    public long max;
    public long min;
    public int id;

    /**
     * Replaces the whole articles reference. The list passed in is stored as given, not copied.
     */
    public void setArticles(List<NewsGsonModel> articles) {
        this.articles = articles;
    }

    public int getId() {
        return id;
    }

    public static class CommentHeadInfoModel implements Parcelable {
        public String title;
        public String sub_title;
        public String total;
        public int background_image;

        public CommentHeadInfoModel() {
        }

        /**
         * Reads three strings and then an int, the exact order writeToParcel uses.
         * background_image is the only int and must stay last on both sides.
         */
        protected CommentHeadInfoModel(Parcel in) {
            this.title = in.readString();
            this.sub_title = in.readString();
            this.total = in.readString();
            this.background_image = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.sub_title);
            dest.writeString(this.total);
            dest.writeInt(this.background_image);
        }

        public static final Creator<CommentHeadInfoModel> CREATOR = new Creator<CommentHeadInfoModel>() {
            @Override
            public CommentHeadInfoModel createFromParcel(Parcel source) {
                return new CommentHeadInfoModel(source);
            }

            @Override
            public CommentHeadInfoModel[] newArray(int size) {
                return new CommentHeadInfoModel[size];
            }
        };
    }

    /**
     * A plain holder with an icon, a scheme, a height and a width. It has no Parcel support.
     */
    public static class PendantModel {
        public String icon;
        public String scheme;
        public int height;
        public int width;
    }

    public static class Archives_infoModel {
        public String logo;
        public String text;
    }
}
