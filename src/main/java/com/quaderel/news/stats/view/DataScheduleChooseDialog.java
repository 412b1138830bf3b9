package com.quaderel.news.stats.view;

import android.content.Context;

import com.quaderel.news.model.data.DataScheduleModel.ScheduleRoundsModel;

import java.util.List;

/**
 * The round picker of the stats pages; the same dialog as the data pages'.
 */
public abstract class DataScheduleChooseDialog extends com.quaderel.news.view.DataScheduleChooseDialog {

    public DataScheduleChooseDialog(Context context, List<ScheduleRoundsModel> data) {
        super(context, data);
    }
}
