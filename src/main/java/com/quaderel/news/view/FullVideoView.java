/*
 * Keeps a video's aspect ratio during measurement, using a video size that callers set through the
 * setters before layout.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.quaderel.news.util.Logger;

public class FullVideoView extends VideoView {
    private static final String tag="FullVideoView";
    private int videoWidth;
    private int videoHeight;

    public FullVideoView(Context context) {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * When both sizes are known, shrinks one side of the offered box. For a 1920x1080 video in a
     * 1080x1920 box, 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 with integer
     * division. A zero size keeps the default box.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Shrink one side so the video keeps its aspect ratio
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Only stores the value; nothing here requests a layout, so it takes effect at the next
     * measure.
     */
    public void setVideoHeight(int videoHeight) {
        Logger.debug(tag,"setVideoHeight:"+videoHeight);
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        Logger.debug(tag,"setVideoWidth:"+videoWidth);
        this.videoWidth = videoWidth;
    }
}
