/*
 * Chat row for a received image message, built on the graphic base view. Besides handing the base
 * its view ids and a not-sender flag, it measures the inherited image layout once it has been laid
 * out and caches that width. getImageLimitWidth returns the cached width.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;

public class ReceiverChatGraphicView extends AbsChatGraphicView {

    /**
     * Width available to the image, in pixels. It stays 0 until a post-layout measurement gives a
     * positive value and is not reset after that.
     */
    private int mLimitWidth;

    public ReceiverChatGraphicView(Context context) {
        this(context, null);
    }

    public ReceiverChatGraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiverChatGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures the image area once after layout and notifies the callback when a width is known
    public void initLimitWidth(final Runnable runnable) {
        // Once a positive width is stored, later calls post nothing and never run their callback,
        // so callers must read getImageLimitWidth directly in that case.
        if (mLimitWidth <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because several posts can be queued before the first one runs;
                    // only the first run that finds a positive width stores it and runs its
                    // callback.
                    if (mLimitWidth <= 0) {
                        mLimitWidth = mGifSimpleDraweeLayout.getMeasuredWidth();
                        // A zero measurement, for example when the layout has not been laid out
                        // yet, leaves mLimitWidth at 0 and skips the callback, so a later call can
                        // try again.
                        if (mLimitWidth > 0) {
                            runnable.run();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getSimpleDraweeViewResId() {
        return R.id.simple_gif_layout;
    }

    @Override
    public boolean isSender() {
        return false;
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
        return getReceiverContentTextViewColor(messageModel.medal);
    }

    @Override
    public int getImageLimitWidth() {
        // Returns 0 until initLimitWidth has measured a positive width.
        return mLimitWidth;
    }
}
