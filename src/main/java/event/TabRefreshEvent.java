package event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class TabRefreshEvent {
    public int value;
}
