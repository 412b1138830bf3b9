package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class FollowFlagEvent {
    public boolean followFlag;

    public FollowFlagEvent(boolean followFlag) {
        this.followFlag = followFlag;
    }
}
