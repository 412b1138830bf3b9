package event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class AppBackgroundEvent {
    public boolean background;

    public AppBackgroundEvent(boolean background) {
        this.background = background;
    }
}
