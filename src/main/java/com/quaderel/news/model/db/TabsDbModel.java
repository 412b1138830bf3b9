/*
 * Describes one tab entry: its position index, id, label, an api string, a recommend flag, a type
 * string and display details such as badge, url, template and newsTypeStr. An entry is built from
 * a parsed TabsGsonModel plus an index, or rebuilt from a Parcel. It also implements Serializable,
 * so it can be passed on through either mechanism. writeToParcel and the Parcel constructor move
 * all twelve fields in one shared order.
 */
package com.quaderel.news.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.TabsGsonModel;

import java.io.Serializable;

public class TabsDbModel implements Serializable,Parcelable {
    /**
     * index : 2
     * id : 24
     * label : 今日推荐
     * api : homepage
     * recommend : false
     * type : remote
     * league_id : 0
     * badge : 0
     * updated_at : 0
     */

    public int index;
    public int id;
    public String label;
    public String api;
    public boolean recommend;
    public String type;
    public int league_id;
    public int badge;
    public long updated_at;
    public String url;
    public String template;
    public String newsTypeStr;//头条，图集，精选，视频

    /**
     * Copies six fields from the parsed model and takes index from the caller, not from
     * tabsGsonModel. league_id, badge, updated_at, url and template stay at 0 or null, and a null
     * tabsGsonModel throws NullPointerException on the first field access.
     */
    public TabsDbModel(TabsGsonModel tabsGsonModel, int index) {
        this.api = tabsGsonModel.api;
        this.id = tabsGsonModel.id;
        this.label = tabsGsonModel.label;
        this.recommend = tabsGsonModel.recommend;
        this.index = index;
        this.type = tabsGsonModel.type;
        this.newsTypeStr = tabsGsonModel.newsTypeStr;
    }

    /**
     * Leaves every field at 0, false or null.
     */
    public TabsDbModel() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLeague_id() {
        return league_id;
    }

    public void setLeague_id(int league_id) {
        this.league_id = league_id;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getNewsTypeStr() {
        return newsTypeStr;
    }

    public void setNewsTypeStr(String newsTypeStr) {
        this.newsTypeStr = newsTypeStr;
    }

    @Override
    public String toString() {
        // Lists every field except newsTypeStr.
        return "TabsDbModel{" +
                "index=" + index +
                ", id=" + id +
                ", label='" + label + '\'' +
                ", api='" + api + '\'' +
                ", recommend=" + recommend +
                ", type='" + type + '\'' +
                ", league_id=" + league_id +
                ", badge=" + badge +
                ", updated_at=" + updated_at +
                ", url='" + url + '\'' +
                ", template='" + template + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: index, id, label, api, recommend, type, league_id, badge, updated_at, url,
        // template, newsTypeStr. The Parcel constructor must read the fields in this exact order.
        dest.writeInt(this.index);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.api);
        // recommend travels as one byte, 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeInt(this.league_id);
        dest.writeInt(this.badge);
        dest.writeLong(this.updated_at);
        dest.writeString(this.url);
        dest.writeString(this.template);
        dest.writeString(this.newsTypeStr);
    }

    /**
     * Public, unlike NewsDbModel's Parcel constructor, so other code can build a tab straight from
     * a Parcel as well as through CREATOR.
     */
    public TabsDbModel(Parcel in) {
        this.index = in.readInt();
        this.id = in.readInt();
        this.label = in.readString();
        this.api = in.readString();
        this.recommend = in.readByte() != 0;
        this.type = in.readString();
        this.league_id = in.readInt();
        this.badge = in.readInt();
        this.updated_at = in.readLong();
        this.url = in.readString();
        this.template = in.readString();
        this.newsTypeStr = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR field by name to rebuild a tab; newArray supports
     * unparceling typed arrays of tabs.
     */
    public static final Parcelable.Creator<TabsDbModel> CREATOR = new Parcelable.Creator<TabsDbModel>() {
        @Override
        public TabsDbModel createFromParcel(Parcel source) {
            return new TabsDbModel(source);
        }

        @Override
        public TabsDbModel[] newArray(int size) {
            return new TabsDbModel[size];
        }
    };
}
