package com.quaderel.news.view.chat;

import android.view.View;

import com.quaderel.news.model.MessageModel;

/**
 * Told of clicks on a chat row: its text, its image and (for lists that react to it) the
 * sender's head or name.
 */
public interface IChatViewListener extends IChatGraphicViewListener {

    void onContentClicked(View v, MessageModel messageModel);

    default void onHeadClicked(View v, MessageModel messageModel) {
    }
}
