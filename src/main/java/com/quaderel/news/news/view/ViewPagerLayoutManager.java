/*
 * Joins a PagerSnapHelper to a LinearLayoutManager so scrolling settles on a single item, and
 * turns RecyclerView's child-attach and scroll-state callbacks into page events. The scroll
 * overrides record the last requested delta in mDrift. The release and selection events read it,
 * reporting forward when it is zero or more. The helper and child listener are hooked up in
 * onAttachedToWindow, and the child listener is removed in onDetachedFromWindow. Events are
 * dropped while no listener is set.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out one full page per item and snaps to whole pages; tells its listener when the
 * first page is laid out, when a page is selected and when one leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * attachToRecyclerView adds the helper's fling and snap handling to the RecyclerView this
     * manager joins.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private RecyclerView.OnChildAttachStateChangeListener mChildListener;
    /**
     * Sign of the last scroll step: positive toward later positions, negative toward earlier ones.
     * It is 0 before any scroll and keeps its last value after scrolling stops.
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout is false, so positions run from start to end in the given orientation.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(final RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // Fires whenever a child attaches while it is the only one laid out, which is the
                // case for the first page.
                if (mListener != null && getChildCount() == 1) {
                    mListener.onInitComplete(child);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (mListener != null) {
                    // A drift of, say, 35 reports the leaving page with isNext true; getPosition
                    // gives that view's adapter position.
                    mListener.onPageRelease(child, mDrift >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the listener added on attach and clears the field, so the next attach builds a
        // new one.
        if (mChildListener != null) {
            view.removeOnChildAttachStateChangeListener(mChildListener);
            mChildListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reported only once scrolling has stopped; findSnapView can return null, for example with
        // no children, and then nothing is sent.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View snap = mSnapHelper.findSnapView(this);
            if (snap != null) {
                mListener.onPageSelected(snap, getPosition(snap), mDrift >= 0);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested dy, not the amount the superclass actually consumes.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the vertical case, for horizontal lists.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /** Told of the pages: the first laid out, the one selected, the one gone. */
    public interface OnViewPagerListener {
        void onInitComplete(View itemView);

        void onPageRelease(View itemView, boolean isNext, int position);

        void onPageSelected(View itemView, int position, boolean isNext);
    }
}
