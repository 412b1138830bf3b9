/*
 * Turns horizontal flings into left and right swipe callbacks. The constructor reads the display
 * width once and derives both thresholds from it. It then wraps a GestureDetector whose fling
 * handler compares the raw start and end positions. Callers must forward touch events to
 * onTouchEvent and set a SwipeListener before any swipe is reported.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class SwipeGestureDetector {

    /**
     * Horizontal travel a fling must exceed; set in init to a third of the display width.
     */
    public int minSwipeDistance;
    /**
     * Largest vertical drift still counted as horizontal; a quarter of the display width.
     */
    public int maxVerticalOffset;
    public interface SwipeListener {

        void onSwipeRight();

        void onSwipeLeft();
    }

    public Context context;

    public GestureDetector gestureDetector;

    public SwipeListener listener;

    public SwipeGestureDetector(Context context) {
       init(context);
    }

    public void init(Context context){
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final int deviceWidth = display.getWidth();
        // On a 1080-pixel-wide display, a fling must move more than 360 pixels across and less
        // than 270 pixels vertically.
        minSwipeDistance = deviceWidth/3;
        maxVerticalOffset = deviceWidth/4;
        GestureDetector.SimpleOnGestureListener onGestureListener
                = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // When LanguageUtils.shouldLocalizeNumbers is true for the context, no swipe is
                // reported and the default result is returned.
                if (LanguageUtils.shouldLocalizeNumbers(context)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                if (listener != null) {
                    // A fling can arrive without a start event, so both must be present before
                    // positions are compared.
                    if(e1 == null || e2 == null){
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                    if(Math.abs(e2.getRawY() - e1.getRawY()) < maxVerticalOffset){
                        // A right swipe returns true to mark the fling consumed; a left swipe
                        // calls the listener but still returns the default result.
                        if (e2.getRawX() - e1.getRawX() > minSwipeDistance) {
                            listener.onSwipeRight();
                            return true;
                        }else if (e2.getRawX() - e1.getRawX() < -minSwipeDistance) {
                            listener.onSwipeLeft();
                            return super.onFling(e1, e2, velocityX, velocityY);
                        }
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

        };
        gestureDetector = new GestureDetector(this.context, onGestureListener);
    }



    /**
     * Returns whether the wrapped detector handled the event; swipe callbacks run during this
     * call.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean dispatchedEvent = gestureDetector.onTouchEvent(ev);
        return dispatchedEvent;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }
}
