/*
 * Gathers a team's base info, record tables, honor and trophy lists, history rating and coach
 * history into one object that can cross a Parcel. Single objects go through writeParcelable and
 * are rebuilt with the class loader. Lists go through writeTypedList and are rebuilt with each
 * element type's CREATOR, so every element class must expose one. From a Parcel, an instance can
 * be made only through CREATOR, because the Parcel constructor is private.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Team detail bundle. The Parcel layout is base_info, team_record, honor_info, history_rank,
 * history_coach, trophy_info, which differs from the field declaration order. Follow
 * writeToParcel, not the fields.
 */
public class TeamDetailInfoModel implements Parcelable {
    public TeamInfoModel base_info;
    public List<HonorInfoListModel> honor_info;
    public List<TeamDetailRecordModel> team_record;
    public TeamHistoryRatingModel history_rank;
    public List<TeamHistoryCoachModel> history_coach;
    /**
     * No getter or setter exists for this list, so callers read and assign the public field
     * directly.
     */
    public List<TrophyInfoListModel> trophy_info;

    public List<HonorInfoListModel> getHonor_info() {
        return honor_info;
    }

    public void setHonor_info(List<HonorInfoListModel> honor_info) {
        this.honor_info = honor_info;
    }

    public TeamHistoryRatingModel getHistory_rank() {
        return history_rank;
    }

    public void setHistory_rank(TeamHistoryRatingModel history_rank) {
        this.history_rank = history_rank;
    }

    public List<TeamHistoryCoachModel> getHistory_coach() {
        return history_coach;
    }

    public void setHistory_coach(List<TeamHistoryCoachModel> history_coach) {
        this.history_coach = history_coach;
    }


    public TeamInfoModel getBase_info() {
        return base_info;
    }

    public List<TeamDetailRecordModel> getTeam_record() {
        return team_record;
    }


    public void setBase_info(TeamInfoModel base_info) {
        this.base_info = base_info;
    }

    public void setTeam_record(List<TeamDetailRecordModel> team_record) {
        this.team_record = team_record;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two single objects use flags 0 rather than the incoming flags; a null value is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.base_info, 0);
        // writeTypedList writes a count and then each element. For example, two records write 2
        // followed by both. A null list writes -1, and createTypedArrayList returns null for it,
        // so null and empty lists stay distinct after the trip.
        dest.writeTypedList(this.team_record);
        dest.writeTypedList(this.honor_info);
        dest.writeParcelable(this.history_rank, 0);
        dest.writeTypedList(history_coach);
        dest.writeTypedList(trophy_info);
    }

    public TeamDetailInfoModel() {
    }

    /**
     * Private, so CREATOR is the only route from a Parcel to an instance.
     */
    private TeamDetailInfoModel(Parcel in) {
        this.base_info = in.readParcelable(TeamInfoModel.class.getClassLoader());
        // Lists are read in the same order writeToParcel writes them
        this.team_record = in.createTypedArrayList(TeamDetailRecordModel.CREATOR);
        this.honor_info = in.createTypedArrayList(HonorInfoListModel.CREATOR);
        // history_rank sits between the two list groups, at the fourth position of the write
        // sequence.
        this.history_rank = in.readParcelable(TeamHistoryRatingModel.class.getClassLoader());
        this.history_coach = in.createTypedArrayList(TeamHistoryCoachModel.CREATOR);
        // createTypedArrayList builds a new ArrayList, so the rebuilt object never shares list
        // instances with the one that was written.
        this.trophy_info = in.createTypedArrayList(TrophyInfoListModel.CREATOR);
    }

    public static final Creator<TeamDetailInfoModel> CREATOR = new Creator<TeamDetailInfoModel>() {
        @Override
        public TeamDetailInfoModel createFromParcel(Parcel source) {
            return new TeamDetailInfoModel(source);
        }

        @Override
        public TeamDetailInfoModel[] newArray(int size) {
            return new TeamDetailInfoModel[size];
        }
    };
}
