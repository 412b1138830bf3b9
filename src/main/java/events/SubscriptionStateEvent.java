package events;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class SubscriptionStateEvent {
    public boolean subscribed;

    public SubscriptionStateEvent(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
