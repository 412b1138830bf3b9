/*
 * Gives horizontal RecyclerView items left and right offsets only. The first item gets a fixed
 * 10dp edge gap on its left, the last item gets it on its right, and every other item gets
 * itemSpacing on its right. The paint is set up with the given color at construction.
 */
package app.listener;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.util.AppUtils;

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    public final int edgeSpacing;
    /**
     * This is not final, so the two-argument constructor leaves it at its default of 0 until it is
     * assigned.
     */
    public int itemSpacing;

    public HorizontalSpaceDecoration(Context context, int spacing, int color) {
        this.itemSpacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        edgeSpacing = AppUtils.dp2px(context,10);
    }


    public HorizontalSpaceDecoration(Context context, int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        edgeSpacing = AppUtils.dp2px(context,10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A position of -1 normally takes the middle branch; with an empty adapter it equals count
        // - 1 and takes the last-item branch.
        int index = parent.getChildAdapterPosition(view);
        // first item gets the edge spacing on the left, last item on the right
        if (index == 0) {
            // A single item is both first and last, so it gets edgeSpacing on both sides: with a
            // 30px edge the rect is (30, 0, 30, 0).
            boolean alsoLast = parent.getAdapter() != null && parent.getAdapter().getItemCount() == 1;
            outRect.set(edgeSpacing, 0, alsoLast ? edgeSpacing : itemSpacing, 0);
        } else if (parent.getAdapter() != null && index == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, edgeSpacing, 0);
        } else {
            outRect.set(0, 0, itemSpacing, 0);
        }
    }
}
