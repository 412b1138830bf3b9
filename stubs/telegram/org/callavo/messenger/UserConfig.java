/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: no messenger account is ever signed in. */
package org.callavo.messenger;

import org.callavo.tgnet.TLRPC;

public class UserConfig {
    public static void loadConfig() {
    }

    public static TLRPC.User getCurrentUser() {
        return null;
    }

    public static boolean isClientActivated() {
        return false;
    }
}
