package com.quaderel.news.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A swipe across the screen for the older screens: a swipe right (toward the left edge's back
 * gesture) calls onRightTrigger, a swipe left onLeftTrigger. The detection is SwipeGestureDetector's.
 */
public class FlingLeftHelper extends SwipeGestureDetector {

    public interface FlingLeftListener {
        void onLeftTrigger();

        void onRightTrigger();
    }

    public FlingLeftHelper(Context context) {
        super(context);
    }

    public void setFlingLeftListener(final FlingLeftListener l) {
        setListener(l == null ? null : new SwipeListener() {
            @Override
            public void onSwipeRight() {
                l.onRightTrigger();
            }

            @Override
            public void onSwipeLeft() {
                l.onLeftTrigger();
            }
        });
    }

    public void setListener(FlingLeftListener l) {
        setFlingLeftListener(l);
    }

    public void setSwipeListener(FlingLeftListener l) {
        setFlingLeftListener(l);
    }

    public boolean handleTouch(MotionEvent ev) {
        return onTouchEvent(ev);
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        return onTouchEvent(ev);
    }
}
