package com.quaderel.news.adapter.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.fragment.CommonDataFragment;
import com.quaderel.news.listener.ScheduleEvents;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.DataScheduleModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;

import java.util.List;

import app.ui.football.ScheduleRoundsViewHolder;

/**
 * A competition's schedule: the rounds row (the current round's name, which opens the round
 * chooser, between the previous and next rounds), then the round's matches with their scores.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommonDataFragment.DataListener {

    private static final int TYPE_MATCH = 0;
    private static final int TYPE_ROUNDS = 1;

    private final Context mContext;
    private final ScheduleEvents.ScheduleListener mListener;
    private List<RoundsUIModel> mData;
    private int mWidth;

    public ScheduleAdapter(Context context, ScheduleEvents.ScheduleListener listener, List<RoundsUIModel> data, int width) {
        mContext = context;
        mListener = listener;
        mData = data;
        mWidth = width;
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
    public int getItemViewType(int position) {
        return mData.get(position).mDataModel == null ? TYPE_ROUNDS : TYPE_MATCH;
    }

    /** The rounds row, bound by the rounds switcher of the football pages. */
    static class RoundsHolder extends RecyclerView.ViewHolder {
        final ScheduleRoundsViewHolder rounds;

        RoundsHolder(View view) {
            super(view);
            rounds = new ScheduleRoundsViewHolder(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROUNDS) {
            return new RoundsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_schedule_rounds_title, parent, false));
        }
        return TextRowAdapter.newRow(mContext, mWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoundsUIModel model = mData.get(position);
        DataModel match = model.mDataModel;
        if (holder instanceof RoundsHolder) {
            ((RoundsHolder) holder).rounds.bind(model.rounds, new ScheduleRoundsViewHolder.ScheduleRoundsListener() {
                @Override
                public void onUrlClick(View view, String url) {
                    mListener.onClicked(view, url);
                }

                @Override
                public void onRoundsCenterClick(View view, List<DataScheduleModel.ScheduleRoundsModel> rounds) {
                    mListener.onChooseClicked(view, rounds);
                }
            });
        } else {
            String score = match.getFs_A() == null ? "-" : match.getFs_A() + " - " + match.getFs_B();
            ((TextRowAdapter.RowHolder) holder).text.setText(match.getTeam_A_name() + "  " + score + "  " + match.getTeam_B_name());
        }
    }
}
