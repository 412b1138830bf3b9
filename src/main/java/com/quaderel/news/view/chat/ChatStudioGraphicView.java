/*
 * Renders one chat studio message as an optional image or GIF above optional text, with an
 * hour-minute timestamp. The child views are looked up after inflation. setupView sizes the image
 * from a width limit, which is the measured width captured by initLimitWidth or, until that is
 * known, a shared default of 70% of the screen width. The IChatViewListener given to
 * setChatViewlistener is handed to the image layout inside setupView, so it must be set before
 * setupView is called.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.ChatStudioMessageModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.GifSimpleDraweeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ChatStudioGraphicView extends LinearLayout implements View.OnClickListener {
    protected GifSimpleDraweeLayout mGifSimpleDraweeLayout;
    private TextView mTimeView;
    private TextView mContentView;
    /**
     * Static, so the first instance computes it once and every instance reuses it; a 1080 px wide
     * screen gives 756.
     */
    protected static int sDefaultWidth = 0;
    private int mLimitWidth;
    private IChatViewListener mIChatViewListener;

    public ChatStudioGraphicView(Context context) {
        this(context, null);
    }

    public ChatStudioGraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatStudioGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLimitWidth(final Runnable callback){
        //首先第一次需要提前初始化宽度
        if(mLimitWidth <= 0) {
            // Posting defers the read until after layout, when the image layout has a measured
            // width. The callback runs only if that width is positive. The width is checked again
            // inside because an earlier post may already have set it.
            post(new Runnable() {
                @Override
                public void run() {
                    if(mLimitWidth <= 0) {
                        mLimitWidth = mGifSimpleDraweeLayout.getMeasuredWidth();
                        if(mLimitWidth > 0){
                            callback.run();
                        }
                    }
                }
            });
        }
    }

    public void initView() {
        if (sDefaultWidth == 0) {
            sDefaultWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        }
        mGifSimpleDraweeLayout = (GifSimpleDraweeLayout) findViewById(R.id.simple_gif_layout);
        mContentView = (TextView) findViewById(R.id.content);
        mTimeView = (TextView)findViewById(R.id.time);
    }

    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps the image's aspect ratio at width w using integer math: an 800×600 image at w = 756
     * gives 756*600/800 = 567.
     */
    private int getImageHeight(ChatStudioMessageModel.ImageEntity image, int w) {
        return  w * image.height / image.width;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }
    public void setChatViewlistener(IChatViewListener listener){
        mIChatViewListener = listener;
    }
    public void setupGifLayout(ChatStudioMessageModel messageModel) {
        ChatStudioMessageModel.ImageEntity image = messageModel.image;
        String url = null;
        if (image != null) {
            // The thumbnail is preferred for display, and the full url is still passed as the
            // second argument.
            if (TextUtils.isEmpty(image.thumb_url)) {
                url = image.url;
            } else {
                url = image.thumb_url;
            }
        }
        if(image == null || TextUtils.isEmpty(url)) {
            mGifSimpleDraweeLayout.setVisibility(GONE);
        } else {
            mGifSimpleDraweeLayout.setVisibility(VISIBLE);
            mGifSimpleDraweeLayout.setIChatGraphicViewListener(mIChatViewListener);
            // mLimitWidth stays 0 until initLimitWidth's post has measured the layout, so early
            // binds use the shared default.
            int w = mLimitWidth == 0 ? sDefaultWidth : mLimitWidth;
            boolean isGif  = isGifImage(image.type);
            // If the type is missing or not gif, the url suffix decides, so a url ending in .GIF
            // still counts as animated.
            if(!isGif && !TextUtils.isEmpty(image.url)){
                isGif = image.url.toLowerCase().endsWith("gif");
            }
            mGifSimpleDraweeLayout.setupView(url, image.url, w, getImageHeight(image, w), isGif);
            // The cast requires the image layout to sit in a RelativeLayout. With no params, the
            // time and text steps below are skipped as well.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGifSimpleDraweeLayout.getLayoutParams();
            if(params == null){
                return;
            }
            // The image is pushed 10 dp down only when there is message text.
            if (TextUtils.isEmpty(messageModel.text)) {
                params.topMargin = 0;
            } else {
                params.topMargin = AppUtils.dip2px(getContext(),10);
            }
            mGifSimpleDraweeLayout.setLayoutParams(params);
        }
        mTimeView.setText(DateTimeUtils.formatHourMinute(messageModel.timestamp));
        // The text is trimmed and rendered with mention links. Empty text is cleared and hidden,
        // so no earlier message's text stays visible.
        if (!TextUtils.isEmpty(messageModel.text)) {
            mContentView.setVisibility(VISIBLE);
            TextLinkHelper.setHtmlWithMentionLinks(getContext(), mContentView, messageModel.text.trim());
        } else {
            mContentView.setText("");
            mContentView.setVisibility(GONE);
        }
    }
    private boolean isGifImage(String type){
        if(TextUtils.isEmpty(type)){
            return false;
        }
        return type.equalsIgnoreCase("gif");
    }
    public void setupView(ChatStudioMessageModel model) {
          setupGifLayout(model);
    }
}
