package com.alnodor.news.core.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class MatchInsertEvent {
    public long matchId;

    public MatchInsertEvent(long matchId) {
        this.matchId = matchId;
    }
}
