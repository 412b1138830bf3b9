/*
 * Waits 1000 ms after setUpCountDown and then calls onItemAttachOverOneMinute on each listener
 * added after that call. The posted mRunnable and onStartTemporaryDetach share the listener list
 * and the isDetached flag. Call order matters: setUpCountDown clears the list, so
 * addAdsItemDttachListener must come afterwards. A temporary detach under a root named DecorView
 * cancels the run, raises the flag and empties the list until the next setUpCountDown.
 */
package com.ralvador.ads.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import listener.AdsItemAttachListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifies the registered listeners once the countdown started by {@link #setUpCountDown()} elapses
 * without the view being temporarily detached from a window.
 */
public class AdsLinearLayout extends LinearLayout {

    private final List<AdsItemAttachListener> mAdsItemDttachListeners = new ArrayList<>();
    /**
     * Stays true after a detach until setUpCountDown clears it.
     */
    private boolean isDetached = false;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached){
                return;
            }
            // Listeners run on the view's UI thread in the order they were added.
            for (AdsItemAttachListener item : mAdsItemDttachListeners){
                item.onItemAttachOverOneMinute();
            }
        }
    };

    public AdsLinearLayout(Context context) {
        super(context);
    }

    public AdsLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Any other root class name leaves the countdown untouched.
        if ("DecorView".equals(getRootView().getClass().getSimpleName())){
            removeCallbacks(mRunnable);
            isDetached = true;
            mAdsItemDttachListeners.clear();
            return;
        }

    }

    /**
     * Clearing the list before posting means every countdown starts with no listeners.
     */
    public void setUpCountDown(){
        mAdsItemDttachListeners.clear();
        removeCallbacks(mRunnable);
        isDetached = false;
        postDelayed(mRunnable,1000);
    }
}
