// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its debug switch (debug is the obfuscated
// package).
package debug;

public class DebugConfig {
    private static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }
}
