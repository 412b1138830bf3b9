/*
 * Declares the coach detail screen callbacks: no-data, error and empty states, plus binding base
 * info, trophies and transfers from the presenter's data.
 */
package app.stats.view;

import com.quaderel.news.stats.entity.CoachDetailInfoModel;
import com.quaderel.news.stats.entity.CoachInfoModel;

import app.mvp.base.MvpView;

public interface CoachDetailView extends MvpView{
    void showNodataView();
    void showError(String message);
    void hideEmpty();

    void setupBaseInfo(CoachInfoModel infoModel);

    void setTrophy(CoachDetailInfoModel trophyLabel);

    void setTransfer(CoachDetailInfoModel transferLabel);
}
