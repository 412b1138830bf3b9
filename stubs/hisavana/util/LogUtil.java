// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its logger (util is the obfuscated
// package one caller names).
package util;

import android.util.Log;

public class LogUtil {
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
