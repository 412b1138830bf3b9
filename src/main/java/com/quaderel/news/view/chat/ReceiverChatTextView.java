/*
 * Chat row for a text message received from someone else, built on the plain text base view. The
 * constructors chain to the three-argument one with null attributes and a zero default style. The
 * overrides give the base the avatar, name, content and root view ids, mark the row as not the
 * sender's, and colour the content by the message's medal.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

public class ReceiverChatTextView extends AbsChatTextView {

    public ReceiverChatTextView(Context context) {
        this(context, null);
    }

    public ReceiverChatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiverChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public int getRootViewResID() {
        return R.id.root;
    }

    @Override
    public boolean isSender() {
        return false;
    }

    @Override
    public int getContentTextViewColor(MessageModel messageModel) {
        // Only the medal field decides the colour, through the inherited receiver-side helper, and
        // messageModel must not be null.
        return getReceiverContentTextViewColor(messageModel.medal);
    }
}
