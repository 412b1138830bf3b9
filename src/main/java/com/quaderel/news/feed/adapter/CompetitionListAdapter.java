/*
 * Shows the competition entries of one FeedDataInfoModel as a RecyclerView list, one row per
 * element of competition_list, each bound to a FeedAddCompetitionItemView with the shared click
 * listener. setData swaps the model and redraws every row, and all rows share the model's
 * group_type as their view type.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FeedDataInfoModel;
import com.quaderel.news.view.FeedAddCompetitionItemView;
import com.quaderel.news.view.FeedAddItemView;

public class CompetitionListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final FeedAddItemView.OnFeedClickListener clickListener;
    /**
     * Replaced by setData; a null model or a null competition_list gives an empty list.
     */
    public FeedDataInfoModel data;

    public CompetitionListAdapter(Context context, FeedAddItemView.OnFeedClickListener onclick, FeedDataInfoModel model) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = onclick;
        data = model;
    }

    public void setData(FeedDataInfoModel model) {
        this.data = model;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.competition_list != null ? data.competition_list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order rather than the entry shown.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, the model's group_type, so rows are never split into
        // different layouts.
        return data.group_type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder convertView, int position) {
        CompetitionHolder holder = (CompetitionHolder) convertView;
        holder.competitionView.setData(data.competition_list.get(position), clickListener);
        int type = getItemViewType(position);
        // The title shows for any group_type other than 0, so it appears on all rows or on none.
        holder.competitionView.showTitle(type != 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_subscription_listview_item, null);
        convertView.setTag(new CompetitionHolder(convertView));
        // Full width and content height are set by hand because the view is inflated without a
        // parent that would supply layout params.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(layoutParams);
        return new CompetitionHolder(convertView);
    }

    public static class CompetitionHolder extends RecyclerView.ViewHolder {
        public FeedAddCompetitionItemView competitionView;

        public CompetitionHolder(View itemView) {
            super(itemView);
            competitionView = (FeedAddCompetitionItemView) itemView.findViewById(R.id.feed_conpetition);
        }
    }
}
