/*
 * Chat row for a received big-emoji message, built on the emoji base view. The constructors chain
 * to the three-argument one with null attributes and a zero default style. The overrides give the
 * base the ids of the avatar, name, content text, emoji image and root views, mark the row as not
 * the sender's, and colour the content by medal.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

public class ReceiverChatEmojiView extends AbsChatEmojiView {

    public ReceiverChatEmojiView(Context context) {
        this(context, null);
    }

    public ReceiverChatEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiverChatEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getHeadImageViewResId() {
        return R.id.head;
    }

    @Override
    public int getUserNameTextViewResId() {
        return R.id.name;
    }

    @Override
    public int getContentTextViewResId() {
        return R.id.message_content;
    }

    @Override
    public int getEmojiViewResId() {
        return R.id.sdv_big_expression;
    }

    @Override
    public int getRootViewResID() {
        return R.id.root;
    }

    @Override
    public boolean isSender() {
        return false;
    }

    @Override
    public int getContentTextViewColor(MessageModel messageModel) {
        // Colour depends only on messageModel.medal, through the inherited receiver-side helper; a
        // null messageModel would throw here.
        return getReceiverContentTextViewColor(messageModel.medal);
    }
}
