/*
 * Binds a list of NewsGsonModel entries into rows that show an icon image and a name. The name
 * gets medal 1 when the entry's level is official and medal 0 otherwise. Rows are inflated once
 * and reused through a ViewHolder kept in the view's tag.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FeedHotTodayAdapter extends BaseAdapter {

    private Context context;
    private List<NewsGsonModel> list;

    public FeedHotTodayAdapter(Context context, List<NewsGsonModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives no rows.
        if (list != null && list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.feed_hot_today_item, null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.followButton = (TextView) convertView.findViewById(R.id.follow_btn);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the row's views as they were.
        if (list.get(position) != null) {
            holder.imageView.setImageURI(AppUtils.parseUri(list.get(position).icon));
            // A missing name shows as empty text, so a reused row does not keep the previous name.
            holder.nameView.setText(TextUtils.isEmpty(list.get(position).name) ? "" : list.get(position).name);
            // Only the exact level official gets medal 1. Every other level, including an empty
            // one, gets 0, which also resets reused rows.
            if (!TextUtils.isEmpty(list.get(position).level) && list.get(position).level.equals("official")) {
                AppUtils.setNameMedal(context, holder.nameView, 0, 1);
            } else {
                AppUtils.setNameMedal(context, holder.nameView, 0, 0);
            }
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView followButton;
        TextView numView;
    }
}
