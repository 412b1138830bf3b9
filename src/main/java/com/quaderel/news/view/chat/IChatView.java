package com.quaderel.news.view.chat;

import com.quaderel.news.model.MessageModel;

/**
 * A chat row that shows one message.
 */
public interface IChatView {

    void setupView(MessageModel messageModel);
}
