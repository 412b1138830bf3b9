package com.alnodor.news.core.event;

import java.util.List;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class PicturesEvent {
    public List<com.quaderel.news.model.ThumbModel> pictures;
}
