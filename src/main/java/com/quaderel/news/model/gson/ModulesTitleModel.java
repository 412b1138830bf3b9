/*
 * Carries the header of a content module (labels, links, a closability flag and counters) plus an
 * itemCount, and moves it through Parcels. Instances come either from
 * ModulesArticlesModel.getTitleInfo or from CREATOR, which rebuilds one with the Parcel
 * constructor. That constructor must mirror writeToParcel field for field.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ModulesTitleModel implements Parcelable {
    public String home_team_id;
    public String text;
    public String logo;
    public String can_be_close;
    public int more_articles_num;
    public String more_text;
    public String more_detail_url;
    public String sub_text;
    public int max_count;

    /**
     * ModulesArticlesModel.getTitleInfo does not fill this, so it stays 0 unless set afterward; it
     * is still parceled, as the last value.
     */
    public int itemCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.home_team_id);
        dest.writeString(this.text);
        dest.writeString(this.logo);
        dest.writeString(this.can_be_close);
        // The field sequence here differs from ModulesArticlesModel, with more_articles_num
        // written fourth, so the two classes' parcels are not interchangeable. Only the
        // constructor below reads this layout.
        dest.writeInt(this.more_articles_num);
        dest.writeString(this.more_text);
        dest.writeString(this.more_detail_url);
        dest.writeString(this.sub_text);
        dest.writeInt(this.max_count);
        dest.writeInt(this.itemCount);
    }

    public ModulesTitleModel() {
    }

    public ModulesTitleModel(Parcel in) {
        this.home_team_id = in.readString();
        this.text = in.readString();
        this.logo = in.readString();
        this.can_be_close = in.readString();
        this.more_articles_num = in.readInt();
        this.more_text = in.readString();
        this.more_detail_url = in.readString();
        this.sub_text = in.readString();
        this.max_count = in.readInt();
        this.itemCount = in.readInt();
    }

    public static final Parcelable.Creator<ModulesTitleModel> CREATOR = new Parcelable.Creator<ModulesTitleModel>() {
        @Override
        public ModulesTitleModel createFromParcel(Parcel source) {
            return new ModulesTitleModel(source);
        }

        @Override
        public ModulesTitleModel[] newArray(int size) {
            return new ModulesTitleModel[size];
        }
    };
}
