package com.quaderel.news.view.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaderel.news.model.MessageModel;
import com.quaderel.news.util.EmojiManager;
import com.quaderel.news.view.UnifyImageView;

import java.io.File;

/**
 * A chat row whose message is a sticker: the sticker image named by the message, in place of the
 * text. Subclasses supply the sticker view's id.
 */
public abstract class AbsChatEmojiView extends AbsChatTextView {

    protected UnifyImageView mEmojiView;

    public abstract int getEmojiViewResId();

    public AbsChatEmojiView(Context context) {
        super(context);
    }

    public AbsChatEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        mEmojiView = (UnifyImageView) findViewById(getEmojiViewResId());
    }

    @Override
    public void setupContent(MessageModel messageModel) {
        if (mEmojiView == null) {
            return;
        }
        String file = EmojiManager.getInstance().getStickerFile(messageModel.message);
        if (TextUtils.isEmpty(file)) {
            // An unknown sticker shows as its text.
            mEmojiView.setVisibility(View.GONE);
            super.setupContent(messageModel);
            return;
        }
        if (mContentTextView != null) {
            mContentTextView.setVisibility(View.GONE);
        }
        mEmojiView.setVisibility(View.VISIBLE);
        mEmojiView.setImageURI(Uri.fromFile(new File(file)));
    }
}
