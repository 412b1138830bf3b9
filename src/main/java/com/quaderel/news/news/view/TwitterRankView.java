/*
 * Parses a JSON ranking payload into a flat list of row models and shows them in a non-scrolling
 * RecyclerView through RankingAdapter. setData calls parseResponse, which accepts only the
 * team_point_ranking template and expands its content into rounds. Each round is converted by the
 * RoundsModel overload of parseRoundsData according to its own template into title, header and
 * data rows, and an optional description row is appended last. handleResponse hands the result to
 * setRankingAdapter only when it is type 1 and non-empty. JSON parse errors are printed and
 * produce null or a shorter list instead of being thrown.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.adapter.RankingAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.model.data.AggregateDataModel;
import com.quaderel.news.model.data.ContentAggregateModel;
import com.quaderel.news.model.data.ContentGroupDataModel;
import com.quaderel.news.model.data.ContentGroupModel;
import com.quaderel.news.model.data.ContentMatchModel;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.DataTemplateModel;
import com.quaderel.news.model.data.DataUIModel;
import com.quaderel.news.model.data.RoundsTemplateModel;
import com.quaderel.news.model.data.RoundsTemplateModel.RoundsModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TwitterRankView extends FrameLayout {
    /**
     * Assigned in init from the inflated layout, which every constructor calls; the later methods
     * rely on it being set.
     */
    RecyclerView mRecyclerView;

    public TwitterRankView(Context context) {
        super(context);
        init(context);
    }

    public TwitterRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.twitter_view_rank, this, true);
        mRecyclerView = findViewById(R.id.recyclerview);
        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusableInTouchMode(false);
    }
    /**
     * Payloads that fail to parse or give no ranking rows leave the current list on screen.
     */
    public void setData(String string) {
        handleResponse(parseResponse(string), false);
    }

    /**
     * Only type 1 results, which parseResponse sets for the team_point_ranking template, reach the
     * adapter. A null result, another type or an empty row list is ignored.
     */
    private void handleResponse(DataUIModel dataModel, boolean fromHistory){
        if(dataModel != null) {
            if(dataModel.type == 1){
                if(dataModel.rankingModel != null && !dataModel.rankingModel.isEmpty()){
                    setRankingAdapter(dataModel.rankingModel);
                }
            }
        }
    }


    private DataUIModel parseResponse(String string){
        return parseResponse(string, 0);
    }

    /**
     * For any other template this still returns a model, but with no type set, so handleResponse
     * ignores it. Only a JSONException from the outer parse returns null.
     */
    private DataUIModel parseResponse(String string, int depth){
        try {
            DataTemplateModel dataTemModel = JSON.parseObject(string, DataTemplateModel.class);
            DataUIModel dataModel = new DataUIModel();
            // Calling equals on the literal means a null template simply fails the match.
            if(dataTemModel != null && "team_point_ranking".equals(dataTemModel.template)){
                dataModel.setRankingModel(parseRoundsData(dataTemModel.content, depth));
                dataModel.setType(1);
            }
            return dataModel;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns each round's rows in order, followed by a type-3 description row when a description
     * is present. A null model gives an empty list, and only a JSONException gives null.
     */
    private List<RoundsUIModel> parseRoundsData(String string, int depth){
        try {
            RoundsTemplateModel model = JSON.parseObject(string, RoundsTemplateModel.class);
            List<RoundsUIModel> list = new ArrayList<>();
            if(model != null) {
                if (model.rounds != null && !model.rounds.isEmpty()) {
                    // Move the knockout round to the front
                    int i = 0;
                    for (RoundsModel md : model.rounds) {
                        if (md != null && "team_point_ranking_knockout".equals(md.template)) {
                            // Only the first knockout round not already at index 0 is moved; for
                            // example, [regular, group, knockout] becomes [knockout, regular,
                            // group]. The loop breaks right after changing the list, so the
                            // for-each never continues over the list it has just changed.
                            if(i != 0){
                                model.rounds.remove(md);
                                model.rounds.add(0, md);
                                break;
                            }
                        }
                        i++;
                    }
                    // Rounds that yield null or no rows add nothing.
                    for (RoundsModel roundsModel : model.rounds) {
                        List<RoundsUIModel> list2 = parseRoundsData(roundsModel);
                        if (list2 != null && !list2.isEmpty()) {
                            list.addAll(list2);
                        }
                    }
                }
            }
            if(model != null && !TextUtils.isEmpty(model.description)){
                RoundsUIModel dModel = new RoundsUIModel();
                dModel.setType(3);
                dModel.setTitle(model.description);
                list.add(dModel);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the round, its content or its template is missing. Otherwise it returns a
     * list, which is empty for an unknown template or content that fails to parse or validate.
     * Each template catches its own exceptions, so a failure keeps rows added before it and drops
     * the rest of that round only.
     */
    private List<RoundsUIModel> parseRoundsData(RoundsModel model){
        if(model != null && !TextUtils.isEmpty(model.content) && !TextUtils.isEmpty(model.template)) {
            List<RoundsUIModel> roundsModelList = new ArrayList<>();
            // Aggregate rounds give a title row, then three rows per valid entry: its total
            // followed by its two matches.
            if ("team_point_ranking_aggregate".equals(model.template)) {
                try {
                    ContentAggregateModel aggregateModel = JSON.parseObject(model.content, ContentAggregateModel.class);
                    if (aggregateModel != null && aggregateModel.isVilid()) {
                        roundsModelList.add(new RoundsUIModel(aggregateModel.name, 0, 0));
                        for (AggregateDataModel dataModel : aggregateModel.data) {
                            if (dataModel != null && dataModel.isVilid()) {
                                roundsModelList.add(new RoundsUIModel(dataModel.total, 1, 1, 1));
                                roundsModelList.add(new RoundsUIModel(dataModel.match1, 1, 0, 0));
                                roundsModelList.add(new RoundsUIModel(dataModel.match2, 1, 0, 0));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("team_point_ranking_match".equals(model.template)) {
                try {
                    ContentMatchModel matchModel = JSON.parseObject(model.content, ContentMatchModel.class);
                    if (matchModel != null && matchModel.isVilid()) {
                        roundsModelList.add(new RoundsUIModel(matchModel.name, 0, 0));
                        for (DataModel dataModel : matchModel.data) {
                            if(dataModel != null) {
                                roundsModelList.add(new RoundsUIModel(dataModel, 1, 0));
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("team_point_ranking_regular".equals(model.template)) {
                try {
                    ContentMatchModel matchModel = JSON.parseObject(model.content, ContentMatchModel.class);
                    if (matchModel != null && matchModel.isVilid()) {
                        if(!TextUtils.isEmpty(matchModel.name)) {
                            roundsModelList.add(new RoundsUIModel(matchModel.name, 0, 1));
                        }
                        roundsModelList.add(new RoundsUIModel(matchModel.header, matchModel.name, 4, 1));
                        // top and end are the counts of leading and trailing rows that get their
                        // own level. Both must be non-empty, or both stay 0 and every row gets
                        // level 0. If top parses but end does not, up keeps its value and down
                        // stays 0.
                        int up = 0, down = 0;
                        try {
                            if(!TextUtils.isEmpty(matchModel.top) && !TextUtils.isEmpty(matchModel.end)) {
                                up = Integer.parseInt(matchModel.top);
                                down = Integer.parseInt(matchModel.end);
                            }
                        } catch(Exception ee){
                            ee.printStackTrace();
                        }
                        // i counts only non-null items, but dataSize counts every item, null ones
                        // included.
                        int i = 0;
                        int dataSize = matchModel.data.size();
                        // first "up" rows and last "down" rows get their own level type
                        for (DataModel dataModel : matchModel.data) {
                            if(dataModel != null) {
                                RoundsUIModel dataUIModel = new RoundsUIModel(dataModel, 2);
                                // With 10 rows, top 2 and end 3: rows 0-1 get -1, rows 2-6 get 0
                                // (since 10 - 6 = 4 > 3), and rows 7-9 get 1. When the two ranges
                                // overlap, the top check wins.
                                if(i < up){
                                    dataUIModel.setMatchLevelType(-1);
                                } else if(dataSize - i > down){
                                    dataUIModel.setMatchLevelType(0);
                                } else {
                                    dataUIModel.setMatchLevelType(1);
                                }
                                dataUIModel.setHeader(matchModel.header);
                                roundsModelList.add(dataUIModel);
                                i++;
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("team_point_ranking_group".equals(model.template)) {
                try {
                    ContentGroupModel groupModel = JSON.parseObject(model.content, ContentGroupModel.class);
                    if (groupModel != null && groupModel.isVilid()) {
                        roundsModelList.add(new RoundsUIModel(groupModel.name, 0, 0));
                        for (ContentGroupDataModel dataModel : groupModel.data) {
                            if (dataModel != null && dataModel.isVilid()) {
                                roundsModelList.add(new RoundsUIModel(dataModel.name, 0, 1));
                                roundsModelList.add(new RoundsUIModel(dataModel.header, 4));
                                int up = 0, down = 0;
                                try {
                                    if(!TextUtils.isEmpty(dataModel.top) && !TextUtils.isEmpty(dataModel.end)) {
                                        up = Integer.parseInt(dataModel.top);
                                        down = Integer.parseInt(dataModel.end);
                                    }
                                } catch(Exception ee){
                                    ee.printStackTrace();
                                }
                                int dataSize = dataModel.data.size();
                                int i = 0;
                                for (DataModel data : dataModel.data) {
                                    RoundsUIModel dataUIModel = new RoundsUIModel(data, 2);
                                    if(i < up){
                                        dataUIModel.setMatchLevelType(-1);
                                    } else if(dataSize - i > down){
                                        dataUIModel.setMatchLevelType(0);
                                    } else {
                                        dataUIModel.setMatchLevelType(1);
                                    }
                                    roundsModelList.add(dataUIModel);
                                    i++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("team_point_ranking_knockout".equals(model.template)) {
                try {
                    ContentMatchModel matchModel = JSON.parseObject(model.content, ContentMatchModel.class);
                    if (matchModel != null && matchModel.isVilid()) {
                        roundsModelList.add(new RoundsUIModel(5, 0, matchModel.data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return roundsModelList;
        }
        return null;
    }

    /**
     * The row width is the screen width minus 80dp. An attached RankingAdapter is reused: its data
     * is replaced and everything is redrawn. Otherwise a new adapter is created and attached.
     */
    public void setRankingAdapter(List<RoundsUIModel> data) {
        int width = AppUtils.getScreenWidth(getContext()) - AppUtils.dip2px(getContext(), 80.0F);
        RankingAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof RankingAdapter) {
            adapter = (RankingAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            adapter = new RankingAdapter(getContext(), data, width);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(data, width);
            adapter.notifyDataSetChanged();
        }
    }
}
