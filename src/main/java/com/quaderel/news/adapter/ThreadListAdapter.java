package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.R;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.model.gson.CoterieModel;

import java.util.List;

import adapter.LoadMoreAdapter;

/**
 * A group's threads: title, text and reply count of each, with the load-more footer under them.
 * waterfall, anonymous, star and groupId are the group's display settings, kept for the rows.
 */
public class ThreadListAdapter extends LoadMoreAdapter {
    private List<ThreadEntity> list;
    private final View.OnClickListener onItemClick;
    public final boolean waterfall;
    public final boolean anonymous;
    public final int star;
    public final String groupId;
    private CoterieModel groupInfo;

    public ThreadListAdapter(Context context, List<ThreadEntity> list, boolean waterfall, boolean anonymous,
                             View.OnClickListener onItemClick, int star, String groupId) {
        super(context);
        this.list = list;
        this.waterfall = waterfall;
        this.anonymous = anonymous;
        this.onItemClick = onItemClick;
        this.star = star;
        this.groupId = groupId;
    }

    public void setGroupInfo(CoterieModel groupInfo) {
        this.groupInfo = groupInfo;
    }

    public List<ThreadEntity> getList() {
        return list;
    }

    /** Shows these threads instead (the list itself, so later additions to it show too). */
    public void setList(List<ThreadEntity> list) {
        this.list = list;
    }

    /** The threads shown, without the footer. */
    public int getCount() {
        return getDataCount();
    }

    /** null for the footer row. */
    public ThreadEntity getItem(int position) {
        return position >= 0 && position < getDataCount() ? list.get(position) : null;
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_thread_list, parent, false);
        view.setOnClickListener(onItemClick);
        return new ThreadHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ThreadHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ThreadEntity entity = getItem(position);
        ThreadHolder h = (ThreadHolder) holder;
        h.title.setText(entity.getTitle());
        h.content.setText(entity.getContent());
        h.replies.setText(entity.getTotal_replies());
    }

    static class ThreadHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView replies;

        ThreadHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);
            replies = (TextView) view.findViewById(R.id.replies);
        }
    }
}
