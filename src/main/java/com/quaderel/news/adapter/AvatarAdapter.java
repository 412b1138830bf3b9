/*
 * Backs a grid of avatar choices: each cell loads its model's icon and shows the selection mark
 * only at the index the caller set.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaderel.news.R;
import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * Grid of the avatars (or medals) a user can pick; the one at mCurrentIndex shows the selection
 * mark.
 */
public class AvatarAdapter extends BaseAdapter {

    private final Context mContext;
    private List<AvatartModel> mList;
    /**
     * -1 marks nothing, since no position equals it.
     */
    private int mCurrentIndex = -1;

    public AvatarAdapter(Context context, List<AvatartModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<AvatartModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the mark moves once the grid redraws, for example after
     * notifyDataSetChanged.
     */
    public void setmCurrentIndex(int index) {
        this.mCurrentIndex = index;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the grid asks it for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AvatartModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_avatar, parent, false);
        }
        UnifyImageView icon = (UnifyImageView) convertView.findViewById(R.id.avatar_icon);
        ImageView selected = (ImageView) convertView.findViewById(R.id.avatar_selected);
        icon.setImageURI(getItem(position).getIcon());
        // Set on every bind, as a recycled cell may still show the mark from another position;
        // INVISIBLE keeps the mark's space.
        selected.setVisibility(position == mCurrentIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
