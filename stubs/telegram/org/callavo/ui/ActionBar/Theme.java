/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: every theme colour is light grey. */
package org.callavo.ui.ActionBar;

public class Theme {
    public static int getColor(String key) {
        return 0xfff0f0f0;
    }
}
