/*
 * Runs a one-second countdown and, when it expires, calls onItemAttachOverOneMinute on each
 * listener registered since the last setUpCountDown. setUpCountDown empties the listener list,
 * cancels any pending run and posts mRunnable with a 1000 ms delay, so listeners must be added
 * after that call or they are lost. A temporary detach while the root view's class is named
 * DecorView cancels the run, sets isDetached and drops the listeners. Only another setUpCountDown
 * resets that state.
 */
package com.ralvador.ads.sdk.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.AdsItemAttachListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifies the registered listeners once the countdown started by {@link #setUpCountDown()} elapses
 * without the view being temporarily detached from a window.
 */
public class AdsConstraintLayout extends ConstraintLayout {

    private final List<AdsItemAttachListener> mAdsItemDttachListeners = new ArrayList<>();
    /**
     * Set only in onStartTemporaryDetach and cleared only in setUpCountDown; while it is true
     * mRunnable returns without notifying anyone.
     */
    private boolean isDetached = false;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached){
                return;
            }
            for (AdsItemAttachListener item : mAdsItemDttachListeners){
                item.onItemAttachOverOneMinute();
            }
        }
    };

    public AdsConstraintLayout(Context context) {
        super(context);
    }

    public AdsConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAdsItemDttachListener(AdsItemAttachListener listener){
        if (listener != null){
            mAdsItemDttachListeners.add(listener);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // If the root view has any other simple class name, the detach is ignored and the
        // countdown keeps running.
        if ("DecorView".equals(getRootView().getClass().getSimpleName())){
            removeCallbacks(mRunnable);
            isDetached = true;
            mAdsItemDttachListeners.clear();
            return;
        }

    }

    /**
     * Calling this at t=0 and again at t=500 ms clears the listeners twice and moves the single
     * pending run to t=1500 ms.
     */
    public void setUpCountDown(){
        mAdsItemDttachListeners.clear();
        removeCallbacks(mRunnable);
        isDetached = false;
        postDelayed(mRunnable,1000);
    }
}
