/*
 * A zoomable photo that can be dragged down to close. A ScaleGestureDetector sees every touch and
 * sets the view's own scale, clamped between 1x and 3x. At 1x with a single finger, a downward
 * drag moves the view down. On release, a drag past a quarter of its height tells the
 * OnDragOutListener; anything shorter animates back.
 */
package com.quaderel.news.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.quaderel.news.view.UnifyImageView;

/**
 * A full-screen photo: pinch to zoom (1x to 3x); at 1x, dragging it down a quarter of its height
 * and letting go tells the {@link OnDragOutListener} (the viewer closes), a shorter drag springs
 * back.
 */
public class PhotoView extends UnifyImageView {

    private final ScaleGestureDetector mScaleDetector;
    private OnDragOutListener mOnDragOutListener;
    /**
     * The current zoom. It is also applied as scaleX and scaleY, so the whole view, not just the
     * image, is enlarged.
     */
    private float mScale = 1f;
    private float mDownY;
    private boolean mDragging;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new factor is clamped: at 2.5x a factor of 1.5 would give 3.75, so 3 is
                // used. Pinching out at 1x stays at 1.
                mScale = Math.max(1f, Math.min(3f, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    public void setOnDragOutListener(OnDragOutListener listener) {
        mOnDragOutListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked even when the drag code below
        // is skipped.
        mScaleDetector.onTouchEvent(event);
        // While zoomed or during multitouch, events are consumed without dragging and never reach
        // the parent class.
        if (mScale > 1f || event.getPointerCount() > 1) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the view itself moves during the drag, which would
                // shift view-relative coordinates.
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                // Only downward movement moves the view; an upward drag from the down point is
                // ignored.
                if (dy > 0) {
                    mDragging = true;
                    setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The threshold is a quarter of the height; for a 1600 px view, a drag past
                    // 400 px closes. With no listener, the photo always springs back.
                    if (getTranslationY() > getHeight() / 4f && mOnDragOutListener != null) {
                        mOnDragOutListener.onDragOut();
                    } else {
                        animate().translationY(0).start();
                    }
                    // A finished drag is consumed here so the parent class does not also treat the
                    // release as a tap.
                    return true;
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps all the gesture's events coming to this view, including the ones
        // after ACTION_DOWN.
        return true;
    }
}
