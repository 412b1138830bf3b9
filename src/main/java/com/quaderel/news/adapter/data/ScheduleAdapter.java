package com.quaderel.news.adapter.data;

import android.content.Context;
import android.view.View;

import com.quaderel.news.listener.ScheduleEvents;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;

import java.util.List;

/**
 * A competition's schedule: the round chooser (a tap asks the listener to choose a round), then
 * the round's matches with their scores.
 */
public class ScheduleAdapter extends TextRowAdapter {

    private final ScheduleEvents.ScheduleListener mListener;
    private List<RoundsUIModel> mData;

    public ScheduleAdapter(Context context, ScheduleEvents.ScheduleListener listener, List<RoundsUIModel> data, int width) {
        super(context, width);
        mListener = listener;
        mData = data;
    }

    public void setData(List<RoundsUIModel> data, int width) {
        mData = data;
        mWidth = width;
    }

    @Override
    public void clearData() {
        mData = null;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final RoundsUIModel model = mData.get(position);
        DataModel match = model.mDataModel;
        if (match != null) {
            String score = match.getFs_A() == null ? "-" : match.getFs_A() + " - " + match.getFs_B();
            holder.text.setText(match.getTeam_A_name() + "  " + score + "  " + match.getTeam_B_name());
            holder.text.setOnClickListener(null);
        } else {
            holder.text.setText(model.title);
            holder.text.setOnClickListener(model.rounds == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onChooseClicked(v, model.rounds);
                }
            });
        }
    }
}
