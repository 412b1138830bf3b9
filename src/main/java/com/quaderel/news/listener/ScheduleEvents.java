package com.quaderel.news.listener;

import android.view.View;

import com.quaderel.news.model.data.DataScheduleModel;

import java.util.List;

/**
 * Events of a schedule list.
 */
public class ScheduleEvents {

    public interface ScheduleListener {
        /** A round was picked; url loads it. */
        void onClicked(View itemView, String url);

        /** The round chooser was tapped; rounds are its choices. */
        void onChooseClicked(View view, List<DataScheduleModel.ScheduleRoundsModel> rounds);
    }
}
