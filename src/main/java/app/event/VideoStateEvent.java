package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class VideoStateEvent {
    public int state;

    public VideoStateEvent(int state) {
        this.state = state;
    }
}
