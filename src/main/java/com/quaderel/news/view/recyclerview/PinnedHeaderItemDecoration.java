/*
 * A list decoration that draws the current section header over the top of the list. Each draw
 * finds the nearest header at or above the first visible item. It keeps one view holder from the
 * adapter for that header, rebinding and remeasuring it only when the header position changes. If
 * the next visible header rises into the pinned one's space, the pinned one is shifted up by the
 * overlap.
 */
package com.quaderel.news.view.recyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of a list pinned there while the section scrolls
 * under it; the next header pushes it out. The adapter says which view types are headers.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A holder made by the adapter but never added to the list; it is only measured, laid out and
     * drawn here.
     */
    private RecyclerView.ViewHolder mHeaderHolder;
    /**
     * The adapter position bound into mHeaderHolder. NO_POSITION forces a rebind.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private int mHeaderType = -1;

    /** The adapter of a list with pinned headers. */
    public interface PinnedHeaderAdapter {
        boolean isPinnedViewType(int viewType);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A list whose adapter does not implement PinnedHeaderAdapter, or a list with no children,
        // gets no pinned header.
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // Searches back from the first visible item for a header. If the first child has no
        // adapter position (-1), the loop does not run and nothing is drawn.
        for (int p = first; p >= 0; p--) {
            if (pinned.isPinnedViewType(adapter.getItemViewType(p))) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int type = adapter.getItemViewType(headerPosition);
        // A header of a different type needs a holder of that type. The position is cleared so the
        // new holder is bound below.
        if (mHeaderHolder == null || mHeaderType != type) {
            mHeaderHolder = adapter.createViewHolder(parent, type);
            mHeaderType = type;
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        View header = mHeaderHolder.itemView;
        if (mHeaderPosition != headerPosition) {
            adapter.bindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
            // The header spans the list's width inside its padding. Its height is exact only for a
            // fixed positive layout height; otherwise its own content decides.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        // The next header, once it reaches the pinned one, pushes it up.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && pinned.isPinnedViewType(adapter.getItemViewType(position))) {
                // For a 120 px pinned header and a next header at top 80, the offset is -40, so
                // the pinned one slides up by the overlap.
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        // The header is drawn at the left padding, shifted by the push offset; save and restore
        // keep the shift from affecting later drawing.
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }
}
