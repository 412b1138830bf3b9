package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A list that does not scroll by itself (it sits in a scrolling page): one row per adapter item,
 * stacked; the empty view shows instead when the adapter has no items.
 */
public class FakeListView extends LinearLayout {

    private FakeListAdapter mAdapter;
    private View mEmptyView;

    public FakeListView(Context context) {
        this(context, null);
    }

    public FakeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(FakeListAdapter adapter) {
        mAdapter = adapter;
        notifyDataChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataChanged();
    }

    /** Rebuilds the rows from the adapter. */
    public void notifyDataChanged() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(mAdapter.getView(i, null, this));
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        }
    }

    /** The rows of a FakeListView. */
    public abstract static class FakeListAdapter extends BaseAdapter {
    }
}
