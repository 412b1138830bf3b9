/*
 * Shows a window of rows centred on mCurrentItem and rebuilds all child views from the adapter
 * whenever the adapter, the visible count or the current item changes. A vertical drag is turned
 * into whole-row steps through setCurrentItem. That method clamps the index, rebuilds the rows and
 * notifies listeners in the order they were added. Every touch is intercepted, so the rows
 * themselves never receive touches.
 */
package com.quaderel.news.view.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quaderel.news.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows a few rows of its adapter around the current one (the middle row, drawn
 * opaque, the others faded); a vertical drag moves the current item row by row.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    /**
     * rebuild shows 2 * (count / 2) + 1 rows: 5 gives rows current-2 to current+2, and an even
     * count such as 4 also gives 5 rows.
     */
    private int mVisibleItems = 5;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        // Resetting to 0 here does not notify the changing listeners.
        mCurrentItem = 0;
        rebuild();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // The index is clamped to the adapter's range; with 10 items, 12 becomes 9 and -3 becomes
        // 0.
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        // An unchanged index causes no rebuild and no callback, so listeners hear only real
        // changes.
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /** Lays out the visible rows, the current one in the middle; rows past the ends stay blank. */
    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int half = mVisibleItems / 2;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            View row;
            if (i >= 0 && i < mAdapter.getItemsCount()) {
                // Every row is inflated fresh, because no convertView is passed and old rows were
                // removed above.
                row = mAdapter.getItem(i, null, this);
                row.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            } else {
                // Slots past either end hold an invisible row 0 so they take the same height as
                // real rows, which keeps the current row in the middle. An empty adapter gets
                // plain Views instead.
                row = mAdapter.getItemsCount() > 0 ? mAdapter.getItem(0, null, this) : new View(getContext());
                row.setVisibility(INVISIBLE);
            }
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to onTouchEvent instead of the child rows.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first child's height is taken as the row height; before layout it is 0, so
                // moves are ignored until then.
                int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (rowHeight > 0) {
                    // An upward drag gives a positive count and moves to later items; the cast
                    // truncates. For example, with 40px rows and 95px dragged, rows is 2.
                    int rows = (int) ((mLastY - event.getY()) / rowHeight);
                    if (rows != 0) {
                        setCurrentItem(mCurrentItem + rows);
                        // Only the consumed pixels are taken off: in the 95px example, 80px is
                        // used and the remaining 15px carries into the next move.
                        mLastY -= rows * rowHeight;
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
