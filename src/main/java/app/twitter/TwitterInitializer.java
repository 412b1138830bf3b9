package app.twitter;

/**
 * Sets up the Twitter SDK once, before its first client is made.
 */
public class TwitterInitializer {
    public static final TwitterInitializer INSTANCE = new TwitterInitializer();

    private TwitterInitializer() {
    }

    /** The app gives the SDK no configuration of its own, so there is nothing to set up. */
    public void ensureInitialized() {
    }
}
