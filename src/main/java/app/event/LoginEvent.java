package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class LoginEvent {
    public boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }
}
