/*
 * The user's own text row in the quiz room. It gives the parent class the ids of its layout's
 * views and reports itself as the sender. setContentTextViewColor passes a colour to the parent
 * and also keeps it, so getContentTextViewColor returns that one colour for every message.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

/**
 * The user's own text message in the quiz room; same ids as RaceReceiverChatTextView.
 */
public class RaceSenderChatTextView extends RaceAbsChatTextView {

    /**
     * Colour returned for every message; 0xffffffff (opaque white in ARGB) until
     * setContentTextViewColor is called.
     */
    private int mContentColor = 0xffffffff;

    public RaceSenderChatTextView(Context context) {
        this(context, null);
    }

    public RaceSenderChatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RaceSenderChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setContentTextViewColor(int color) {
        // The parent gets the colour first. Keeping it here is what makes later
        // getContentTextViewColor calls return it.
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
