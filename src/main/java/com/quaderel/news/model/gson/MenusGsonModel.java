/*
 * Groups five menu lists and moves them across Parcel boundaries. Four of the lists hold
 * TabsDbModel and ranking_new holds RankingGsonModel. Each list is rebuilt with its own element
 * CREATOR, in the same order it was written.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.db.TabsDbModel;

import java.util.List;

/**
 * news
 */
public class MenusGsonModel implements Parcelable {
    // 咨询列表
    public List<TabsDbModel> news;
    // 排名实体数据新 API
    public List<RankingGsonModel> ranking_new;
    // 视频
    public List<TabsDbModel> video;
    // 推荐球队库
    public List<TabsDbModel> tips;
    // 赛况
    public List<TabsDbModel> match_tab;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints each list through its own toString, so element detail appears only as far as
        // TabsDbModel and RankingGsonModel print it. A null list prints as null.
        return "MenusGsonModel{" +
                "news=" + news +
                ", ranking_new=" + ranking_new +
                ", video=" + video +
                ", tips=" + tips +
                ", match_tab=" + match_tab +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.news);
        dest.writeTypedList(this.ranking_new);
        dest.writeTypedList(this.video);
        dest.writeTypedList(this.tips);
        dest.writeTypedList(this.match_tab);
    }

    public MenusGsonModel() {
    }

    public MenusGsonModel(Parcel in) {
        // ranking_new is read second because it was written second. Moving it would make
        // TabsDbModel.CREATOR read ranking data.
        this.news = in.createTypedArrayList(TabsDbModel.CREATOR);
        this.ranking_new = in.createTypedArrayList(RankingGsonModel.CREATOR);
        this.video = in.createTypedArrayList(TabsDbModel.CREATOR);
        this.tips = in.createTypedArrayList(TabsDbModel.CREATOR);
        this.match_tab = in.createTypedArrayList(TabsDbModel.CREATOR);
    }

    public static final Parcelable.Creator<MenusGsonModel> CREATOR = new Parcelable.Creator<MenusGsonModel>() {
        @Override
        public MenusGsonModel createFromParcel(Parcel source) {
            return new MenusGsonModel(source);
        }

        @Override
        public MenusGsonModel[] newArray(int size) {
            return new MenusGsonModel[size];
        }
    };
}
