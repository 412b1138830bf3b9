package com.quaderel.news.ui.base.create;

import com.quaderel.news.model.ThumbModel;

import java.util.ArrayList;

/**
 * Holds the event of the create screens that the album grid (ImageGalleryActivity) posts when its
 * picking is done.
 */
public abstract class AbsCreateActivity {

    /** The pictures picked in the album grid. */
    public static class ThumbsSelectedEvent {
        public ArrayList<ThumbModel> thumbs;

        public ThumbsSelectedEvent(ArrayList<ThumbModel> thumbs) {
            this.thumbs = thumbs;
        }
    }
}
