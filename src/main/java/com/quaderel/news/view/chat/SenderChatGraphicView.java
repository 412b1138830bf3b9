/*
 * The user's own image row. It gives the parent class its view ids and reports itself as the
 * sender. It keeps the content colour the list set, the same way as the text rows. initLimitWidth
 * reads the image area's width once layout has measured it, and getImageLimitWidth returns that
 * width. It returns 0 until the measurement succeeds.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

/**
 * The user's own image message; same ids as ReceiverChatGraphicView, in the colour the list set.
 */
public class SenderChatGraphicView extends AbsChatGraphicView {

    /**
     * Measured width of mGifSimpleDraweeLayout in pixels. It stays 0 until initLimitWidth's posted
     * check finds a positive width, and it is never reset afterwards.
     */
    private int mLimitWidth;
    private int mContentColor = 0xffffffff;

    public SenderChatGraphicView(Context context) {
        this(context, null);
    }

    public SenderChatGraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SenderChatGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measures the image area after layout; runnable runs once a width is known. */
    public void initLimitWidth(final Runnable runnable) {
        // Once a width is known, a later call does nothing and its runnable never runs.
        if (mLimitWidth <= 0) {
            // Posting defers the read until the current layout pass has run, when the measured
            // width is available.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because several calls made before layout each post their own
                    // check. Only the first one to find a width stores it and runs its runnable.
                    if (mLimitWidth <= 0) {
                        mLimitWidth = mGifSimpleDraweeLayout.getMeasuredWidth();
                        // If the measured width is still 0, the runnable is dropped. A later call
                        // posts a new check.
                        if (mLimitWidth > 0) {
                            runnable.run();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setContentTextViewColor(int color) {
        super.setContentTextViewColor(color);
        mContentColor = color;
    }

    @Override
    public int getSimpleDraweeViewResId() {
        return R.id.simple_gif_layout;
    }

    @Override
    public boolean isSender() {
        return true;
    }

    @Override
    public int getHeadImageViewResId() {
        return R.id.head;
    }

    @Override
    public int getContentLayoutResId() {
        return R.id.content_layout;
    }

    @Override
    public int getRootViewResID() {
        return R.id.root;
    }

    @Override
    public int getContentTextViewResId() {
        return R.id.message_content;
    }

    @Override
    public int getUserNameTextViewResId() {
        return R.id.name;
    }

    @Override
    public int getContentTextViewColor(MessageModel messageModel) {
        return mContentColor;
    }

    @Override
    public int getImageLimitWidth() {
        return mLimitWidth;
    }
}
