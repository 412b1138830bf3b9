package com.quaderel.news.util;

import com.quaderel.news.model.VoteInfoModel;

/** Posted on the event bus after a vote went through, with the poll as the server answered it. */
public class VoteUpdateEvent {
    public final VoteInfoModel model;
    /** False when the poll comes from the server's answer. */
    public final boolean local;

    public VoteUpdateEvent(VoteInfoModel model, boolean local) {
        this.model = model;
        this.local = local;
    }
}
