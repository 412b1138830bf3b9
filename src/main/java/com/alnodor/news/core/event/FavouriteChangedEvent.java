package com.alnodor.news.core.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class FavouriteChangedEvent {
    public long matchId;

    public FavouriteChangedEvent(long matchId) {
        this.matchId = matchId;
    }
}
