/*
 * Loads the cup landing feed over HTTP and turns the parsed model into a flat list of typed rows
 * for a list view. request() sends the GET, and its listener passes cached, fresh and not-modified
 * replies to renderFeed, which calls buildUiItems. buildUiItems emits a fixed header row, then
 * optional schedule, activity, news, stats and ranking sections. It hands the two JSON string
 * payloads to parseRounds (which calls parseRoundsModel once per round) and to parseStats. Every
 * path checks that the view is attached before touching it, and cupFeed holds the last cached
 * model so that a not-modified reply can be redrawn.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.quaderel.news.feed.R;
import com.quaderel.news.feed.model.CupFeedModel;
import com.quaderel.news.feed.model.CupNewsModel;
import com.quaderel.news.feed.model.CupUiModel;
import com.quaderel.news.feed.model.WorldCupModel;
import com.quaderel.news.model.data.AggregateDataModel;
import com.quaderel.news.model.data.ContentAggregateModel;
import com.quaderel.news.model.data.ContentGroupDataModel;
import com.quaderel.news.model.data.ContentGroupModel;
import com.quaderel.news.model.data.ContentMatchModel;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsTemplateModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticTemplateModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import app.config3.ServerUrls;
import app.feed2.CupListPresenter;
import app.feed2.CupListView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

/**
 * Presenter for a CupListView. Each view call below goes through getView() after an
 * isViewAttached() check, because replies can arrive after the view has gone.
 */
public class CupFeedPresenter extends BasePresenter<CupListView> implements CupListPresenter  {

    public final BaseMvpModel httpClient;
    /**
     * Used only to resolve the section title strings in buildUiItems.
     */
    public final Context context;

