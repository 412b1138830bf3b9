/*
 * Binds StatisticUIModel rows to DataStatisticViewHolder, using one item layout for every row.
 * Column widths are computed once per holder from the adapter's width, sidebar flag and type.
 * After setData, only holders created from then on get the new width and type.
 */
package com.quaderel.news.stats.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.R;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.stats.fragment.CommonDataFragment;
import com.quaderel.news.stats.holder.DataStatisticViewHolder;

import java.util.List;

public class StatisticDataAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable{
    public static int width=0;
    private int mWidth = 0;
    private boolean mHasSidebar = false;
    private int mType = 0;
    /**
     * Held by reference, so clear() empties the caller's list.
     */
    List<StatisticUIModel> list;

    public List<StatisticUIModel> getList() {
        return list;
    }

    public void setList(List<StatisticUIModel> list) {
        this.list = list;
    }
    Context context;
    public StatisticDataAdapter(Context context,List<StatisticUIModel> list, int width, boolean hasSidebar, int type) {
        this.list = list;
        this.context = context;
        this.mWidth = width;
        this.mHasSidebar = hasSidebar;
        this.mType = type;
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns only the person model of the row; a header row may have none.
     */
    public StatisticDataModel getItem(int position) {
        StatisticUIModel statisticUIModel = list.get(position);
        return statisticUIModel.getPersonModel();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root are ignored; the
        // holder sets its own widths.
        View view = LayoutInflater.from(context).inflate(R.layout.assistrank_common_item_layout, null);
        return new DataStatisticViewHolder(view, mWidth, mHasSidebar, mType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DataStatisticViewHolder) holder).setupView(context,list.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        StatisticUIModel statisticUIModel = list.get(position);
        if (statisticUIModel != null) {
            // The view type is the sum of row type and attribute type: for example type 1 with
            // attributeType 2 gives 3. A null item gives 1. Different view types keep holders in
            // separate recycle pools.
            type = statisticUIModel.type +statisticUIModel.attributeType;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }

    /**
     * 清除list数据
     */
    @Override
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }
    /**
     * Like setList, this notifies nothing; the caller must refresh the view.
     */
    public void setData(List<StatisticUIModel> list, int width,int type) {
        this.list = list;
        this.mWidth = width;
        this.mType = type;
    }
}
