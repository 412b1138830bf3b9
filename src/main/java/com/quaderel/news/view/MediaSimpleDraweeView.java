package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image of a feed's media: a picture, a video's cover or a gif (which plays by itself); set
 * its {@link MediaModel}, then {@link #refresh} shows it.
 */
public class MediaSimpleDraweeView extends UnifyImageView {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_GIF = 2;

    private MediaModel mMediaModel;

    public MediaSimpleDraweeView(Context context) {
        super(context);
    }

    public MediaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaModel(MediaModel mediaModel) {
        mMediaModel = mediaModel;
    }

    /** Loads the media's image. */
    public void refresh() {
        if (mMediaModel == null) {
            return;
        }
        setAutoPlayGif(mMediaModel.type == TYPE_GIF);
        setImageURI(mMediaModel.url);
    }

    /** A media's url and type (TYPE_IMAGE, TYPE_VIDEO or TYPE_GIF). */
    public static class MediaModel {
        public final String url;
        public final int type;

        public MediaModel(String url, int type) {
            this.url = url;
            this.type = type;
        }
    }
}
