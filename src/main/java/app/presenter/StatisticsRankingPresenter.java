/*
 * Turns the statistics screen's JSON responses into row lists for a RankingView and drives its
 * loading, refresh and error states. A request made through setEmptyViewClick2 passes its cached
 * body and its network body through parseDataModel, which reads the template name and hands the
 * content to a matching parser. It then passes the result to showDataModel, which picks the view
 * adapter by the resulting type code. The last URL and body are kept in fields, so refreshRanking
 * can repeat the request and showRankingType can re-render without one. The season list is fetched
 * by showSeasonTab and kept in the seasons field; callbacks check isViewAttached before touching
 * the view.
 */
package app.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.data.AggregateDataModel;
import com.quaderel.news.model.data.ContentAggregateModel;
import com.quaderel.news.model.data.ContentGroupDataModel;
import com.quaderel.news.model.data.ContentGroupModel;
import com.quaderel.news.model.data.ContentMatchModel;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.DataScheduleModel;
import com.quaderel.news.model.data.DataTemplateModel;
import com.quaderel.news.model.data.DataUIModel;
import com.quaderel.news.model.data.EuroScoreModel;
import com.quaderel.news.model.data.EuroScoreTemplateModel;
import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.model.data.FifaModel;
import com.quaderel.news.model.data.FifaTemplateModel;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.model.data.RankingTypeModel;
import com.quaderel.news.model.data.RoundsTemplateModel;
import com.quaderel.news.model.data.RoundsTemplateModel.RoundsModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticTemplateModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppsFlyerEventBuilder;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.TypeReferences;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.http.HttpRequestHelper;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.stats.view.RankingPresenter;
import app.stats.view.RankingView;

/**
 * 界面逻辑处理
 *
 */
public class StatisticsRankingPresenter extends BasePresenter<RankingView> implements RankingPresenter {

    /**
     * View mode codes stored in viewMode.
     */
    private static final int VIEW_POINT = 1;
    private static final int VIEW_TEAMSCHEDULE = 2;
    /**
     * Mode that parseDataModel passes to parseDataTemplate; showRankingType passes 1 or 2 instead,
     * and person_ranking passes it to parsePersonList as type 0.
     */
    private static final int TABLE_POINT = 0;

    /**
     * Set by showRankingType: VIEW_TEAMSCHEDULE for type 1 and VIEW_POINT for anything else.
     */
    public int viewMode = VIEW_POINT;

    /**
     * Seasons from the last successful showSeasonTab reply; once the list is non-empty, later
     * calls open the dialog from it without another request.
     */
    public List<RankingGsonModel> seasons;
    /**
     * Tab chosen through showRanking. Its id goes into the timing and error events, with 0 when it
     * is null, and its label goes into the shown-tab tracking name.
     */
    public RankingGsonModel selectedRanking;
    /**
     * URL whose cached or network body was last rendered. setEmptyViewClick2 clears it at the
     * start, so a refresh before any body arrives only stops the spinner.
     */
    public String lastRequestUrl;

    /**
     * Raw body of the last cached or network reply, kept so showRankingType can parse it again
     * without a new request.
     */
    public String lastResponse;

    // 积分榜是否有淘汰赛
    public boolean hasKnockoutRound;

    /**
     * True when the latest parseRoundsTemplate call moved a knockout round to the front.
     */
    public boolean roundsReordered;

    /**
     * Tag of the current request. setRequestTag copies it to httpClient, and a new request with
     * show set cancels everything still running under the old tag.
     */
    public String requestTag;
    /**
     * Model that sends the GET requests; it is built with the presenter's own tag.
     */
    public final BaseMvpModel httpClient;


