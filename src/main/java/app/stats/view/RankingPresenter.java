/*
 * Declares the ranking presenter: shows a ranking, switches type and season tab, refreshes, and
 * wires the empty-view click.
 */
package app.stats.view;

import com.quaderel.news.model.gson.RankingGsonModel;

import app.mvp.base.MvpPresenter;

public interface RankingPresenter extends MvpPresenter<RankingView> {
    void showRanking(RankingGsonModel mRankingGsonModel);

    void showRankingType(int selectType);

    void setEmptyViewClick2(String sport, int country_id, boolean isBasketball, String file);

    void showSeasonTab(String type, boolean isBasketball);

    void refreshRanking();
}
