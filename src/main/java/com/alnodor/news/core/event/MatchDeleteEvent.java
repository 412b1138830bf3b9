package com.alnodor.news.core.event;

/**
 * Posted on the event bus when a match leaves the favourites; the subscribers listen to its superclass.
 */
public class MatchDeleteEvent extends com.quaderel.news.BaseApplication.FavRemoveEvent {
    public MatchDeleteEvent(long matchId) {
        super(matchId);
    }
}
