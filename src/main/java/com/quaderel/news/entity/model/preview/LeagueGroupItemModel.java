/*
 * A group table row that adds a team and an int cur_team to the inherited table columns. It stays
 * Parcelable across the whole hierarchy.
 */
package com.quaderel.news.entity.model.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class LeagueGroupItemModel extends LeagueTableTeamDataModel implements Parcelable {
    public LeagueGroupTeamInfoModel team;
    public int cur_team;
    public LeagueGroupItemModel() {
        super();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(team, flags);
        out.writeInt(cur_team);
    }
    public LeagueGroupItemModel(Parcel in) {
        super(in);
        // Rebuilds the nested team with LeagueGroupTeamInfoModel's class loader, which matches the
        // type written above.
        team = in.readParcelable(LeagueGroupTeamInfoModel.class.getClassLoader());
        cur_team = in.readInt();
    }
    /**
     * This CREATOR hides the parent's one, so unparceling through this type builds a
     * LeagueGroupItemModel rather than a plain table row.
     */
    public static final Parcelable.Creator<LeagueGroupItemModel> CREATOR = new Parcelable.Creator<LeagueGroupItemModel>() {
        @Override
        public LeagueGroupItemModel createFromParcel(Parcel in) {
            return new LeagueGroupItemModel(in);
        }
        @Override
        public LeagueGroupItemModel[] newArray(int size) {
            return new LeagueGroupItemModel[size];
        }
    };
}
