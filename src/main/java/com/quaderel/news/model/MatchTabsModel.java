/*
 * Keeps a match's tab list of TabsModel items along with two default-target strings, and carries
 * them through a Parcel. All three fields are private and reached through getters and setters.
 * writeToParcel and the Parcel constructor share the order default, scheme default, list.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchTabsModel implements Parcelable {
    private String tabs_default;//tab默认跳转
    private String tabs_scheme_default;//scheme默认跳转
    private List<TabsModel> list;

    public String getTabs_default() {
        return tabs_default;
    }

    public String getTabs_scheme_default() {
        return tabs_scheme_default;
    }

    public List<TabsModel> getList() {
        return list;
    }

    public void setTabs_default(String tabs_default) {
        this.tabs_default = tabs_default;
    }

    public void setTabs_scheme_default(String tabs_scheme_default) {
        this.tabs_scheme_default = tabs_scheme_default;
    }

    public void setList(List<TabsModel> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabs_default);
        dest.writeString(this.tabs_scheme_default);
        // writeTypedList records the size and then each item. A null list is written as a marker
        // that createTypedArrayList turns back into null rather than into an empty list.
        dest.writeTypedList(list);
    }


    /**
     * Builds a new ArrayList for the items through TabsModel.CREATOR instead of filling an
     * existing list.
     */
    public MatchTabsModel(Parcel in) {
        this.tabs_default = in.readString();
        this.tabs_scheme_default = in.readString();
        this.list = in.createTypedArrayList(TabsModel.CREATOR);
    }

    public MatchTabsModel() {

    }

    public static final Parcelable.Creator<MatchTabsModel> CREATOR = new Parcelable.Creator<MatchTabsModel>() {
        @Override
        public MatchTabsModel createFromParcel(Parcel source) {
            return new MatchTabsModel(source);
        }

        @Override
        public MatchTabsModel[] newArray(int size) {
            return new MatchTabsModel[size];
        }
    };
}
