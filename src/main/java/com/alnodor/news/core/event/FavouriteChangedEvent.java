package com.alnodor.news.core.event;

/**
 * Posted on the event bus when a match is followed or unfollowed; the subscribers listen to its superclass.
 */
public class FavouriteChangedEvent extends com.quaderel.news.BaseApplication.MatchEvent {
    public FavouriteChangedEvent(long matchId) {
        super(matchId);
    }
}
