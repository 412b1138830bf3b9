/*
 * Declares the callbacks a ranking presenter drives: refresh and progress indicators, empty and
 * failure states, and one adapter setter per kind of ranking data. The presenter can also query
 * view state, such as the visibility hint, whether the list has data and whether it is refreshing.
 * Timing values are read and cleared here, and track sends a named event.
 */
package app.stats.view;

import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.model.data.RankingTypeModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.model.gson.RankingGsonModel;

import app.mvp.base.MvpView;

import java.util.List;

public interface RankingView extends MvpView {
    /**
     * Takes an int, unlike the String toasts of other views in this package.
     */
    void showToast(int string);

    void showTypeRecyclerView(boolean isBasketball);

    /**
     * isBasketball is an int here, while showTypeRecyclerView and setEmptyViewClick take it as a
     * boolean.
     */
    void showNothingData(int isBasketball, int visibility, int gone);

    void setRefreshing(boolean refreshing);

    void clearRecyclerViewData();

    void setRankingTypeAdapter(List<RankingTypeModel> rankings);

    /**
     * Receives a position along with the statistic rows, unlike the other adapter setters.
     */
    void setStatisticDataAdapter(List<StatisticUIModel> result, int position);

    void onEmpty(String tag);

    void setEuroScoreAdapter(List<EuroScoreUIModel> result);

    void setFifaDataAdapter(List<FifaUIModel> result);

    void setTeamScheduleAdapter(List<RoundsUIModel> result);

    void setRankingAdapter(List<RoundsUIModel> result);

    void dissProgressDialog();

    void showSeasonDialog(List<RankingGsonModel> rankings);

    void showProgressDialog();

    void onRequestFail(String tag);

    void setEmptyViewClick(String sport, int gardenAdapterPosition, boolean isBasketball);

    void showEmptyView(boolean isShow);

    boolean getVisibleHint();

    void track(String event);

    boolean isRecyclerViewHasData();

    boolean isRefreshing();

    /**
     * Stats and main stats start times each come as a long getter paired with a clear call.
     */
    void clearStatsStartTime();

    long getStatsStartTime();

    void clearMainStatsStartTime();

    long getMainStatsStartTime();

    long getPageConsumeTime();
}
