/*
 * After the rows are drawn, paints the listener's header over the top, filled for the group of the
 * first visible row. The header is not a child view, so it is measured, laid out and drawn by hand
 * on every dispatchDraw. setOnHeaderUpdateListener fetches the header view once and keeps it.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps a header for the group at the top pinned there; the listener
 * gives the header view and fills it for that group.
 */
public class PinnedHeaderExpandableListview extends ExpandableListView {

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;

    public PinnedHeaderExpandableListview(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header is fetched only here; a new view from getPinnedHeader is picked up only when
        // a listener is set again.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super keeps the header above the rows.
        super.dispatchDraw(canvas);
        if (mHeaderView == null || mHeaderUpdateListener == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // A negative group means the first visible row is neither a group nor a child, such as a
        // list header, so nothing is pinned.
        if (group < 0) {
            return;
        }
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        // Width is exactly the list's width inside its padding; the height is left unspecified, so
        // the header takes the height it needs.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mHeaderView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        canvas.save();
        // Shifting by the left padding lines the header up with the rows. It is drawn at y 0,
        // above any top padding.
        canvas.translate(getPaddingLeft(), 0);
        mHeaderView.draw(canvas);
        canvas.restore();
    }

    /** Gives the pinned header and fills it for a group. */
    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int groupPosition);
    }
}
