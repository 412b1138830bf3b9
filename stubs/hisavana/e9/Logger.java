// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its logger (e9 is the obfuscated
// package).
package e9;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
