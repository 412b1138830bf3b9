/*
 * Describes one tab with eight strings, among them title, url, template and the selected and
 * unselected icons, and moves them through a Parcel in declaration order. Each field is public and
 * also has a getter, so callers may read it either way. The getters add no defaults and return
 * null where a value was never set.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TabsModel implements Parcelable, TabInfoModel {
    public String type;
    public String title;
    public String url;
    public String template;
    public String tab;
    public String selected_icon;
    public String unselected_icon;
    public String badge;

    public TabsModel() {
    }

    protected TabsModel(Parcel in) {
        // These eight reads follow the same sequence as the eight writes in writeToParcel; a new
        // field must be added at the same position in both lists.
        this.type = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.template = in.readString();
        this.tab = in.readString();
        this.selected_icon = in.readString();
        this.unselected_icon = in.readString();
        this.badge = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.template);
        dest.writeString(this.tab);
        dest.writeString(this.selected_icon);
        dest.writeString(this.unselected_icon);
        dest.writeString(this.badge);
    }

    public static final Creator<TabsModel> CREATOR = new Creator<TabsModel>() {
        @Override
        public TabsModel createFromParcel(Parcel source) {
            return new TabsModel(source);
        }

        @Override
        public TabsModel[] newArray(int size) {
            return new TabsModel[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTemplate() {
        return template;
    }

    public String getTab() {
        return tab;
    }

    /**
     * Returns the icon string for the selected state, while getUnselected_icon returns the other
     * one; choosing which one to show is left to the caller.
     */
    public String getSelected_icon() {
        return selected_icon;
    }

    public String getUnselected_icon() {
        return unselected_icon;
    }

    public String getBadge() {
        return badge;
    }
}
