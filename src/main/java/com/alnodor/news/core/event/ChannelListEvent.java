package com.alnodor.news.core.event;

import com.quaderel.news.model.db.TabsDbModel;
import java.util.List;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class ChannelListEvent {
    public List<TabsDbModel> tabs;
    public TabsDbModel tab;
    public int index;

    public ChannelListEvent() {
    }

    public ChannelListEvent(List<TabsDbModel> tabs) {
        this.tabs = tabs;
    }

    public ChannelListEvent(TabsDbModel tab, int index) {
        this.tab = tab;
        this.index = index;
    }
}
