package com.quaderel.news.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the screen's content above the soft keyboard where the window does not resize for it: on
 * each layout the content's height is set to the part of the window the keyboard leaves visible.
 * start() begins watching, release() stops.
 */
public class MeasureInputMethod implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View content;
    public int usableHeightPrevious;

    public MeasureInputMethod(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        this.content = root.getChildAt(0);
    }

    public void start() {
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void release() {
        if (content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight != usableHeightPrevious) {
            int fullHeight = content.getRootView().getHeight();
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // A difference of more than a quarter of the screen is taken as the keyboard.
            if (fullHeight - usableHeight > fullHeight / 4) {
                params.height = usableHeight;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            content.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
