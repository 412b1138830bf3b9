/*
 * An AppBarLayout whose default CoordinatorLayout behavior is MyBehavior, a subclass of
 * AppBarLayout.Behavior. For each nested scroll, fling and layout callback, MyBehavior writes a
 * Logger line under one tag and then passes the call, with its arguments unchanged, to the stock
 * behavior. Scrolling and layout therefore act as in a plain AppBarLayout, with a trace added of
 * the order in which CoordinatorLayout calls the behavior.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaderel.news.util.Logger;
/**
 * CoordinatorLayout creates MyBehavior through its no-argument constructor when this view's layout
 * params name no behavior of their own.
 */
@CoordinatorLayout.DefaultBehavior(MyAppBarLayout.MyBehavior.class)
public class MyAppBarLayout extends AppBarLayout {

    private static final String tag = "MyAppBarLayout";

    /**
     * Passes null attributes, so the view takes its default styling.
     */
    public MyAppBarLayout(Context context) {
        this(context, null);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class MyBehavior extends AppBarLayout.Behavior {

        public MyBehavior() {
            super();
        }

        /**
         * Used when the behavior is named in layout XML; CoordinatorLayout passes the context and
         * the child's attributes.
         */
        public MyBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            Logger.log(tag, "onStartNestedScroll");
            // The result is passed through, so only the stock behavior decides whether this view
            // receives the rest of the nested scroll.
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            Logger.log(tag, "onNestedPreScroll");
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            Logger.log(tag, "onNestedScroll");
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }

        @Override
        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
            // Logs the offset the app bar has reached when the scroll ends, read before super
            // runs.
            Logger.log(tag, "onStopNestedScroll:" + getTopBottomOffsetForScrollingSibling());
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }

        @Override
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
            Logger.log(tag, "onNestedFling");
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
            Logger.log(tag, "onLayoutChild");
            return super.onLayoutChild(parent, abl, layoutDirection);
        }
    }
}
