package app.twitter;

/**
 * Sets up the Twitter SDK once, before its first client is made.
 */
public class TwitterInitializer {
    public static final TwitterInitializer INSTANCE = new TwitterInitializer();

    private TwitterInitializer() {
    }

    /** The SDK here is a stand-in that needs no configuration, so there is nothing to set up. */
    public void ensureInitialized() {
    }
}
