/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.messenger;

public class MediaController {
    private static final MediaController INSTANCE = new MediaController();

    public static MediaController getInstance() {
        return INSTANCE;
    }
}
