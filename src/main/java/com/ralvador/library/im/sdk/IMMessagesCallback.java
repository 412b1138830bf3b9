package com.ralvador.library.im.sdk;

import java.util.List;

/**
 * Result of a history query: the messages, or onFailed when no reply came in time.
 */
public interface IMMessagesCallback {

    void onSuccess(List<IMMessage> messages);

    void onFailed();
}
