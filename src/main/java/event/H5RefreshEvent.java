package event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class H5RefreshEvent {
    public String text;
}
