package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * Grid of the followed teams to pick the favourite one from. A null entry (the first one) is the
 * "no favourite team" choice; the caller decides which entry is selected (isSelected).
 */
public class SubscriptionFavSettingAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private List<FeedDataListModel> data;

    public SubscriptionFavSettingAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FeedDataListModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_sub_setting_fav, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        boolean selected = isSelected(i);
        viewHolder.iconLayout.setBackgroundResource(selected ? R.drawable.subscription_item_circle_bg1 : R.drawable.subscription_item_circle_bg);
        viewHolder.mark.setVisibility(selected ? View.VISIBLE : View.GONE);
        FeedDataListModel model = getItem(i);
        if (model == null) {
            viewHolder.name.setText("");
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.emptyFav.setVisibility(View.VISIBLE);
            return convertView;
        }
        viewHolder.name.setText(model.name);
        viewHolder.icon.setImageURI(AppUtils.parseUri(model.avatar));
        viewHolder.icon.setVisibility(View.VISIBLE);
        viewHolder.emptyFav.setVisibility(View.GONE);
        return convertView;
    }

    public boolean isSelected(int pos) {
        return false;
    }

    /** Both callbacks are empty. */
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /** The caller calls notifyDataSetChanged after it. */
    public void setData(List<FeedDataListModel> data) {
        this.data = data;
    }

    public static class ViewHolder {
        public UnifyImageView icon;
        public ImageView mark;
        public FrameLayout iconLayout;
        public TextView name;
        public TextView emptyFav;

        public ViewHolder(View v) {
            icon = (UnifyImageView) v.findViewById(R.id.icon);
            mark = (ImageView) v.findViewById(R.id.mark);
            iconLayout = (FrameLayout) v.findViewById(R.id.icon_layout);
            name = (TextView) v.findViewById(R.id.name);
            emptyFav = (TextView) v.findViewById(R.id.empty_fav);
        }
    }
}
