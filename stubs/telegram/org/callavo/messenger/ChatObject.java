/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.messenger;

import org.callavo.tgnet.TLRPC;

public class ChatObject {
    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || chat.left;
    }
}
