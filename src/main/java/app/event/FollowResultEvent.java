package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class FollowResultEvent {
    public boolean hasFollow;

    public FollowResultEvent(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }
}
