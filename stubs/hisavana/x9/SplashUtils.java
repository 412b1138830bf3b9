// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the splash helper (x9 is the
// obfuscated package).
package x9;

public class SplashUtils {
    public static void prepare() {
    }
}
