/*
 * Notifies registered listeners through onItemAttachOverOneMinute once a 1000 ms delay posted by
 * setUpCountDown runs out. setUpCountDown first clears the listener list and cancels any earlier
 * post, so listeners registered before it are discarded. A temporary detach under a root whose
 * class is named DecorView removes the pending callback, sets isDetached and clears the listeners,
 * and the view stays silent until setUpCountDown is called again.
 */
package com.ralvador.ads.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import listener.AdsItemAttachListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifies the registered listeners once the countdown started by {@link #setUpCountDown()} elapses
 * without the view being temporarily detached from a window.
 */
public class AdsFrameLayout extends FrameLayout {

    private final List<AdsItemAttachListener> mAdsItemDttachListeners = new ArrayList<>();
    /**
     * Read by mRunnable as an early exit; reset to false only by setUpCountDown.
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

    public AdsFrameLayout(Context context) {
        super(context);
    }

    public AdsFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null listeners are skipped; adding the same listener twice makes it fire twice.
     */
    public void addAdsItemDttachListener(AdsItemAttachListener listener){
        if (listener != null){
            mAdsItemDttachListeners.add(listener);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Other roots leave the callback posted, so the listeners still fire after the delay.
        if ("DecorView".equals(getRootView().getClass().getSimpleName())){
            removeCallbacks(mRunnable);
            isDetached = true;
            mAdsItemDttachListeners.clear();
            return;
        }

    }

    public void setUpCountDown(){
        mAdsItemDttachListeners.clear();
        removeCallbacks(mRunnable);
        isDetached = false;
        // Each call restarts the full second; the earlier post is removed so at most one run is
        // queued.
        postDelayed(mRunnable,1000);
    }
}
