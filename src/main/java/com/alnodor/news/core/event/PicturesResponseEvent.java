package com.alnodor.news.core.event;

import com.quaderel.news.model.ThumbModel;
import java.util.List;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class PicturesResponseEvent {
    public List<ThumbModel> pictures;

    public PicturesResponseEvent(List<ThumbModel> pictures) {
        this.pictures = pictures;
    }
}
