package app.config3;

/**
 * The app's debug switch, set with the log level when the application starts (BaseApplication
 * applyDebugMode): AppState.debugEnabled follows it.
 */
public class DebugSwitch {

    public static void setEnabled(boolean debug) {
        AppState.debugEnabled = debug;
    }
}
