/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: stores nothing. */
package org.callavo.messenger;

import org.callavo.tgnet.TLRPC;

import java.util.ArrayList;

public class MessagesStorage {
    private static final MessagesStorage INSTANCE = new MessagesStorage();

    public static MessagesStorage getInstance() {
        return INSTANCE;
    }

    public void putUsersAndChats(ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
    }
}
