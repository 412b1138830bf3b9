/*
 * Declares a chat room state handler built from a context, a ChatRoomStateModel and a listener,
 * with an empty listener interface; the constructor and release hold no code.
 */
package com.quaderel.news.util;

import android.content.Context;

import com.quaderel.news.model.ChatRoomStateModel;

public class ChatRoomStateHandler {

    public interface ChatRoomStateListener {

    }

    public ChatRoomStateHandler(Context context, ChatRoomStateModel model, ChatRoomStateListener listener) {

    }

    public void release() {

    }
}
