/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.messenger;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtilities {
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
