/*
 * A CoordinatorLayout whose nested scrolling can be switched off at run time with
 * setAllowForScroll.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class LockableCoordinatorLayout extends CoordinatorLayout {
    private boolean allowForScroll = true;

    public LockableCoordinatorLayout(Context context) {
        super(context);
    }

    public LockableCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAllowForScroll() {
        return allowForScroll;
    }

    public void setAllowForScroll(boolean allowForScroll) {
        this.allowForScroll = allowForScroll;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // When scrolling is locked, this returns false before super is called, so no behavior
        // takes part in the nested scroll. The four-argument overload below applies the same lock.
        return allowForScroll && super.onStartNestedScroll(child, target, nestedScrollAxes);

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return allowForScroll && super.onStartNestedScroll(child, target, axes, type);
    }
}
