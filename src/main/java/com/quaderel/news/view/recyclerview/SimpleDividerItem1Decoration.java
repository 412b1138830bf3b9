/*
 * A drawable divider between rows of a vertical list. getItemOffsets leaves space under each row
 * except the last, equal to the drawable's intrinsic height. onDraw paints the drawable into that
 * space across the list's width inside its padding. Both methods use the same test on the adapter
 * position, so the space and the painted divider stay matched.
 */
package com.quaderel.news.view.recyclerview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A drawable divider (its own height) under each item of a vertical list but the last.
 */
public class SimpleDividerItem1Decoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    /** dividerId: the divider drawable in res. */
    public SimpleDividerItem1Decoration(Resources res, int dividerId) {
        // The drawable is loaded with no theme.
        mDivider = res.getDrawable(dividerId, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter item gets no space; with 10 items, positions 0 to 8 get a divider.
        // Views without an adapter position, such as rows being removed, also get none.
        if (mDivider != null && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same test as getItemOffsets, so a divider is drawn only where space was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The divider starts at the child's bottom edge and fills the reserved space below it.
            int top = child.getBottom();
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