    public StatisticsRankingPresenter(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void showRanking(RankingGsonModel selectedRanking) {
        // Only stores the choice; showDataModel and the request callbacks read it later.
        this.selectedRanking = selectedRanking;
    }

    /**
     * Renders a parsed result: the type code picks one adapter, and a type whose list is null or
     * empty falls through to the nothing branch. cache marks the cached copy, which never shows
     * the empty page or a toast and never stops refreshing, so the network reply that follows can
     * still do those. Timing events are sent whatever the outcome, as long as data is non-null and
     * its type is not 0.
     */
    public final void showDataModel(DataUIModel data, boolean cache) {
        // A null result, as returned after a parse failure, or type 0 shows the empty page at once
        // and skips the timing event.
        if (data == null || data.type == 0) {
            if (isViewAttached()) {
                getView().onEmpty("");
            }
            return;
        }
        boolean nothing = false;
        // 0 means the toast falls back to request_fail.
        int tipMsgId = 0;
        if (data.type == 1 && data.rankingModel != null && !data.rankingModel.isEmpty()) {
            //积分榜渲染
            nothing = false;
            if (isViewAttached()) {
                getView().setRankingAdapter(data.rankingModel);
                getView().showEmptyView(false);
            }
        } else if ((data.type == 2 || data.type == 7) && data.personModel != null && !data.personModel.isEmpty()) {
            //冠赛榜渲染
            nothing = false;
            if (isViewAttached()) {
                getView().setStatisticDataAdapter(data.personModel, data.type);
                getView().showEmptyView(false);
            }
        } else if (data.type == 3 && data.rankingModel != null && !data.rankingModel.isEmpty()) {
            //球队赛程渲染
            nothing = false;
            // A schedule with only one entry that is null or has type 1 counts as no data, and the
            // toast then uses no_data instead of the generic failure text.
            if (data.rankingModel.size() == 1 && (data.rankingModel.get(0) == null || data.rankingModel.get(0).type == 1)) {
                nothing = true;
                tipMsgId = R.string.no_data;
            } else if (isViewAttached()) {
                getView().setTeamScheduleAdapter(data.rankingModel);
                getView().showEmptyView(false);
            }
        } else if (data.type == 5 && data.fifaModel != null && !data.fifaModel.isEmpty()) {
            // fifa team
            nothing = false;
            if (isViewAttached()) {
                getView().setFifaDataAdapter(data.fifaModel);
                getView().showEmptyView(false);
            }
        } else if (data.type == 6 && data.euroScoreModel != null && !data.euroScoreModel.isEmpty()) {
            nothing = false;
            if (isViewAttached()) {
                getView().setEuroScoreAdapter(data.euroScoreModel);
                getView().showEmptyView(false);
            }
        } else if (data.type == 4 && data.rankingTypeModel != null && !data.rankingTypeModel.isEmpty()) {
            // ranking type
            nothing = false;
            // Type 4 only fills the type selector and leaves the empty view as it is.
            if (isViewAttached()) {
                getView().setRankingTypeAdapter(data.rankingTypeModel);
            }
        } else {
            nothing = true;
        }
        // With nothing to show, a network reply over an empty list gives the empty page. If rows
        // already exist, a visible page gets a toast instead and the old rows stay. An empty
        // cached result changes nothing.
        if (nothing && isViewAttached()) {
            if (!cache && !getView().isRecyclerViewHasData()) {
                getView().onEmpty("");
            } else {
                if (getView().getVisibleHint() && !cache) {
                    getView().showToast(tipMsgId != 0 ? tipMsgId : R.string.request_fail);
                }
            }
        }
        // Only the network reply ends the pull-to-refresh spinner; a cached render leaves it
        // running.
        if (!cache && isViewAttached() && getView().isRefreshing()) {
            getView().setRefreshing(false);
        }
        // When the main start time is set, the event carries af_init 1 and both start times are
        // cleared. Otherwise the per-tab start time gives af_init 0, and only that time is
        // cleared. Because the times are cleared, each start time is reported once, by whichever
        // render comes first, cached ones included.
        if (getView() != null) {
            if (getView().getMainStatsStartTime() != 0) {
                long current = System.currentTimeMillis();
                // request_time is the total elapsed time minus the view's page time. For example,
                // a start at 1000 ms, now at 4000 and a page time of 1200 give page_time 1200 and
                // request_time 1800.
                long pageConsumeTime = current - getView().getMainStatsStartTime();
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(getView().getPageConsumeTime()))
                        .put("request_time", String.valueOf(pageConsumeTime - getView().getPageConsumeTime()))
                        .put("type", "stats_page")
                        .put("tab_id", String.valueOf(selectedRanking != null ? selectedRanking.id : 0L))
                        .put("af_init", "1")
                        .setEventName("af_apm_pages_time")
                        .commit(BaseApplication.currentApplication());
                getView().clearMainStatsStartTime();
                getView().clearStatsStartTime();
            } else if (getView().getStatsStartTime() != 0) {
                long current = System.currentTimeMillis();
                long pageConsumeTime = current - getView().getStatsStartTime();
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(getView().getPageConsumeTime()))
                        .put("request_time", String.valueOf(pageConsumeTime - getView().getPageConsumeTime()))
                        .put("type", "stats_page")
                        .put("tab_id", String.valueOf(selectedRanking != null ? selectedRanking.id : 0L))
                        .put("af_init", "0")
                        .setEventName("af_apm_pages_time")
                        .commit(BaseApplication.currentApplication());
                getView().clearStatsStartTime();
            }
        }
    }

    /**
     * Builds a header row first, then one row per non-null entry. Any parse error, including a
     * missing data list, is caught and gives null, which showDataModel treats as nothing to show.
     */
    public final List<EuroScoreUIModel> parseEuroScoreList(String ranking) {
        try {
            EuroScoreTemplateModel data = JSON.parseObject(ranking, EuroScoreTemplateModel.class);
            if (data != null) {
                List<EuroScoreUIModel> list = new ArrayList<>();
                EuroScoreUIModel header = new EuroScoreUIModel(data.header);
                list.add(header);
                for (EuroScoreModel datum : data.data) {
                    if (datum != null) {
                        EuroScoreUIModel euroScoreUIModel = new EuroScoreUIModel(datum);
                        list.add(euroScoreUIModel);
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same layout as parseEuroScoreList: a header row, then the non-null rows, and null on any
     * failure.
     */
    public final List<FifaUIModel> parseFifaList(String ranking) {
        try {
            FifaTemplateModel data = JSON.parseObject(ranking, FifaTemplateModel.class);
            if (data != null) {
                List<FifaUIModel> list = new ArrayList<>();
                FifaUIModel header = new FifaUIModel(data.header);
                list.add(header);
                for (FifaModel datum : data.data) {
                    if (datum != null) {
                        FifaUIModel fifaUIModel = new FifaUIModel(datum);
                        list.add(fifaUIModel);
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Type 0 (person_ranking) builds rows in style 2, and any other type (team_statistic_ranking
     * passes 1) in style 3. The first top non-null rows are flagged 1: with top "3" the first
     * three rows get 1 and the rest get 0. A missing or non-numeric top leaves every flag at 0.
     */
    public final List<StatisticUIModel> parsePersonList(String ranking, int type) { //冠赛榜/命中率榜
        try {
            StatisticTemplateModel data = JSON.parseObject(ranking,
                    StatisticTemplateModel.class);
            if (data != null && data.isVilid()) {
                List<StatisticUIModel> list = new ArrayList<>();
                StatisticUIModel header = new StatisticUIModel(data.header, type == 0 ? 2 : 3);
                list.add(header);
                int top = 0;
                if (!TextUtils.isEmpty(data.top)) {
                    try {
                        top = Integer.parseInt(data.top);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int pos = 0;
                for (StatisticDataModel datum : data.data) {
                    if (datum != null) {
                        StatisticUIModel statisticUIModel = new StatisticUIModel(datum, type == 0 ? 2 : 3, pos < top ? 1 : 0);
                        list.add(statisticUIModel);
                        // pos advances only for rows that were added, so null entries do not use
                        // up a flagged place.
                        pos++;
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The content is an object whose data field holds the array. Bad JSON or a missing content
     * string is caught and gives null.
     */
    public final List<RankingTypeModel> parseRankingTypeList(String ranking) {
        try {
            String res = JSON.parseObject(ranking).getString("data");
            List<RankingTypeModel> typeList = JSON.parseArray(res, RankingTypeModel.class);
            return typeList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry point for every cached and network body; the table mode here is always TABLE_POINT.
     */
    public final DataUIModel parseDataModel(String ranking) {
        return parseDataTemplate(ranking, TABLE_POINT);
    }

    /**
     * Maps the template name to a parser and a type code: team_point_ranking 1, person_ranking 2,
     * schedule 3, ranking_types 4, fifa_team 5, euro_score 6, team_statistic_ranking 7. An unknown
     * template returns the model with no type set. Null comes back only when fastjson throws a
     * JSONException.
     */
    public final DataUIModel parseDataTemplate(String json, int mode) {
        try {
            DataTemplateModel data = JSON.parseObject(json,
                    DataTemplateModel.class);
            DataUIModel ui = new DataUIModel();
            if (data == null) {
                // A body that parses to null gives an empty model rather than null.
                return ui;
            }
            if ("team_point_ranking".equals(data.template)) { //积分榜
                ui.setRankingModel(parseRoundsTemplate(data.content, mode));
                ui.setType(1);
            } else if ("schedule".equals(data.template)) { //赛程/赛果
                ui.setRankingModel(parseSchedule(data.content));
                ui.setType(3);
            } else if ("person_ranking".equals(data.template)) {//冠赛榜
                ui.setPersonModel(parsePersonList(data.content, TABLE_POINT));
                ui.setType(2);
            } else if ("team_statistic_ranking".equals(data.template)) {//各项数据排行榜
                ui.setPersonModel(parsePersonList(data.content, 1));
                ui.setType(7);
            } else if ("ranking_types".equals(data.template)) {// ranking types
                ui.setRankingTypeModel(parseRankingTypeList(data.content));
                ui.setType(4);
            } else if ("fifa_team".equals(data.template)) {
                ui.setFifaModel(parseFifaList(data.content));
                ui.setType(5);
            } else if ("euro_score".equals(data.template)) {
                ui.setEuroScoreModel(parseEuroScoreList(data.content));
                ui.setType(6);
            }
            return ui;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void showRankingType(int type) {
        // Parses the stored lastResponse again with mode 1 or 2 and renders it as a network
        // result, so the empty-page and spinner rules apply without a new request.
        if (type == 1) {
            viewMode = VIEW_TEAMSCHEDULE;
            showDataModel(parseDataTemplate(lastResponse, 1), false);
        } else {
            viewMode = VIEW_POINT;
            showDataModel(parseDataTemplate(lastResponse, 2), false);
        }
    }

    /**
     * Loads url and renders both its cached and its network body. feedback 2, as used by
     * refreshRanking, keeps the current rows and empty view. Any other value shows the empty view
     * and clears the rows first, and 0 also hides the type list. show cancels requests still
     * running under the old tag before the new tag is set.
     */
    @Override
    public void setEmptyViewClick2(String url, final int feedback, final boolean show,
                                   final String requestTag) {
        final String finalUrl = url;
        if (feedback != 2 && isViewAttached()) {
            getView().showEmptyView(true);
        }
        // Stays cleared until a body arrives, so a refresh in the meantime has no URL to repeat.
        lastRequestUrl = null;
        if (show) {
            // cancelAll uses the old tag, which is why setRequestTag is called after it.
            if (!TextUtils.isEmpty(this.requestTag)) {
                HttpRequestHelper.getInstance().cancelAll(this.requestTag);
            }
        }
        setRequestTag(requestTag);
        if (feedback != 2 && isViewAttached()) {
            getView().clearRecyclerViewData();
        }
        if (feedback == 0 && isViewAttached()) {
            getView().showTypeRecyclerView(false);
        }
        httpClient.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onCache(String s) {
                if (!isViewAttached()) {
                    return;
                }
                // Both the cached and the network body become the refresh target and the source
                // for later re-renders.
                lastRequestUrl = finalUrl;
                lastResponse = s;
                showDataModel(parseDataModel(s), true);
            }

            @Override
            public void onResponse(String s) {
                if (!isViewAttached()) {
                    return;
                }
                lastRequestUrl = finalUrl;
                lastResponse = s;
                showDataModel(parseDataModel(s), false);
                // The tracking name comes from the tab label: for example, a label "league" gives
                // stats_tab_league_shown, followed by the general stats_tab_shown.
                if (selectedRanking != null) {
                    getView().track("stats_tab_" + selectedRanking.label +
                            "_shown");
                }
                getView().track("stats_tab_shown");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached() ||
                        getView() == null) {
                    return;
                }
                // The error code and message come from the parsed error body when there is one.
                // Otherwise they come from the HTTP status (0 when there is no response) and the
                // exception message.
                ErrorEntity errorEntity = AppUtils.parseErrorEntity(error);
                int errorCode = 0;
                String errorMsg = null;
                if (errorEntity != null) {
                    errorCode = errorEntity.getErrCode();
                    errorMsg = errorEntity.getMessage();
                } else {
                    if (error.networkResponse != null) {
                        errorCode = error.networkResponse.statusCode;
                    }
                    errorMsg = error.getMessage();
                }

                // Error events follow the same start-time rule as the timing event in
                // showDataModel, so a failed load is reported once, in place of a page time.
                if (getView().getMainStatsStartTime() != 0) {
                    new AppsFlyerEventBuilder()
                            .put("error_code", String.valueOf(errorCode))
                            .put("error_msg", errorMsg)
                            .put("type", "stats_page")
                            .put("tab_id", String.valueOf(selectedRanking != null ? selectedRanking.id : 0L))
                            .put("af_init", "1")
                            .trackEvent("af_apm_page_error");
                    getView().clearMainStatsStartTime();
                    getView().clearStatsStartTime();
                } else if (getView().getStatsStartTime() != 0) {
                    new AppsFlyerEventBuilder()
                            .put("error_code", String.valueOf(errorCode))
                            .put("error_msg", errorMsg)
                            .put("type", "stats_page")
                            .put("tab_id", String.valueOf(selectedRanking != null ? selectedRanking.id : 0L))
                            .put("af_init", "0")
                            .trackEvent("af_apm_page_error");
                    getView().clearStatsStartTime();
                }
                // With rows on screen, a failure only toasts (when the page is visible) and stops
                // refreshing. The empty page is used only when there is nothing to keep.
                if (getView().isRecyclerViewHasData()) {
                    if (getView().getVisibleHint())
                        getView().showToast(R.string.request_fail);
                    getView().setRefreshing(false);
                } else {
                    int status = AppUtils.getNetworkState(BaseApplication.currentApplication());
                    // Network state 2 shows the network message and keeps the caller's feedback
                    // for the retry. A status from 500 to 599, such as 503, or any other error
                    // with a message retries with feedback 1. An error with no message gives the
                    // plain empty page.
                    if (status == 2) {
                        getView().showNothingData(0, R.string.network_disable,
                                R.string.refresh_retry);
                        getView().setEmptyViewClick(finalUrl, feedback, true);
                    } else if (error.networkResponse != null && error.networkResponse.statusCode >= 500
                            && error.networkResponse.statusCode < 600) {
                        getView().showNothingData(R.drawable.no_network,
                                R.string.error_server_error_retry, 0);
                        getView().setEmptyViewClick(finalUrl, 1, true);
                    } else {
                        String error_msg = AppUtils.getErrorMessage(error);
                        if (!TextUtils.isEmpty(error_msg)) {
                            getView().showNothingData(R.drawable.no_network, R.string.error_retry,
                                    0);
                            getView().setEmptyViewClick(finalUrl, 1, true);
                        } else {
                            getView().onEmpty("");
                        }
                    }
                }
            }

            // A not-modified reply keeps whatever is displayed and only settles the empty view and
            // the spinner.
            @Override
            public void onNotModify() {
                if (!isViewAttached()) {
                    return;
                }
                if (getView().isRecyclerViewHasData()) {
                    getView().showEmptyView(false);
                } else {
                    getView().onEmpty("");
                }
                getView().setRefreshing(false);
            }
        });
    }

    /**
     * Turns one round into rows according to its template name. Missing content or template gives
     * null, while an unknown template or a parse failure gives an empty list; parseRoundsTemplate
     * skips both.
     */
    public final List<RoundsUIModel> parseRoundsSection(RoundsModel data) {
        if (data == null || TextUtils.isEmpty(data.content)
                ||
                TextUtils.isEmpty(data.template)) {
            return null;
        }
        List<RoundsUIModel> list = new ArrayList<>();
        // Two-leg ties: a name row, then three rows for each valid tie, the total followed by the
        // first and the second match.
        if ("team_point_ranking_aggregate".equals(data.template)) {//联赛积分榜2回合
            try {
                ContentAggregateModel ranking = JSON.parseObject(data.content,
                        ContentAggregateModel.class);
                if (ranking != null && ranking.isVilid()) {
                    RoundsUIModel head = new RoundsUIModel(ranking.name, 0, 0);
                    list.add(head);
                    for (AggregateDataModel datum : ranking.data) {
                        if (datum == null || !datum.isVilid()) {
                            continue;
                        }
                        RoundsUIModel group = new RoundsUIModel(datum.total, 1, 1, 1);
                        list.add(group);
                        RoundsUIModel node = new RoundsUIModel(datum.match1, 1, 0, 0);
                        list.add(node);
                        RoundsUIModel node2 = new RoundsUIModel(datum.match2, 1, 0, 0);
                        list.add(node2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_match".equals(data.template)) {//联赛积分榜单回合
            try {
                ContentMatchModel ranking = JSON.parseObject(data.content, ContentMatchModel.class);
                if (ranking != null && ranking.isVilid()) {
                    RoundsUIModel head = new RoundsUIModel(ranking.name, 0, 0);
                    list.add(head);
                    for (DataModel datum : ranking.data) {
                        if (datum == null) {
                            continue;
                        }

                        RoundsUIModel node = new RoundsUIModel(datum, 1, 0);
                        list.add(node);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_regular".equals(data.template)) {//杯赛等级分组
            try {
                ContentMatchModel ranking = JSON.parseObject(data.content, ContentMatchModel.class);
                if (ranking != null && ranking.isVilid()) {
                    if (!TextUtils.isEmpty(ranking.name)) {
                        RoundsUIModel rule = new RoundsUIModel(ranking.name, 0, 1);
                        list.add(rule);
                    }

                    RoundsUIModel legend = new RoundsUIModel(ranking.header, ranking.name, 4, 1);
                    list.add(legend);

                    int top = 0;
                    int end = 0;
                    try {
                        // If either bound is missing, both stay 0. If top parses but end fails,
                        // top keeps its parsed value and end stays 0.
                        if (!TextUtils.isEmpty(ranking.top) && !TextUtils.isEmpty(ranking.end)) {
                            top = Integer.parseInt(ranking.top);
                            end = Integer.parseInt(ranking.end);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int i = 0;
                    // count is the full list size including nulls, while i counts only the rows
                    // added.
                    int count = ranking.data.size();
                    for (DataModel datum : ranking.data) {
                        if (datum == null) {
                            continue;
                        }
                        RoundsUIModel node = new RoundsUIModel(datum, 2);

                        // The first top rows get level -1, the last end rows get 1 and the rows
                        // between get 0. With 10 rows, top 2 and end 3: rows 0-1 get -1; rows 2-6
                        // have 8 down to 4 rows left, so they get 0; rows 7-9 get 1.
                        if (i < top) {
                            node.setMatchLevelType(-1);
                        } else if ((count - i) > end) {
                            node.setMatchLevelType(0);
                        } else {
                            node.setMatchLevelType(1);
                        }
                        // Each team row also carries the legend header.
                        node.setHeader(ranking.header);
                        list.add(node);
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_group".equals(data.template)) {
            // 杯赛小组赛阶段
            try {
                // Group stage: a stage name row, then for each valid group a group name row, a
                // legend row and the team rows, using the same top/end levels as the regular
                // table.
                ContentGroupModel groupContent = JSON.parseObject(data.content, ContentGroupModel.class);
                if (groupContent != null && groupContent.isVilid()) {
                    RoundsUIModel groupHeader = new RoundsUIModel(groupContent.name, 0, 0);
                    list.add(groupHeader);
                    for (ContentGroupDataModel datum : groupContent.data) {
                        if (datum == null || !datum.isVilid()) {
                            continue;
                        }
                        RoundsUIModel groupList = new RoundsUIModel(datum.name, 0, 1);
                        list.add(groupList);

                        RoundsUIModel legend = new RoundsUIModel(datum.header, 4);
                        list.add(legend);

                        int top = 0;
                        int end = 0;
                        try {
                            if (!TextUtils.isEmpty(datum.top) && !TextUtils.isEmpty(datum.end)) {
                                top = Integer.parseInt(datum.top);
                                end = Integer.parseInt(datum.end);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int i = 0;
                        int count = datum.data.size();
                        for (DataModel dataModel : datum.data) {
                            RoundsUIModel node = new RoundsUIModel(dataModel, 2);

                            if (i < top) {
                                node.setMatchLevelType(-1);
                            } else if ((count - i) > end) {
                                node.setMatchLevelType(0);
                            } else {
                                node.setMatchLevelType(1);
                            }
                            list.add(node);
                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_knockout".equals(data.template)) {
            try {
                // Knockout: one row holds the whole match list instead of one row per match.
                ContentMatchModel knockoutContent = JSON.parseObject(data.content, ContentMatchModel.class);
                if (knockoutContent != null && knockoutContent.isVilid()) {
                    RoundsUIModel knockoutHeader = new RoundsUIModel(5, 0, knockoutContent.data);
                    list.add(knockoutHeader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Moves the first knockout round that is not already first to index 0. It then joins the rows
     * of every round in order and appends the description as a final type 3 row. For example,
     * rounds [group, knockout] become [knockout, group], so the knockout rows render first and
     * roundsReordered is true.
     */
    public final List<RoundsUIModel> parseRoundsTemplate(String json, int mode) {
        try {
            RoundsTemplateModel data = JSON.parseObject(json,
                    RoundsTemplateModel.class);
            List<RoundsUIModel> list = new ArrayList<>();
            if (data != null && data.rounds != null && !data.rounds.isEmpty()) {
                // 淘汰赛反转
                roundsReordered = false;
                Iterator<RoundsModel> iterator = data.rounds.iterator();
                int idx = 0;
                while(iterator.hasNext()) {
                    RoundsModel current = iterator.next();
                    // Null rounds still advance idx, so idx matches the list position.
                    if (current == null) {
                        idx++;
                        continue;
                    }
                    if ("team_point_ranking_knockout".equals(current.template) && idx != 0) {
                        // 调整淘汰赛阶段的显示位置
                        data.rounds.remove(current);
                        data.rounds.add(0, current);
                        roundsReordered = true;

                        if (!hasKnockoutRound) {
                            hasKnockoutRound = true;
                        }
                        break;
                    }
                    idx++;
                }
                for (RoundsModel datum : data.rounds) {

                    // Null and empty sections add nothing.
                    List<RoundsUIModel> sectionData = parseRoundsSection(datum);
                    if (sectionData != null && !sectionData.isEmpty()) {
                        list.addAll(sectionData);
                    }
                }

            }

            // The description row is added even when there are no rounds, so a body with only a
            // description still gives one row.
            if (data != null && !TextUtils.isEmpty(data.description)) {
                RoundsUIModel model = new RoundsUIModel();
                model.setType(3);
                model.setTitle(data.description);
                list.add(model);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One rounds row followed by a row per match. A body that fails isVilid or throws gives null,
     * which showDataModel treats as nothing to show.
     */
    public final List<RoundsUIModel> parseSchedule(String schedule) {
        try {
            DataScheduleModel data = JSON.parseObject(schedule,
                    DataScheduleModel.class);
            if (data != null && data.isVilid()) {
                List<RoundsUIModel> list = new ArrayList<>();
                RoundsUIModel round = new RoundsUIModel(data.rounds, 1, 1);
                list.add(round);
                for (DataModel info : data.matches) {
                    RoundsUIModel node = new RoundsUIModel(info, 1, 0);
                    list.add(node);
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the field and the request model's tag in step, so the tag later passed to cancelAll is
     * the one httpClient was given.
     */
    public void setRequestTag(String tag) {
        this.requestTag = tag;
        httpClient.setRequestTag(tag);
    }

    /**
     * Shows the season dialog from the stored list, or fetches the list first. With show false,
     * neither a progress dialog nor a season dialog appears, so the call only fills seasons for a
     * later call.
     */
    @Override
    public void showSeasonTab(String url, final boolean show) {
        if (!isViewAttached()) {
            return;
        }
        if (seasons != null && seasons.size() > 0) {
            getView().showSeasonDialog(seasons);
        } else {
            if (show) {
                getView().showProgressDialog();
            }
            httpClient.httpGetWithArray(url, TypeReferences.rankingListType(), new TypedResponseListener<List<RankingGsonModel>>() {
                // Cached season lists are ignored; only a network reply fills seasons.
                @Override
                public void onCache(List<RankingGsonModel> async) {
                }

                @Override
                public void onResponse(List<RankingGsonModel> async) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Stored even when null or empty, in which case the next call requests again.
                    seasons = async;
                    if (seasons != null && seasons.size() > 0 && show) {
                        getView().showSeasonDialog(seasons);
                    }
                    // Called whether or not a progress dialog was shown.
                    getView().dissProgressDialog();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dissProgressDialog();
                    // Passes the error body's message to onRequestFail, or an empty string when
                    // there is none. Exceptions here are caught, so the callback does not throw.
                    try {
                        ErrorEntity errorEntity = AppUtils.parseErrorEntity(error);
                        String errorMsg = "";
                        if (errorEntity != null) {
                            errorMsg = errorEntity.getMessage();
                        }
                        getView().onRequestFail(errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNotModify() {

                }
            });
        }
    }

    /**
     * Repeats the last rendered request with feedback 2, so existing rows stay. It cancels
     * anything still running under the current tag and then uses the presenter's own tag; with no
     * URL yet it only stops the spinner.
     */
    @Override
    public void refreshRanking() {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(lastRequestUrl)) {
            getView().setRefreshing(false);
        } else {
            setEmptyViewClick2(lastRequestUrl, 2, true, getTag());
        }

    }
}
