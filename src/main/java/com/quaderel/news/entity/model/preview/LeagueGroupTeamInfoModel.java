/*
 * Team identity for a group ranking row. It is built on LeagueTableTeamDataModel, so it also
 * carries the table columns through a Parcel.
 */
package com.quaderel.news.entity.model.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class LeagueGroupTeamInfoModel extends LeagueTableTeamDataModel implements Parcelable {
    public String id;
    /**
     * This name hides the inherited name field. Code using this type reads this one, while
     * super.writeToParcel still writes the inherited one.
     */
    public String name;
    public String short_name;
    public String logo;
    public String type;
    public String scheme;
    public LeagueGroupTeamInfoModel() {
        super();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(id);
        out.writeString(name);
        out.writeString(short_name);
        out.writeString(logo);
        out.writeString(type);
        out.writeString(scheme);
    }
    public LeagueGroupTeamInfoModel(Parcel in) {
        super(in);
        id = in.readString();
        name = in.readString();
        short_name = in.readString();
        logo = in.readString();
        type = in.readString();
        scheme = in.readString();
    }
    /**
     * readParcelable in LeagueGroupItemModel finds this CREATOR through this class, so it yields
     * this subtype rather than the parent type.
     */
    public static final Parcelable.Creator<LeagueGroupTeamInfoModel> CREATOR = new Parcelable.Creator<LeagueGroupTeamInfoModel>() {
        @Override
        public LeagueGroupTeamInfoModel createFromParcel(Parcel in) {
            return new LeagueGroupTeamInfoModel(in);
        }
        @Override
        public LeagueGroupTeamInfoModel[] newArray(int size) {
            return new LeagueGroupTeamInfoModel[size];
        }
    };
}
