// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its main-thread helper (util is the
// obfuscated package one caller names).
package util;

import android.os.Handler;
import android.os.Looper;

public class SplashUtils {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
