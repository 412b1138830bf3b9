/*
 * Carries five typed lists (RoundsUIModel, StatisticUIModel, RankingTypeModel, FifaUIModel,
 * EuroScoreUIModel) plus an int type taken from the nested Type constants, and copies everything
 * through a Parcel. writeToParcel puts the type first and then the lists in a fixed order, which
 * the Parcel constructor must mirror exactly. Each list is rebuilt with its element class's
 * CREATOR. The class does not tie any type value to a particular list, so callers decide which
 * list goes with which type.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataUIModel implements Parcelable {
    public List<RoundsUIModel> rankingModel;
    public List<StatisticUIModel> personModel;
    public List<RankingTypeModel> rankingTypeModel;
    public List<FifaUIModel> fifaModel;
    public List<EuroScoreUIModel> euroScoreModel;
    /**
     * Defaults to 0, which equals Type.TYPE_NOTHING, until setType or the Parcel constructor
     * assigns it.
     */
    public int type;

    public DataUIModel() {
    }

    public List<EuroScoreUIModel> getEuroScoreModel() {
        return euroScoreModel;
    }

    public List<FifaUIModel> getFifaModel() {
        return fifaModel;
    }

    public List<StatisticUIModel> getPersonModel() {
        return personModel;
    }

    public List<RoundsUIModel> getRankingModel() {
        return rankingModel;
    }

    public List<RankingTypeModel> getRankingTypeModel() {
        return rankingTypeModel;
    }

    public int getType() {
        return type;
    }

    public void setEuroScoreModel(List<EuroScoreUIModel> euroScoreModel) {
        this.euroScoreModel = euroScoreModel;
    }

    public void setFifaModel(List<FifaUIModel> fifaModel) {
        this.fifaModel = fifaModel;
    }

    public void setPersonModel(List<StatisticUIModel> personModel) {
        this.personModel = personModel;
    }

    public void setRankingModel(List<RoundsUIModel> rankingModel) {
        this.rankingModel = rankingModel;
    }

    public void setRankingTypeModel(List<RankingTypeModel> rankingTypeModel) {
        this.rankingTypeModel = rankingTypeModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first so the Parcel constructor can read it before any list. A null list is
        // written as a marker and read back as null, not as an empty list.
        dest.writeInt(this.type);
        dest.writeTypedList(this.rankingModel);
        dest.writeTypedList(this.personModel);
        dest.writeTypedList(this.rankingTypeModel);
        dest.writeTypedList(this.fifaModel);
        dest.writeTypedList(this.euroScoreModel);
    }

    public DataUIModel(Parcel in) {
        this.type = in.readInt();
        this.rankingModel = in.createTypedArrayList(RoundsUIModel.CREATOR);
        this.personModel = in.createTypedArrayList(StatisticUIModel.CREATOR);
        this.rankingTypeModel = in.createTypedArrayList(RankingTypeModel.CREATOR);
        this.fifaModel = in.createTypedArrayList(FifaUIModel.CREATOR);
        this.euroScoreModel = in.createTypedArrayList(EuroScoreUIModel.CREATOR);
    }

    public static final Parcelable.Creator<DataUIModel> CREATOR = new Parcelable.Creator<DataUIModel>() {
        @Override
        public DataUIModel createFromParcel(Parcel source) {
            return new DataUIModel(source);
        }

        @Override
        public DataUIModel[] newArray(int size) {
            return new DataUIModel[size];
        }
    };

    /**
     * The values are not declared in numeric order: TYPE_STATISTIC_TEAM is 7 while
     * TYPE_STATISTIC_PLAYER is 2. Check the existing numbers before adding one, to avoid a
     * duplicate.
     */
    public interface Type {
        int TYPE_RANKING = 1;
        int TYPE_STATISTIC_TEAM = 7;
        int TYPE_STATISTIC_PLAYER = 2;
        int TYPE_NOTHING = 0x00;
        int TYPE_SCHEDULE = 3;
        int TYPE_RANKING_TYPE = 4;
        int TYPE_FIFA_TEAM = 5;
        int TYPE_EURO_SCORE = 6;
    }
}
