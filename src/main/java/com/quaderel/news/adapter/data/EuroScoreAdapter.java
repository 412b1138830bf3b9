package com.quaderel.news.adapter.data;

import android.content.Context;

import com.quaderel.news.model.data.EuroScoreUIModel;

import java.util.List;

/**
 * The coefficient table of a cup's associations, a row each.
 */
public class EuroScoreAdapter extends TextRowAdapter {

    private List<EuroScoreUIModel> mData;

    public EuroScoreAdapter(Context context, List<EuroScoreUIModel> data, int width) {
        super(context, width);
        mData = data;
    }

    public void setData(List<EuroScoreUIModel> data, int width) {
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
        holder.text.setText(String.valueOf(mData.get(position).getModel()));
    }
}
