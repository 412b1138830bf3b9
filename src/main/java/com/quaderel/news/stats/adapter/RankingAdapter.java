/*
 * Feeds a RecyclerView of ranking rows. The row kind is chosen by each RoundsUIModel's type: 0 is
 * a division title, 1 an eliminated row, 2 and 4 standings rows, 3 a description title, 5 a tree
 * view and 6 the tree header. getItemViewType returns the model type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder back by the same type, so those two
 * switches must stay in step. Expand and collapse taps on title rows and on the tree header go to
 * one OnChangeClickListener, which gets the current knockOutShow state.
 */
package com.quaderel.news.stats.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.fragment.CommonDataFragment;
import com.quaderel.news.stats.holder.EliminatedHolder;
import com.quaderel.news.stats.holder.StandingsHolder;
import com.quaderel.news.stats.holder.TreeTopHolder;
import com.quaderel.news.stats.holder.TreeViewHolder;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter implements CommonDataFragment.DataListener {
    private final String tag = "RankingAdapter";
    /**
     * The list is held by reference: setData swaps it and clearData empties it in place, so the
     * caller's list is cleared too.
     */
    List<RoundsUIModel> mData;
    private int width;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnChangeClickListener listener;

    public interface OnChangeClickListener {
        /**
         * @param knockOutShow 展开或者收起
         */
        void onChangeClick(int knockOutShow);
    }

    public RankingAdapter(Context context, List<RoundsUIModel> results, int width) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = results;
        this.width = width;
    }

    /**
     * Nothing is notified here, so the caller must call notifyDataSetChanged after this.
     */
    public void setData(List<RoundsUIModel> results, int width) {
        this.mData = results;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside 0 to 6 leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TitleHolder(mInflater.inflate(R.layout.view_division_title, parent, false));
                break;
            case 1:
                holder = new EliminatedHolder(mInflater.inflate(R.layout.eliminated_item_per, parent, false), width);
                break;
            // Types 0 and 3 share TitleHolder but use different layouts.
            case 3:
                holder = new TitleHolder(mInflater.inflate(R.layout.view_data_ranking_description, parent, false));
                break;
            case 2:
            case 4:
                holder = new StandingsHolder(mInflater.inflate(R.layout.standings_common_item_layout, parent, false));
                break;
            case 5:
                // Inflated without a parent, so the layout_ attributes on the layout's root are
                // not applied.
                holder = new TreeViewHolder(mInflater.inflate(R.layout.layout_tree_view_new, null, false), width);
                break;
            case 6:
                holder = new TreeTopHolder(mInflater.inflate(R.layout.item_tree_view_top, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoundsUIModel model = mData.get(position);
        switch (model.type) {
            case 0:
                ((TitleHolder) holder).titleView.setText(model.title);
                holder.itemView.setBackgroundResource(model.titleType == 0 ? R.color.lib_color_bg6 : R.color.lib_color_bg8);
                // The action text shows only on type-0 titles with a non-zero knockOutShow: 1
                // shows "open", 2 shows "close", and any other non-zero value shows an empty but
                // visible view.
                boolean isKnockOutType = model.titleType == 0 && model.knockOutShow != 0;
                ((TitleHolder) holder).actionView.setVisibility(isKnockOutType ? View.VISIBLE : View.GONE);
                if (isKnockOutType) {
                    final String btnStr;
                    if (model.knockOutShow == 1) {
                        btnStr = mContext.getString(R.string.open);
                    } else {
                        btnStr = model.knockOutShow == 2 ? mContext.getString(R.string.close) : "";
                    }
                    ((TitleHolder) holder).actionView.setText(btnStr);
                    ((TitleHolder) holder).actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // model is final and captured, so the listener gets the knockOutShow
                            // value of the row at the time it was bound.
                            if (listener != null)
                                listener.onChangeClick(model.knockOutShow);
                        }
                    });
                } else {
                    ((TitleHolder) holder).actionView.setText("");
                }
                break;
            case 1://淘汰的没有描述
                ((EliminatedHolder) holder).setupView(mContext, model);
                break;
            case 3://字母描述
                ((TitleHolder) holder).titleView.setText(model.title);
                break;
            case 2:
            case 4://轮次描述
                ((StandingsHolder) holder).setWidth(width);
                ((StandingsHolder) holder).setupView(mContext, model);
                break;
            case 5:
                ((TreeViewHolder) holder).setupView(mContext, mData);
                break;
            case 6:
                ((TreeTopHolder) holder).setOnChangeClickListener(listener);
                break;
            default:
                break;
        }
    }

    /**
     * 清除list数据
     */
    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 when the list is null or empty, the position is past the end, or
        // the item is null.
        return mData != null && !mData.isEmpty() && mData.size() > position && mData.get(position) != null ? mData.get(position).type : 0;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the two text views of a title layout: the title and the action text that toggles
     * knock-out rows.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView actionView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.view_division_title);
            actionView = (TextView) itemView.findViewById(R.id.view_division_title2);
        }
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        listener = onChangeClickListener;
    }
}
