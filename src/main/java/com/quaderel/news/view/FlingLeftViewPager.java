package com.quaderel.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that, on its first page, tells its listener when the user swipes to the right
 * past it (the back gesture of the screens that use it).
 */
public class FlingLeftViewPager extends ViewPager {

    private OnFlingLeftViewPagerListener mListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public FlingLeftViewPager(Context context) {
        this(context, null);
    }

    public FlingLeftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFlingLeftViewPagerListener(OnFlingLeftViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = Math.abs(ev.getY() - mDownY);
                // A swipe right at least a fifth of the width, more sideways than down.
                if (getCurrentItem() == 0 && mListener != null && dx > mTouchSlop
                        && dx > getWidth() / 5f && dx > dy * 2) {
                    mListener.onFlingLeft();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Told of a swipe right on the first page. */
    public interface OnFlingLeftViewPagerListener {
        void onFlingLeft();
    }
}
