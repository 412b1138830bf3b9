/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.messenger;

public class SendMessagesHelper {
    private static final SendMessagesHelper INSTANCE = new SendMessagesHelper();

    public static SendMessagesHelper getInstance() {
        return INSTANCE;
    }

    public void checkUnsentMessages() {
    }
}
