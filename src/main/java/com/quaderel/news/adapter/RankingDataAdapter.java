/*
 * Binds a list of ranking entries to rows made of a title and a custom ranking view filled from
 * each entry's tab data. Rows reuse their views through a holder stored as the tag. setList swaps
 * in a new list and redraws the list.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.view.RankingDataItemView;

import java.util.List;

public class RankingDataAdapter extends BaseAdapter {

    /**
     * Holds a row's title view and ranking view so that recycled rows reuse them.
     */
    class RankingDataViewHolder {
        RankingDataItemView itemView;
        TextView title;
    }

    private List<RankingGsonModel> list;
    private Context mContext;

    public RankingDataAdapter(Context context, List<RankingGsonModel> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the entry's own item type when the entry is present, and falls back to the base
        // adapter's type for a null entry.
        return list.get(position) != null ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the entry before the null check on convertView; a null entry would fail at
        // data.customTab below.
        RankingGsonModel data = list.get(position);
        RankingDataViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.data_ranking_item, null);
            holder = new RankingDataViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.itemView = (RankingDataItemView) convertView.findViewById(R.id.item_view);
            convertView.setTag(holder);
        } else {
            holder = (RankingDataViewHolder) convertView.getTag();
        }
        // Both the ranking view and the title are set on every call, so recycled rows never keep
        // an earlier entry's content.
        holder.itemView.setUpView(data.customTab);
        holder.title.setText(data.title);
        return convertView;
    }

    public List<RankingGsonModel> getList() {
        return list;
    }

    /**
     * Replaces the whole list, which may be null (getCount then reports 0), and redraws the rows.
     */
    public void setList(List<RankingGsonModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
