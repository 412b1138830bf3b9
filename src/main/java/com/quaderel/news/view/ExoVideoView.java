package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video surface used for streams the platform player handles less well; the ExoPlayer engine
 * it was built on is not part of this build, so it plays through {@link LiveVideoView}'s player.
 */
public class ExoVideoView extends LiveVideoView {

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
