/*
 * Groups one honour entry with a list of HonorInfoModel items so it can cross component boundaries
 * as a Parcelable. The entry has an id, name, logo, count, importance, and team and season names.
 * It can be filled through the full constructor or field by field after the empty one.
 * writeToParcel and the Parcel constructor round-trip every field in a fixed order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HonorInfoListModel implements Parcelable {

    public int honor_id ;
    public String name, logo;
    public int times,importance;
    public List<HonorInfoModel> honor_list;
    public String season_name;
    public String team_name;



    public HonorInfoListModel() {

    }

    /**
     * Stores every argument as given, including the list reference, with no checks; team_name
     * comes before season_name in the parameters.
     */
    public HonorInfoListModel(int honor_id, String name, String logo, int times, int importance, List<HonorInfoModel> honor_list, String team_name, String season_name) {
        this.honor_id = honor_id;
        this.name = name;
        this.logo = logo;
        this.times = times;
        this.importance = importance;
        this.honor_list = honor_list;
        this.team_name = team_name;
        this.season_name = season_name;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.honor_id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.times);
        dest.writeInt(this.importance);
        dest.writeTypedList(this.honor_list);
        // team_name is written before season_name, the reverse of their declaration order, and the
        // Parcel constructor reads them in that same order.
        dest.writeString(this.team_name);
        dest.writeString(this.season_name);
    }

    public HonorInfoListModel(Parcel in) {
        this.honor_id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.times = in.readInt();
        this.importance = in.readInt();
        this.honor_list = in.createTypedArrayList(HonorInfoModel.CREATOR);
        this.team_name = in.readString();
        this.season_name = in.readString();
    }

    public static final Parcelable.Creator<HonorInfoListModel> CREATOR = new Parcelable.Creator<HonorInfoListModel>() {
        @Override
        public HonorInfoListModel createFromParcel(Parcel source) {
            return new HonorInfoListModel(source);
        }

        @Override
        public HonorInfoListModel[] newArray(int size) {
            return new HonorInfoListModel[size];
        }
    };
}
