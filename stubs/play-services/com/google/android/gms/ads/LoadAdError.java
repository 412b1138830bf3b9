// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: a load error. The stand-in fills no
// ad, so every load ends in NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs a load's failure on the main thread, as the SDK answers. */
    public static void postNoFill(LoadFailure failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.onAdFailedToLoad(noFill()));
    }

    public interface LoadFailure {
        void onAdFailedToLoad(LoadAdError error);
    }
}
