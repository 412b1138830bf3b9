// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its version (info is the obfuscated
// package).
package info;

public class SdkInfo {
    public static String getSdkVersion() {
        return "0.0.0";
    }
}
