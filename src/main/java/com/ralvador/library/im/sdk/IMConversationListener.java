package com.ralvador.library.im.sdk;

import java.util.List;

/**
 * Messages and state of a logged-in conversation, called on the conversation's thread.
 */
public interface IMConversationListener {

    void omMessageReceived(IMMessage message);

    void omMessageReceived(List<IMMessage> messages);

    void onError(int error);

    void onUserCountUpdate(int count);
}
