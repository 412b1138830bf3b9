package com.quaderel.news.adapter.data;

import android.content.Context;

import com.quaderel.news.model.data.FifaModel;
import com.quaderel.news.model.data.FifaUIModel;

import java.util.List;

/**
 * The world ranking: rank, team, and its points now and before.
 */
public class FifaAdapter extends TextRowAdapter {

    private List<FifaUIModel> mData;

    public FifaAdapter(Context context, List<FifaUIModel> data, int width) {
        super(context, width);
        mData = data;
    }

    public void setData(List<FifaUIModel> data, int width) {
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
        FifaModel model = mData.get(position).getModel();
        holder.text.setText(model == null ? "" : model.getRank() + "  " + model.getTeam_name() + "  "
                + model.getCurrent_data() + " (" + model.getPrevious_data() + ")");
    }
}
