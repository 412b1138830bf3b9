package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class LoginStatusEvent {
    public boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }
}
