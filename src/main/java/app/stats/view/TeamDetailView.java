/*
 * Declares the team detail screen: base info, trophies, player records, history coaches and
 * history rating are set separately, alongside error, empty and no-data states.
 */
package app.stats.view;

import app.mvp.base.MvpView;

import com.quaderel.news.model.TeamDetailInfoModel;
import com.quaderel.news.model.TeamDetailRecordModel;
import com.quaderel.news.model.TeamHistoryCoachModel;
import com.quaderel.news.model.TeamHistoryRatingModel;
import com.quaderel.news.model.TeamInfoModel;

import java.util.List;

public interface TeamDetailView extends MvpView {

    void setupBaseInfo(TeamInfoModel info);

    void setTrophy(TeamDetailInfoModel trophyLabel);

    void showError(String message);

    void hideEmpty();

    void showNodataView();

    void setPLayerList(List<TeamDetailRecordModel> recordLabel);

    /**
     * Lets the presenter mark the player record section empty without passing a list.
     */
    void setPLayerListEmpty();

    void setHistoryCoach(List<TeamHistoryCoachModel> historyCoachList);

    void setHistoryRating(TeamHistoryRatingModel historyRatingModel);
}
