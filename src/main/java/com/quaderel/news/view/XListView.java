package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that loads more when scrolled to its end (the footer shows the state, see
 * {@link XListViewFooter}) and starts refreshes through its {@link OnXListViewListener}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private XListViewFooter mFooterView;
    private OnXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    private boolean mFooterReady;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterView = new XListViewFooter(context);
        // The row of the pull header: the lists' callers count their rows from one past it.
        addHeaderView(new View(context), null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mFooterReady && !mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        }
        super.setAdapter(adapter);
    }

    /** Adds the footer to the list (before the adapter is set) or hides it. */
    public void setFooterReady(boolean ready) {
        mFooterReady = ready;
        if (ready && !mFooterAdded && getAdapter() == null) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        }
        mFooterView.setVisibility(ready ? VISIBLE : GONE);
    }

    /**
     * Sets the footer state (see {@link XListViewFooter}); loading more stays possible unless
     * nothing more comes or the footer is hidden.
     */
    public void setPullLoadEnable(int state) {
        mPullLoading = false;
        mFooterView.setState(state);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** Starts a refresh: listener hears onRefresh. */
    public void refresh(OnXListViewListener listener) {
        mListener = listener;
        listener.onRefresh();
    }

    /** Ends a refresh; this list has no pull header to hide. */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    protected XListViewFooter getFooterView() {
        return mFooterView;
    }

    public void setXListViewListener(OnXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private boolean canLoadMore() {
        int state = mFooterView.getState();
        return mFooterAdded && mFooterView.getVisibility() == VISIBLE && !mPullLoading
                && state != XListViewFooter.STATE_NO_MORE && state != XListViewFooter.STATE_HIDDEN;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && mListener != null && canLoadMore()) {
            mPullLoading = true;
            mFooterView.setState(XListViewFooter.STATE_LOADING);
            mListener.onLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Told when the list wants a refresh or its next page. */
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
