/*
 * The user's own sticker row. It gives the parent class the ids of its layout's views, including
 * the big sticker view, and reports itself as the sender. setContentTextViewColor passes a colour
 * to the parent and also keeps it, so getContentTextViewColor returns that one colour whatever
 * message is passed.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

/**
 * The user's own sticker message; same ids as ReceiverChatEmojiView.
 */
public class SenderChatEmojiView extends AbsChatEmojiView {

    /**
     * Colour returned for every message; 0xffffffff (opaque white in ARGB) until
     * setContentTextViewColor is called.
     */
    private int mContentColor = 0xffffffff;

    public SenderChatEmojiView(Context context) {
        this(context, null);
    }

    public SenderChatEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SenderChatEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setContentTextViewColor(int color) {
        // The parent gets the colour first, then it is stored for getContentTextViewColor.
        super.setContentTextViewColor(color);
        mContentColor = color;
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
        return true;
    }

    @Override
    public int getContentTextViewColor(MessageModel messageModel) {
        return mContentColor;
    }
}
