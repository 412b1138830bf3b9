/*
 * Fires onItemAttachOverOneMinute on each listener registered after setUpCountDown once its 1000
 * ms post runs. setUpCountDown clears the listener list, removes any earlier post and resets
 * isDetached before posting again. A temporary detach under a root whose class is named DecorView
 * removes the post and sets isDetached, but it keeps the listener list.
 */
package com.ralvador.ads.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import listener.AdsItemAttachListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifies the registered listeners once the countdown started by {@link #setUpCountDown()} elapses
 * without the view being temporarily detached from a window.
 */
public class AdsRelativeLayout extends RelativeLayout {

    private final List<AdsItemAttachListener> mAdsItemDttachListeners = new ArrayList<>();
    /**
     * Starts false by Java default; mRunnable exits early while it is true.
     */
    private boolean isDetached;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached){
                return;
            }
            for (AdsItemAttachListener item : mAdsItemDttachListeners){
                // Listeners are called in insertion order; duplicates are called once per
                // registration.
                item.onItemAttachOverOneMinute();
            }
        }
    };

    public AdsRelativeLayout(Context context) {
        super(context);
    }

    public AdsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The listener list is kept here, and the next setUpCountDown clears it before posting
        // again.
        if ("DecorView".equals(getRootView().getClass().getSimpleName())){
            removeCallbacks(mRunnable);
            isDetached = true;
            return;
        }
    }

    /**
     * Calls at t=0 and t=300 ms leave a single run, queued for t=1300 ms.
     */
    public void setUpCountDown(){
        mAdsItemDttachListeners.clear();
        removeCallbacks(mRunnable);
        isDetached = false;
        postDelayed(mRunnable,1000);
    }
}
