package app.stats.view;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.TeamScheduleModel;

import app.mvp.base.MvpView;

import java.util.List;

/**
 * View side of the team schedule, driven by TeamScheduleMvpPresenter.
 */
public interface TeamScheduleView extends MvpView {
    void showEmpty(boolean pos);

    void setListView(List<MatchEntity> dateList, List<TeamScheduleModel.SeasonListModel> seasonList);
}
