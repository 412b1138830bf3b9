/*
 * Keeps the section row that the top of the list belongs to drawn over the list's top edge. After
 * the rows are drawn, findPinnedPosition walks back from the first visible row to the nearest row
 * whose view type the adapter marks as pinned. That row's view is fetched from the adapter,
 * measured to the content width and drawn at the top padding. The view and its position are cached
 * between draws, and handleDataChanged drops the position so the next draw binds the row again.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * An {@link XListView} whose section rows (those of a pinned view type) stay at the top while
 * their section scrolls under them.
 */
public class PinnedSectionListView extends XListView {

    /**
     * Cached overlay and the position it was bound for. A position of -1 forces a rebind, while
     * the view itself is kept and passed back as the convertView.
     */
    private View mPinnedView;
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The section rows of the list. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /** The adapter position of the section row the first visible row belongs to, or -1. */
    private int findPinnedPosition() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }
        PinnedSectionListAdapter pinned = findPinnedAdapter();
        if (pinned == null) {
            return -1;
        }
        // Starts at the first visible row, clamped to the last item, and goes back. With sections
        // at 0 and 5 and row 7 at the top, this returns 5.
        for (int position = Math.min(getFirstVisiblePosition(), adapter.getCount() - 1); position >= 0; position--) {
            if (pinned.isItemViewTypePinned(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return -1;
    }

    private PinnedSectionListAdapter findPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // Only one wrapper level is removed. If the inner adapter lacks the interface, pinning is
        // turned off.
        if (adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        mPinnedPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int position = findPinnedPosition();
        // Nothing is pinned when the section row is itself the first visible row and is not
        // scrolled above the top padding, because the row then shows itself.
        if (position < 0 || getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop()
                && position == getFirstVisiblePosition()) {
            return;
        }
        if (position != mPinnedPosition || mPinnedView == null) {
            mPinnedView = getAdapter().getView(position, mPinnedView, this);
            mPinnedPosition = position;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            // The height is unspecified, so the row takes its natural height.
            mPinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mPinnedView.draw(canvas);
        canvas.restore();
    }
}
