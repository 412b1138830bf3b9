// Stand-in for the MoPub SDK, which is not served: the base of a network's native ad.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private NativeEventListener nativeEventListener;

    public void setNativeEventListener(NativeEventListener listener) {
        this.nativeEventListener = listener;
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) nativeEventListener.onAdImpressed();
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) nativeEventListener.onAdClicked();
    }
}
