package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * Grid of the channels (teams, players) of one subscription tab. A selected channel shows its
 * check mark and the selected circle; the caller decides what is selected (isSelected).
 */
public class SubscriptionItemAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private List<FeedDataListModel> data;

    public SubscriptionItemAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FeedDataListModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_subscription_channel, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FeedDataListModel model = getItem(position);
        boolean selected = isSelected(position);
        viewHolder.checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
        viewHolder.circleView.setBackgroundResource(selected ? R.drawable.subscription_item_circle_bg1 : R.drawable.subscription_item_circle_bg);
        viewHolder.name.setText(model.name);
        viewHolder.icon.setImageURI(AppUtils.parseUri(model.avatar));
        return convertView;
    }

    /** Whether the channel at position shows as followed; none does unless a subclass says so. */
    public boolean isSelected(int position) {
        return false;
    }

    /** The caller calls notifyDataSetChanged after it. */
    public void setData(List<FeedDataListModel> data) {
        this.data = data;
    }

    public static class ViewHolder {
        public UnifyImageView icon;
        public ImageView checkView;
        public View circleView;
        public TextView name;

        public ViewHolder(View v) {
            icon = (UnifyImageView) v.findViewById(R.id.icon);
            checkView = (ImageView) v.findViewById(R.id.check);
            circleView = v.findViewById(R.id.circle);
            name = (TextView) v.findViewById(R.id.name);
        }
    }
}
