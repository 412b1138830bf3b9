/*
 * Backs an expandable list in which each top-level FeedDataInfoModel is a group and the entries of
 * its competition_list are that group's children. Group rows show the group's thumb, its title and
 * an arrow that points up while expanded and down while collapsed. Child rows hand their model and
 * the shared click listener to a FeedAddCompetitionItemView. Both row kinds reuse recycled views
 * through holders stored in the view tag. setData swaps the whole list and triggers a redraw.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FeedDataInfoModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.FeedAddCompetitionItemView;
import com.quaderel.news.view.FeedAddItemView;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class FeedAddRegionAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Not final because setData replaces it; a null list is treated as zero groups by the count
     * methods.
     */
    private List<FeedDataInfoModel> mData;
    /**
     * Passed unchanged to every child row in getChildView.
     */
    private final FeedAddItemView.OnFeedClickListener listener;

    public FeedAddRegionAdapter(Context mContext, List<FeedDataInfoModel> mData, FeedAddItemView.OnFeedClickListener listener) {
        this.mData = mData;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every combined id is 0, matching getGroupId and getChildId returning 0 and hasStableIds
        // returning false, so rows are not tracked by id.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when the list, the group entry or its competition_list is null; otherwise that
        // list's size. An out-of-range groupPosition still throws from List.get.
        return mData == null || mData.get(groupPosition) == null || mData.get(groupPosition).competition_list == null ? 0 : mData.get(groupPosition).competition_list.size();
    }

    @Override
    public FeedDataInfoModel getChild(int groupPosition, int childPosition) {
        // Returns null instead of throwing when the group or its competition_list is missing;
        // childPosition itself is not range-checked.
        if (getGroup(groupPosition) == null || getGroup(groupPosition).competition_list == null) {
            return null;
        }
        return getGroup(groupPosition).competition_list.get(childPosition);
    }

    @Override
    public FeedDataInfoModel getGroup(int groupPosition) {
        if (mData == null) {
            return null;
        }
        return mData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        // A row is inflated only when nothing is recycled; its holder goes into the tag so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_exlistview_groupview, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        FeedDataInfoModel groupBean = getGroup(groupPosition);

        // A null group still has its icon and name overwritten, so a recycled row never keeps the
        // previous group's content.
        if (groupBean == null) {
            groupViewHolder.icon.setImageURI(AppUtils.parseUri(""));
            groupViewHolder.name.setText("");
        } else {
            groupViewHolder.icon.setImageURI(AppUtils.parseUri(groupBean.thumb));
            groupViewHolder.name.setText(groupBean.title);
        }

        // Set in both branches because a recycled row may still carry the other arrow.
        if (isExpanded) {
            groupViewHolder.arrow.setImageResource(R.drawable.feed_arrow_up);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.feed_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_listview_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Only the last child of a group gets a 20dp bottom margin; e.g. with three competitions,
        // position 2 gets it and positions 0 and 1 get 0dp. The else branch resets the margin
        // because a recycled row may have been a last child before.
        if (childPosition == getGroup(groupPosition).competition_list.size() - 1) {
            ((RelativeLayout.LayoutParams) childViewHolder.competitionView.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dip2px(mContext, 20f));
        } else {
            ((RelativeLayout.LayoutParams) childViewHolder.competitionView.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dip2px(mContext, 0f));
        }
        childViewHolder.competitionView.setData(getChild(groupPosition, childPosition), listener);
        childViewHolder.competitionView.showTitle(true);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void setData(List<FeedDataInfoModel> data) {
        // Keeps the given list reference rather than copying it, then notifies observers so the
        // list rebuilds its rows.
        mData = data;
        notifyDataSetChanged();
    }

    public class ChildViewHolder {

        public FeedAddCompetitionItemView competitionView;

        public ChildViewHolder(View view) {
            competitionView = (FeedAddCompetitionItemView) view.findViewById(R.id.feed_conpetition);
        }
    }

    public class GroupViewHolder {

        public TextView name;
        public UnifyImageView icon;
        public ImageView arrow;
        public ImageView shadow;
        public View bottomLine;

        public GroupViewHolder(View view) {
            icon = (UnifyImageView) view.findViewById(R.id.icon);
            arrow = (ImageView) view.findViewById(R.id.arrow);
            shadow = (ImageView) view.findViewById(R.id.shadow);
            name = (TextView) view.findViewById(R.id.name);
            bottomLine = view.findViewById(R.id.bottom_line);
        }
    }
}