    public CupFeedPresenter(String tag, Context context) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
        this.context = context;
    }

    /**
     * Last model delivered from the cache, which onNotModify redraws. Network replies are rendered
     * but are not stored here.
     */
    public CupFeedModel cupFeed;

    @Override
    public void request() {
        // Cached and network replies both come back through this one listener. The trailing flag
        // is always true here, while FeedsPresenter passes it only for page 0.
        httpClient.httpGet(ServerUrls.feedHost + "/worldcup/index", CupFeedModel.class, new TypedResponseListener<CupFeedModel>() {
            @Override
            public void onResponse(CupFeedModel result) {
                if (!isViewAttached()) return;
                renderFeed(result, false);
            }

            @Override
            public void onCache(CupFeedModel result) {
                // Stored before rendering so that a later not-modified reply has something to
                // redraw. renderFeed does its own attach check, so none is needed here.
                cupFeed = result;
                renderFeed(result, true);
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                if (!isViewAttached()) return;
                // If rows are already shown (for example from the cache), the failure only stops
                // the refresh indicator and keeps those rows. If there are none, the empty state
                // is shown.
                if (getView().getAdapterCount() > 0) {
                    getView().setSwipeRefresh(false);
                } else {
                    getView().onEmpty();
                }
            }

            @Override
            public void onNotModify() {
                // Redraws the cached copy as if it were fresh, so the refresh indicator stops. If
                // no cache reply came first, cupFeed is null and renderFeed shows the empty state.
                renderFeed(cupFeed, false);
            }
        }, true);
    }

    /**
     * Rebuilds the whole row list from the model on every call and replaces the view's data. A
     * null model or null data counts as empty.
     */
    public final void renderFeed(CupFeedModel result, boolean isCache) {
        if (!isViewAttached()) return;
        if (result != null && result.data != null) {
            List<CupUiModel> itemList = buildUiItems(result.data);
            getView().setData(itemList);
            getView().showEmptyView(false);
            // A cached render leaves the refresh indicator running; only a non-cache render stops
            // it.
            if (!isCache) {
                getView().setSwipeRefresh(false);
            }
        } else {
            getView().onEmpty();
        }
    }

    /**
     * Row order is fixed: header, schedule, activity, news, stats, ranking. Each section is added
     * only when its source data is present and yields rows, and each section after the schedule
     * starts with a type 16 row. For example, with only two news items the itemTypes are 14, 16,
     * 10, 13, 13.
     */
    public final List<CupUiModel> buildUiItems(WorldCupModel data) {
        List<CupUiModel> list = new ArrayList<>();
        // The type 14 row is always added first, so the result is never empty even when every
        // section is missing.
        CupUiModel cupHeaderModel = new CupUiModel();
        cupHeaderModel.itemType = 14;
        list.add(cupHeaderModel);

        if (data.schedule != null && data.schedule.data != null && !data.schedule.data.isEmpty()) {
            CupUiModel scheduleUIModel = new CupUiModel();
            scheduleUIModel.schedule = data.schedule.data;
            scheduleUIModel.itemType = 11;
            list.add(scheduleUIModel);
        }

        if (data.activity != null && data.activity.size() > 0) {
            CupUiModel activityTitleModel = new CupUiModel();
            activityTitleModel.itemType = 16;
            list.add(activityTitleModel);

            CupUiModel activityModel = new CupUiModel();
            activityModel.activity = data.activity;
            activityModel.itemType = 12;
            list.add(activityModel);
        }


        // The title rows are added only at index 0. A null first entry is skipped before that
        // check, so in that case the news rows that follow have no title rows.
        if (data.news != null && data.news.size() > 0) {
            int size = data.news.size();
            for (int i = 0; i < size; i++) {
                CupNewsModel cupNewsModel = data.news.get(i);
                if (cupNewsModel == null) {
                    continue;
                }
                if (i == 0) {
                    CupUiModel newsTitleModel = new CupUiModel();
                    newsTitleModel.itemType = 16;
                    list.add(newsTitleModel);

                    CupUiModel newsHeaderModel = new CupUiModel();
                    newsHeaderModel.itemType = 10;
                    newsHeaderModel.title = context.getString(R.string.cup_news_title);
                    list.add(newsHeaderModel);
                }
                CupUiModel newsUiModel = new CupUiModel();
                newsUiModel.itemType = 13;
                newsUiModel.news = cupNewsModel;
                list.add(newsUiModel);
            }
        }

        // Only the team_point_ranking template is rendered. Its content is a JSON string parsed by
        // parseRounds, and a null or empty result drops the whole section, divider included.
        if (data.cup_stats != null && !TextUtils.isEmpty(data.cup_stats.template) && "team_point_ranking".equals(data.cup_stats.template)) {
            List<RoundsUIModel> rounds = parseRounds(data.cup_stats.content, 0);
            if (rounds != null && rounds.size() > 0) {
                CupUiModel dividerUiModel = new CupUiModel();
                dividerUiModel.itemType = 16;
                list.add(dividerUiModel);

                CupUiModel statsTitleModel = new CupUiModel();
                statsTitleModel.itemType = 10;
                statsTitleModel.title = context.getString(R.string.cup_stats);
                list.add(statsTitleModel);

                int size = rounds.size();
                for (int i = 0; i < size; i++) {
                    RoundsUIModel uiModel = rounds.get(i);
                    CupUiModel ui = new CupUiModel();
                    // The round row's own type becomes the itemType. The type values set in
                    // parseRoundsModel and parseRounds therefore share the same itemType space as
                    // the fixed values used here.
                    ui.itemType = uiModel.type;
                    ui.stats = uiModel;
                    list.add(ui);
                }
            }
        }

        if (data.cup_ranking != null && !TextUtils.isEmpty(data.cup_ranking.template) && "person_ranking".equals(data.cup_ranking.template)) {
            // parseStats puts its header row first, and that row is never null. So whenever any
            // rows come back, the goals title is added ahead of the header.
            List<StatisticUIModel> rounds = parseStats(data.cup_ranking.content, 0);
            if (rounds != null && rounds.size() > 0) {
                CupUiModel dividerUiModel = new CupUiModel();
                dividerUiModel.itemType = 16;
                list.add(dividerUiModel);

                int size = rounds.size();
                for (int i = 0; i < size; i++) {
                    StatisticUIModel uiModel = rounds.get(i);
                    if (uiModel == null) {
                        continue;
                    }
                    if (i == 0) {
                        CupUiModel titleUiModel = new CupUiModel();
                        titleUiModel.itemType = 10;
                        titleUiModel.title = context.getString(R.string.cup_goals);
                        list.add(titleUiModel);
                    }
                    CupUiModel ui = new CupUiModel();
                    ui.itemType = 15;
                    ui.goals = uiModel;
                    list.add(ui);
                }
            }
        }

        return list;
    }

    /**
     * Parses a person_ranking JSON string into a header row followed by one row per non-null data
     * entry. Returns null when parsing throws or the model reports itself invalid. index picks the
     * style argument: 0 gives 2, any other value gives 3.
     */
    public final List<StatisticUIModel> parseStats(String content, int index) {
        try {
            StatisticTemplateModel model = com.alibaba.fastjson.JSON.parseObject(content, StatisticTemplateModel.class);
            if (model != null && model.isVilid()) {
                List<StatisticUIModel> list = new ArrayList<>();
                StatisticUIModel headerModel = new StatisticUIModel(model.header, index == 0 ? 2 : 3);
                list.add(headerModel);
                // Number of leading rows to flag with 1. An empty or non-numeric top leaves it at
                // 0, so no row is flagged.
                int topNum = 0;
                if (!TextUtils.isEmpty(model.top)) {
                    try {
                        topNum = Integer.parseInt(model.top);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int mIndex = 0;
                for (StatisticDataModel item : model.data) {
                    if (item == null) {
                        continue;
                    }
                    // mIndex counts only non-null entries, so nulls don't use up flagged slots.
                    // With top "3", the first three real rows get 1 and every later row gets 0.
                    StatisticUIModel dataModel = new StatisticUIModel(item, index == 0 ? 2 : 3, mIndex < topNum ? 1 : 0);
                    list.add(dataModel);
                    mIndex++;
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns one round into rows according to its template string. Returns null when the round, its
     * content or its template is missing. An unknown template, or content that fails to parse,
     * gives an empty list, which parseRounds skips in the same way.
     */
    public final List<RoundsUIModel> parseRoundsModel(RoundsTemplateModel.RoundsModel rounds) {
        if (rounds == null || TextUtils.isEmpty(rounds.content) || TextUtils.isEmpty(rounds.template)) {
            return null;
        }
        List<RoundsUIModel> list = new ArrayList<>();

        if ("team_point_ranking_aggregate".equals(rounds.template)) {
            try {
                ContentAggregateModel item = com.alibaba.fastjson.JSON.parseObject(rounds.content, ContentAggregateModel.class);
                if (item != null && item.isVilid()) {
                    RoundsUIModel name = new RoundsUIModel(item.name, 0, 0);
                    list.add(name);
                    // Each valid aggregate entry yields three rows: its total, then its two
                    // matches. Invalid entries are dropped whole.
                    for (AggregateDataModel model : item.data) {
                        if (model == null || !model.isVilid()) {
                            continue;
                        }
                        RoundsUIModel totalModel = new RoundsUIModel(model.total, 1, 1, 1);
                        list.add(totalModel);

                        RoundsUIModel match1 = new RoundsUIModel(model.match1, 1, 0, 0);
                        list.add(match1);
                        RoundsUIModel match2 = new RoundsUIModel(model.match2, 1, 0, 0);
                        list.add(match2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_match".equals(rounds.template)) {
            // Match template: a name row, then one row per non-null match.
            try {
                ContentMatchModel item = com.alibaba.fastjson.JSON.parseObject(rounds.content, ContentMatchModel.class);
                if (item != null && item.isVilid()) {
                    RoundsUIModel name = new RoundsUIModel(item.name, 0, 0);
                    list.add(name);
                    for (DataModel model : item.data) {
                        if (model == null) {
                            continue;
                        }
                        RoundsUIModel miniModel = new RoundsUIModel(model, 1, 0);
                        list.add(miniModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_regular".equals(rounds.template)) {
            try {
                ContentMatchModel item = com.alibaba.fastjson.JSON.parseObject(rounds.content, ContentMatchModel.class);
                if (item != null && item.isVilid()) {
                    // Unlike the other templates, the name row is optional here, but the header
                    // row is always added.
                    if (!TextUtils.isEmpty(item.name)) {
                        RoundsUIModel name = new RoundsUIModel(item.name, 0, 1);
                        list.add(name);
                    }
                    RoundsUIModel header = new RoundsUIModel(item.header, item.name, 4, 1);
                    list.add(header);
                    // Both top and end must be non-empty to be parsed. If top parses and end does
                    // not, topNum keeps its value and endNum stays 0.
                    int topNum = 0, endNum = 0;
                    try {
                        if (!TextUtils.isEmpty(item.top) && !TextUtils.isEmpty(item.end)) {
                            topNum = Integer.parseInt(item.top);
                            endNum = Integer.parseInt(item.end);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int mIndex = 0;
                    int size = item.data.size();
                    for (DataModel model : item.data) {
                        if (model == null) {
                            continue;
                        }
                        RoundsUIModel miniModel = new RoundsUIModel(model, 2);
                        // Rows in the first topNum positions get -1, rows in the last endNum
                        // positions get 1, and the rest get 0; top is checked first, so it wins
                        // where the two overlap. With size 10, top 2 and end 3: rows 0–1 get -1,
                        // rows 2–6 get 0 (for row 6, 10-6=4 > 3), and rows 7–9 get 1. With endNum
                        // 0, no row gets 1.
                        if (mIndex < topNum) {
                            miniModel.setMatchLevelType(-1);
                        } else if ((size - mIndex) > endNum) {
                            miniModel.setMatchLevelType(0);
                        } else {
                            miniModel.setMatchLevelType(1);
                        }
                        miniModel.setHeader(item.header);
                        list.add(miniModel);
                        mIndex++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_group".equals(rounds.template)) {
            try {
                ContentGroupModel item = com.alibaba.fastjson.JSON.parseObject(rounds.content, ContentGroupModel.class);
                if (item != null && item.isVilid()) {
                    RoundsUIModel name = new RoundsUIModel(item.name, 0, 0);
                    list.add(name);
                    // Each valid group adds its own name row, header row and ranked rows. top and
                    // end are read per group and applied with the same rule as the regular
                    // template.
                    for (ContentGroupDataModel model : item.data) {
                        if (model == null || !model.isVilid()) {
                            continue;
                        }

                        RoundsUIModel modelName = new RoundsUIModel(model.name, 0, 1);
                        list.add(modelName);

                        RoundsUIModel header = new RoundsUIModel(model.header, 4);
                        list.add(header);

                        int topNum = 0, endNum = 0;
                        try {
                            if (!TextUtils.isEmpty(model.top) && !TextUtils.isEmpty(model.end)) {
                                topNum = Integer.parseInt(model.top);
                                endNum = Integer.parseInt(model.end);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int mIndex = 0;
                        int size = model.data.size();
                        for (DataModel item2 : model.data) {
                            RoundsUIModel miniModel = new RoundsUIModel(item2, 2);
                            if (mIndex < topNum) {
                                miniModel.setMatchLevelType(-1);
                            } else if ((size - mIndex) > endNum) {
                                miniModel.setMatchLevelType(0);
                            } else {
                                miniModel.setMatchLevelType(1);
                            }
                            list.add(miniModel);
                            mIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("team_point_ranking_knockout".equals(rounds.template)) {
            try {
                ContentMatchModel item = com.alibaba.fastjson.JSON.parseObject(rounds.content, ContentMatchModel.class);
                if (item != null && item.isVilid()) {
                    // The whole knockout data list goes into a single type 5 row instead of one
                    // row per match.
                    RoundsUIModel model = new RoundsUIModel(5, 0, item.data);
                    list.add(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Parses the cup_stats JSON into rows for every round, with a knockout round moved to the
     * front, plus an optional description row at the end. Returns null only when fastjson throws
     * JSONException. A model with no rounds and no description gives an empty list.
     */
    public final List<RoundsUIModel> parseRounds(String content, int index) {
        try {
            RoundsTemplateModel model = com.alibaba.fastjson.JSON.parseObject(content, RoundsTemplateModel.class);
            List<RoundsUIModel> list = new ArrayList<>();
            if (model != null && model.rounds != null && !model.rounds.isEmpty()) {
                // idx counts positions including nulls, so a knockout round that is already at
                // index 0 is left where it is.
                int idx = 0;
                for (RoundsTemplateModel.RoundsModel item : model.rounds) {
                    if (item == null) {
                        idx++;
                        continue;
                    }
                    if ("team_point_ranking_knockout".equals(item.template) && idx != 0) { //淘汰赛回合把它放到最前
                        model.rounds.remove(item);
                        model.rounds.add(0, item);
                        // The loop stops right after changing the list, because continuing to
                        // iterate a java.util list changed outside its iterator throws
                        // ConcurrentModificationException. As a result, only the first misplaced
                        // knockout round is moved.
                        break;
                    }
                    idx++;
                }
                for (RoundsTemplateModel.RoundsModel item : model.rounds) {
                    List<RoundsUIModel> itemList = parseRoundsModel(item);
                    if (itemList == null || itemList.isEmpty()) {
                        continue;
                    }
                    list.addAll(itemList);
                }
            }
            // The description is appended after the round rows as a type 3 row, even when no round
            // produced any rows.
            if (model != null && !TextUtils.isEmpty(model.description)) {
                RoundsUIModel description = new RoundsUIModel();
                description.setType(3);
                description.setTitle(model.description);
                list.add(description);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
