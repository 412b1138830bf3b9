package com.quaderel.news.stats.view;

import android.content.Context;

import com.quaderel.news.model.gson.RankingGsonModel;

import java.util.List;

/**
 * The season picker of the stats pages; the same dialog as the data pages'.
 */
public abstract class DataSeasonChooseDialog extends com.quaderel.news.view.DataSeasonChooseDialog {

    public DataSeasonChooseDialog(Context context, List<RankingGsonModel> seasons, String current) {
        super(context, seasons, current);
    }
}
