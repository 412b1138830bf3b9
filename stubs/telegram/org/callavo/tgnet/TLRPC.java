/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: the request and result types the app's messenger screens use. */
package org.callavo.tgnet;

import java.util.ArrayList;

public class TLRPC {
    public static class User extends TLObject {
        public int id;
    }

    public static class Chat extends TLObject {
        public int id;
        public boolean left;
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    public static class TL_contacts_resolvedPeer extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }
}
