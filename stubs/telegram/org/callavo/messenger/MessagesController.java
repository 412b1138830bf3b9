/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: keeps the users and chats it is given, joins none. */
package org.callavo.messenger;

import org.callavo.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessagesController {
    private static final MessagesController INSTANCE = new MessagesController();
    private final Map<Integer, TLRPC.User> users = new HashMap<>();
    private final Map<Integer, TLRPC.Chat> chats = new HashMap<>();

    public static MessagesController getInstance() {
        return INSTANCE;
    }

    public void putUser(TLRPC.User user, boolean fromCache) {
        users.put(user.id, user);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        for (TLRPC.User user : list) {
            putUser(user, fromCache);
        }
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        for (TLRPC.Chat chat : list) {
            chats.put(chat.id, chat);
        }
    }

    public void getBlockedUsers(boolean cache) {
    }

    public boolean isChatJoined(int chatId) {
        return false;
    }
}
