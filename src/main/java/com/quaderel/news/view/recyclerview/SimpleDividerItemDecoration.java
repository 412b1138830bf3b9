/*
 * Reserves a gap before every list item except the one at adapter position 0: on the left in a
 * horizontal list, on top otherwise. onDraw then paints that gap in the given colour. Both methods
 * use the same position-0 test and orientation choice, so each painted rectangle lands exactly in
 * the space the offsets opened.
 */
package com.quaderel.news.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given thickness (dp) and colour between the items of a vertical or
 * horizontal list; a colour of 0 leaves the gap unpainted.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public SimpleDividerItemDecoration(Context context, int orientation, float sizeDp, int color) {
        mOrientation = orientation;
        // Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating.
        // For example, 1dp at density 2.75 gives 3.25, so 3 px, and 0.5dp at density 3 gives 2.0,
        // so 2 px.
        mSize = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no offset, so dividers sit only between items, never above or left
        // of the list's start.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = mSize;
        } else {
            outRect.top = mSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 or a size of 0 still keeps the gaps from getItemOffsets but draws nothing
        // into them.
        if (mPaint.getColor() == 0 || mSize == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The rectangle covers the mSize pixels just left of the child, which is the space
                // outRect.left reserved.
                c.drawRect(child.getLeft() - mSize, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - mSize, child.getRight(), child.getTop(), mPaint);
            }
        }
    }
}
