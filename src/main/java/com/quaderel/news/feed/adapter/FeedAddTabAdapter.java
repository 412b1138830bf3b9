/*
 * Supplies tab labels from FeedTabListModel titles and highlights the tab whose position equals
 * the current tab index. The index starts at 0, so the first tab is highlighted until setTabIndex
 * is called. setData and setTabIndex both trigger a redraw.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FeedTabListModel;

import java.util.List;

public class FeedAddTabAdapter extends BaseAdapter {

    private List<FeedTabListModel> mTabList;
    /**
     * Position of the highlighted tab; it is not range-checked, so an index outside the list
     * highlights nothing.
     */
    private int mTabIndex;
    private final Context mContext;

    public FeedAddTabAdapter(Context context, List<FeedTabListModel> tabList) {
        mTabList = tabList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTabList == null ? 0 : mTabList.size();
    }

    @Override
    public FeedTabListModel getItem(int position) {
        return mTabList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry no holder, so both child views are looked up on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_tab, null);
        }
        TextView tabText = (TextView) convertView.findViewById(R.id.tab);
        View divider = convertView.findViewById(R.id.divider);

        FeedTabListModel tabModel = getItem(position);

        // Both branches set the background, text color and divider visibility, since a recycled
        // row may have been the highlighted one.
        if (position == mTabIndex) {
            tabText.setBackgroundResource(R.drawable.subscription_tab_bg1);
            tabText.setTextColor(mContext.getResources().getColor(R.color.title));
            divider.setVisibility(View.VISIBLE);
        } else {
            tabText.setBackgroundResource(R.drawable.subscription_tab_bg);
            tabText.setTextColor(0xff606369);
            divider.setVisibility(View.GONE);
        }

        tabText.setText(tabModel.title);

        return convertView;
    }

    public void setData(List<FeedTabListModel> tabList) {
        mTabList = tabList;
        notifyDataSetChanged();
    }

    public void setTabIndex(int tabIndex) {
        mTabIndex = tabIndex;
        notifyDataSetChanged();
    }
}
