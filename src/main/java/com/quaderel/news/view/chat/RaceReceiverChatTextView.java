/*
 * Chat row for a text message received from someone else, in the Race form of the text view. The
 * constructors chain to the three-argument one with null attributes and a zero default style. The
 * overrides give the base class the row's view ids, mark the row as not the sender's, and colour
 * the content by the message's medal.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

public class RaceReceiverChatTextView extends RaceAbsChatTextView {

    public RaceReceiverChatTextView(Context context) {
        this(context, null);
    }

    public RaceReceiverChatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RaceReceiverChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Uses the inherited receiver-side colour lookup, keyed only on the medal field, and
        // dereferences messageModel without a null check.
        return getReceiverContentTextViewColor(messageModel.medal);
    }
}
