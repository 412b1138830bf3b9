/*
 * Declares the team data view: character, score board, statistics and person sections are each set
 * by a method that returns a boolean, alongside a season list. Empty states come through both
 * onEmpty and showEmptyView, so the presenter can signal emptiness with or without a flag.
 */
package app.stats.view;

import com.quaderel.news.entity.TeamScheduleModel;
import com.quaderel.news.stats.entity.ScoreBoardEntity;
import com.quaderel.news.stats.entity.TeamDataEntity;
import com.quaderel.news.stats.entity.TeamDataPersonEntity;
import com.quaderel.news.stats.entity.TeamDataSatisticsEntity;

import app.mvp.base.MvpView;

import java.util.List;

public interface TeamDataView extends MvpView {
    void onEmpty();

    void showEmptyView(boolean empty);

    boolean setCharacters(TeamDataEntity.CharacterInfoModel characterInfoModels);

    boolean setScore(ScoreBoardEntity scoreBoardEntity);

    boolean setStatistics(TeamDataSatisticsEntity teamDataSatisticsEntityList);

    boolean setPerson(List<TeamDataPersonEntity> teamDataPersonEntityList);

    void setSeasonList(List<TeamScheduleModel.SeasonListModel> seasonList);
}
