package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class BoolHolder {
    public boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }
}
