/*
 * Renders followed channels as icon cells, sized from the screen width in the constructor, each
 * showing a name and thumbnail. Position 0 doubles as an empty slot: when its model is null or its
 * channel_id is 0, the icon is hidden, the name is cleared, a placeholder view is shown and
 * getView returns early. Other cells use the same selection styling, margin rule and tag-cached
 * image loading as the cup team adapter. setData only swaps the list reference, so the change
 * shows after something notifies the adapter.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.gson.SubscriptionModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class SubscriptionFavSettingAdapter extends BaseAdapter {
    private static final String tag = "SubscriptionFavSettingAdapter";
    private final LayoutInflater layoutInflater;
    private List<FollowedChannelModel> data;
    private final Context context;
    private final int innerSize;
    private final int outerSize;

    public SubscriptionFavSettingAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        int width = AppUtils.dip2px(context, 100f);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Same sizing rule as the cup team cells: the smaller of 100dp and a quarter of the screen
        // width less 30dp. E.g. 200px against 1080 / 4 - 60 = 210 gives 200, and innerSize 120.
        outerSize = width > (screenWidth / 4 - AppUtils.dip2px(context, 30f)) ? (screenWidth / 4 - AppUtils.dip2px(context, 30f)) : width;
        innerSize = outerSize * 3 / 5;
    }

    public boolean contains(SubscriptionModel channel) {
        if (data != null && !data.isEmpty()) {
            // Matches by equals on each element; null or empty data gives false.
            return data.contains(channel);
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FollowedChannelModel getItem(int i) {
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

            // Set only at inflation because innerSize is fixed for the adapter's lifetime.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.icon.getLayoutParams();
            params.width = params.height = innerSize;
            viewHolder.icon.setLayoutParams(params);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置item的宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconLayout.getLayoutParams();
        params.width = params.height = outerSize;
        // Positions 0 to 3 get a 20dp top margin and all later ones 17dp, recomputed on every bind
        // for recycled cells.
        if (i <= 3) {
            params.setMargins(AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 20f), AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 5f));
        } else {
            params.setMargins(AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 17f), AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 5f));
        }
        viewHolder.iconLayout.setLayoutParams(params);

        FollowedChannelModel model = getItem(i);

        // Only position 0 can become the empty slot; a zero channel_id at any other position draws
        // as a normal channel.
        if (i == 0 && (model == null || model.channel_id == 0)) {
            // isSelected is checked for each attribute, so the placeholder still follows selected
            // or unselected styling.
            viewHolder.iconLayout.setBackgroundResource(isSelected(i) ? R.drawable.subscription_item_circle_bg1 : R.drawable.subscription_item_circle_bg);
            viewHolder.mark.setVisibility(isSelected(i) ? View.VISIBLE : View.GONE);
            viewHolder.name.setText("");
            viewHolder.name.setTextColor(isSelected(i) ? context.getResources().getColor(R.color.title) : 0xff8c9399);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.emptyFav.setVisibility(View.VISIBLE);

            // Returning here skips the normal binding, which is why that path re-shows the icon
            // and hides the placeholder for cells recycled from position 0.
            return convertView;
        }

        if (isSelected(i)) {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.subscription_item_circle_bg1);
            viewHolder.mark.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.title));
        } else {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.subscription_item_circle_bg);
            viewHolder.mark.setVisibility(View.GONE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.news_match_score));
        }

        if (model != null) {
            viewHolder.name.setText(model.name);
            String url = (String) viewHolder.icon.getTag();
            // Reloads only when thumb is null, the icon has no cached URL, or the cached URL
            // differs, so a recycled cell with the same thumbnail keeps its image.
            if (model.thumb == null || url == null || !model.thumb.equals(url)) {
                viewHolder.icon.setImageURI(AppUtils.parseUri(model.thumb));
                viewHolder.icon.setTag(model.thumb);
            }
        }
        viewHolder.icon.setVisibility(View.VISIBLE);
        viewHolder.emptyFav.setVisibility(View.GONE);

        return convertView;
    }

    public boolean isSelected(int pos) {
        // Returns false for every position, so the selected styling above is never drawn unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Both callbacks are empty, so registering this listener on a list has no effect.
     */
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    public void setData(List<FollowedChannelModel> data) {
        // No notifyDataSetChanged here, so the list redraws only when something else notifies the
        // adapter.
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
