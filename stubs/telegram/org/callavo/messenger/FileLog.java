/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: logs to android.util.Log. */
package org.callavo.messenger;

public class FileLog {
    public static void e(String message) {
        android.util.Log.e("messenger", message);
    }

    public static void e(Throwable e) {
        android.util.Log.e("messenger", "error", e);
    }
}
