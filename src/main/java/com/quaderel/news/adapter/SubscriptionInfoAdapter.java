package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

import adapter.LoadMoreAdapter;

/**
 * Rows of a subscription's info page: its news, with the load-more footer (setLoadMoreState) under them.
 */
public class SubscriptionInfoAdapter extends LoadMoreAdapter {
    private List<NewsGsonModel> data;
    private final View.OnClickListener onItemClick;

    public SubscriptionInfoAdapter(Context context, List<NewsGsonModel> data, View.OnClickListener onItemClick) {
        super(context);
        this.data = data;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public int getDataSize() {
        return getDataCount();
    }

    /** null for the footer row. */
    public NewsGsonModel getItem(int position) {
        return position >= 0 && position < getDataCount() ? data.get(position) : null;
    }

    public void setData(List<NewsGsonModel> data) {
        this.data = data;
    }

    public void setLoadMoreEnable(boolean enable) {
        setFooterEnabled(enable);
    }

    public void setLoadMoreState(int state) {
        setState(state);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscription_news, parent, false);
        view.setOnClickListener(onItemClick);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        NewsGsonModel model = getItem(position);
        // The first row (item type 2) carries the account: its name and introduction.
        if (model.account != null) {
            ((ItemHolder) holder).title.setText(model.account.getName());
            ((ItemHolder) holder).description.setText(model.account.getIntro());
            return;
        }
        ((ItemHolder) holder).title.setText(model.getTitle());
        ((ItemHolder) holder).description.setText(model.getDescription());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        ItemHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
        }
    }
}
