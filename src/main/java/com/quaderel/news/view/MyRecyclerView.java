/*
 * A RecyclerView that refuses touches, returning false from both touch hooks, until
 * setLayoutManager has stored a non-null manager. After that, an optional listener gets the first
 * chance to intercept each event before the normal RecyclerView logic runs.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that ignores touch events until a layout manager is set.
 */
public class MyRecyclerView extends RecyclerView {
    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;
    /**
     * Holds a copy of the manager passed to setLayoutManager. Passing null again turns touch
     * handling back off.
     */
    private LayoutManager layout;
    public MyRecyclerView(Context context){
        super(context);
    }
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns false without calling super, so the event is neither stolen from children nor
        // handled here.
        if (layout == null) return false;
        boolean b;
        if(null != mOnInterceptTouchEventListener) {
            // When the listener returns true, this view claims the gesture at once. When it
            // returns false, the built-in intercept logic decides.
            if(mOnInterceptTouchEventListener.onInterceptTouchEvent(e)){
                return true;
            }
        }
        b =super.onInterceptTouchEvent(e);

        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layout == null) return false;

        boolean b = super.onTouchEvent(e);

        return b;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        super.setLayoutManager(layout);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener l) {
        this.mOnInterceptTouchEventListener = l;
    }




}
