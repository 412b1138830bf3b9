// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its log level (logging is the obfuscated
// package).
package logging;

public class SdkLogConfig {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
