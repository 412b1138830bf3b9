/*
 * RelativeLayout that ignores the parent's height limit and measures against a huge AT_MOST bound
 * instead, so it takes the full height of its content.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutWithMost extends RelativeLayout{
    public RelativeLayoutWithMost(Context context) {
        super(context);
    }

    public RelativeLayoutWithMost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure the height with a very large AT_MOST bound so all content fits
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }
}
