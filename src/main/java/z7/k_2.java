package z7;

import app.config3.AppState;

/**
 * The app's debug switch, set with the log level when the application starts (BaseApplication
 * applyDebugMode): AppState.debugEnabled follows it.
 */
public class k_2 {

    public static void b(boolean debug) {
        AppState.debugEnabled = debug;
    }
}
