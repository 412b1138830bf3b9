package events;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class FeedTabRefreshEvent {
    public int tab;

    public FeedTabRefreshEvent(int tab) {
        this.tab = tab;
    }
}
