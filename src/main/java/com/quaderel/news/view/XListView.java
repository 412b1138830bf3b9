package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * A ListView that loads more when dragged up to its end (the footer shows the state, see
 * {@link XListViewFooter}) and refreshes when pulled down at its top past the header's height
 * (the pull header shows the state), both through its {@link OnXListViewListener}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private XListViewFooter mFooterView;
    private OnXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    private boolean mFooterReady;
    private View mHeaderContent;
    private View mHeaderArrow;
    private View mHeaderProgress;
    private TextView mHeaderHint;
    private int mHeaderHeight;
    private boolean mPullRefreshing;
    private boolean mDraggedUp;
    private float mLastY = -1;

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
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        addHeaderView(header, null, false);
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

    /** Ends a refresh: the pull header hides. */
    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        android.view.ViewGroup.LayoutParams params = mHeaderContent.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(params);
        mHeaderArrow.setVisibility(mPullRefreshing ? GONE : VISIBLE);
        mHeaderArrow.setRotation(params.height > mHeaderHeight ? 180 : 0);
        mHeaderProgress.setVisibility(mPullRefreshing ? VISIBLE : GONE);
        mHeaderHint.setText(mPullRefreshing ? R.string.xlistview_header_hint_loading
                : params.height > mHeaderHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int shown = mHeaderContent.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastY < 0 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                mDraggedUp = deltaY < 0;
                if (mPullRefreshEnable && !mPullRefreshing && getFirstVisiblePosition() == 0 && (shown > 0 || deltaY > 0)) {
                    // Pulled down at the top: the header follows the finger at half its pace.
                    setHeaderHeight(shown + (int) (deltaY / 2));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mPullRefreshing && shown > 0) {
                    if (mPullRefreshEnable && shown > mHeaderHeight && mListener != null) {
                        mPullRefreshing = true;
                        setHeaderHeight(mHeaderHeight);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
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
        // Only a drag up to the end loads more.
        if (scrollState == SCROLL_STATE_IDLE && mDraggedUp && getLastVisiblePosition() == getCount() - 1
                && mListener != null && canLoadMore()) {
            mDraggedUp = false;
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
