package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
