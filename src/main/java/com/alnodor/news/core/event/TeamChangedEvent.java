package com.alnodor.news.core.event;

import com.alnodor.news.core.model.MajorTeamGsonModel;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class TeamChangedEvent {
    public MajorTeamGsonModel team;

    public TeamChangedEvent(MajorTeamGsonModel team) {
        this.team = team;
    }
}
