package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class FollowExpertEvent {
    public int followStatus;
    public String expertId;

    public FollowExpertEvent(int followStatus, String expertId) {
        this.followStatus = followStatus;
        this.expertId = expertId;
    }
}
