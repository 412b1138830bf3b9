package com.quaderel.news.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaderel.news.model.MessageModel;
import com.quaderel.news.view.GifSimpleDraweeLayout;

/**
 * A chat row with an image (a still or a gif) above its text. The image is as wide as the room
 * measured for it ({@link #getImageLimitWidth}, or 70% of the screen until then) and keeps its
 * ratio; a click on it tells the listener's onImageClicked.
 */
public abstract class AbsChatGraphicView extends AbsChatTextView {

    protected GifSimpleDraweeLayout mGifSimpleDraweeLayout;
    protected static int sDefaultWidth = 0;

    public abstract int getSimpleDraweeViewResId();

    public abstract int getContentLayoutResId();

    /** The width measured for the image, 0 until known. */
    public abstract int getImageLimitWidth();

    public AbsChatGraphicView(Context context) {
        super(context);
    }

    public AbsChatGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        if (sDefaultWidth == 0) {
            sDefaultWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        }
        mGifSimpleDraweeLayout = (GifSimpleDraweeLayout) findViewById(getSimpleDraweeViewResId());
    }

    @Override
    public void setupContent(MessageModel messageModel) {
        super.setupContent(messageModel);
        if (mGifSimpleDraweeLayout == null) {
            return;
        }
        MessageModel.ImageEntity image = messageModel.image;
        if (image == null || TextUtils.isEmpty(image.url) || image.width <= 0) {
            mGifSimpleDraweeLayout.setVisibility(View.GONE);
            return;
        }
        mGifSimpleDraweeLayout.setVisibility(View.VISIBLE);
        mGifSimpleDraweeLayout.setIChatGraphicViewListener(mIChatViewListener);
        int w = getImageLimitWidth() == 0 ? sDefaultWidth : getImageLimitWidth();
        boolean isGif = "gif".equalsIgnoreCase(image.type) || image.url.toLowerCase().endsWith("gif");
        mGifSimpleDraweeLayout.setupView(image.url, image.url, w, w * image.height / image.width, isGif);
    }
}
