/*
 * Holds one content module as read from JSON (header text and links, a list of articles and
 * display counters) and carries it across Android Parcel boundaries. getTitleInfo splits the
 * header part off into a separate ModulesTitleModel. writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order, or the round trip through CREATOR breaks.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ModulesArticlesModel implements Parcelable {
    public String home_team_id;
    public String text;
    public String logo;
    public String can_be_close;
    public String more_text;
    public String more_detail_url;
    public String sub_text;
    public List<NewsGsonModel> articles;
    public int more_articles_num;

    public int type;

    public int max_count;

    /**
     * Builds a fresh ModulesTitleModel from the header fields only. articles and type are not
     * copied, and the new object's itemCount keeps its default of 0, so callers must set it
     * themselves.
     */
    public ModulesTitleModel getTitleInfo() {
        ModulesTitleModel modulesTitleModel = new ModulesTitleModel();
        modulesTitleModel.home_team_id = home_team_id;
        modulesTitleModel.text = text;
        modulesTitleModel.logo = logo;
        modulesTitleModel.can_be_close = can_be_close;
        modulesTitleModel.more_articles_num = more_articles_num;
        modulesTitleModel.more_text = more_text;
        modulesTitleModel.more_detail_url = more_detail_url;
        modulesTitleModel.sub_text = sub_text;
        modulesTitleModel.max_count = max_count;
        return modulesTitleModel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: the Parcel constructor reads the same eleven values
        // in the same sequence. Adding, removing or reordering a field needs the same edit in both
        // places.
        dest.writeString(this.home_team_id);
        dest.writeString(this.text);
        dest.writeString(this.logo);
        dest.writeString(this.can_be_close);
        dest.writeString(this.more_text);
        dest.writeString(this.more_detail_url);
        dest.writeString(this.sub_text);
        // A null articles list is written as a length of -1, which createTypedArrayList on the
        // read side turns back into null rather than an empty list.
        dest.writeTypedList(this.articles);
        dest.writeInt(this.more_articles_num);
        dest.writeInt(this.type);
        dest.writeInt(this.max_count);
    }

    public ModulesArticlesModel() {
    }

    public ModulesArticlesModel(Parcel in) {
        this.home_team_id = in.readString();
        this.text = in.readString();
        this.logo = in.readString();
        this.can_be_close = in.readString();
        this.more_text = in.readString();
        this.more_detail_url = in.readString();
        this.sub_text = in.readString();
        this.articles = in.createTypedArrayList(NewsGsonModel.CREATOR);
        this.more_articles_num = in.readInt();
        this.type = in.readInt();
        this.max_count = in.readInt();
    }

    public static final Parcelable.Creator<ModulesArticlesModel> CREATOR = new Parcelable.Creator<ModulesArticlesModel>() {
        @Override
        public ModulesArticlesModel createFromParcel(Parcel source) {
            return new ModulesArticlesModel(source);
        }

        @Override
        public ModulesArticlesModel[] newArray(int size) {
            return new ModulesArticlesModel[size];
        }
    };
}
